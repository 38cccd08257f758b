// Single-file Java program (run as `java build/AndroidRes.java ...`, JDK 11+), called by exec-maven-plugin.
//
//   java AndroidRes.java BASEDIR TARGET AAR_LIST_FILE FRAMEWORK_JAR
//
// 1. AAR_LIST_FILE is written by dependency:build-classpath with includeTypes=aar: the AAR files joined by
//    the path separator, in Maven's resolution order (a library before the libraries it depends on = the
//    precedence order aapt wants, first -S wins).
// 2. Each AAR is unpacked to TARGET/aars/<artifactId-version>/; its classes.jar and libs/*.jar are unpacked
//    into TARGET/classes, so javac, kotlinc and surefire all see them.
// 3. Library res/ dirs are rewritten to what aapt 1 (Debian's aapt) accepts -- same meaning, older syntax:
//      <id name="x"/>                    -> <item type="id" name="x"/>
//      <dimen name="x">30%</dimen>       -> <item name="x" type="dimen" format="fraction">30%</item>
//      <macro name="m">v</macro>, @macro/m -> v inlined, macro dropped (aapt2 does the same at link time)
//      duplicate <attr> inside one <declare-styleable> -> later duplicates dropped
//      <attr name="android:x" format=".."/> inside a <declare-styleable> -> format dropped (cannot redefine)
//      every @+id/x of a res dir is also declared in values/aapt1_ids.xml (aapt 1 rejects forward @id/ refs)
//      <aapt:attr name="a"><x/></aapt:attr> -> child moved to its own file <file>__aaptN.xml, a="@type/<file>__aaptN"
// 4. aapt package: R.java for the app package and every library package that has an R.txt
//    (--extra-packages), and TARGET/app.ap_ (resources.arsc + compiled res + manifest) for Robolectric.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * Holds two pieces of shared state. USED is filled by the rewrite steps and printed at the end of
 * main. SKIP is read from the environment once and checked before each rewrite. Order matters in
 * main: macros from every library res dir are collected before any dir is sanitized, and sanitize
 * runs before declareIds, so the ids it turns into item form count as declared.
 */
public class AndroidRes {
    /**
     * Inline-resource namespace. sanitize looks for it in raw text, and extractInlineResources
     * matches elements in it and removes its xmlns declaration.
     */
    static final String AAPT_NS = "http://schemas.android.com/aapt";
    /** rewrite kind -> library res dirs it changed something in (printed, so unused rewrites show up) */
    static final Map<String, TreeSet<String>> USED = new TreeMap<>();
    /** ANDROIDRES_SKIP=macro,id,fraction,styleable,inline,declare-ids switches single rewrites off (to test whether they are needed) */
    static final Set<String> SKIP = new HashSet<>(Arrays.asList(System.getenv().getOrDefault("ANDROIDRES_SKIP", "").split(",")));
    /**
     * Walks up to the nearest ancestor named res and records that ancestor's parent name, which is
     * the unpacked AAR dir. For example, TARGET/aars/core-1.9.0/res/values/v.xml records
     * core-1.9.0. With no res ancestor, the whole file path is recorded instead.
     */
    static void used(String kind, Path file) {
        Path p = file;
        while (p != null && !p.getFileName().toString().equals("res")) p = p.getParent();
        String lib = p == null || p.getParent() == null ? file.toString() : p.getParent().getFileName().toString();
        USED.computeIfAbsent(kind, k -> new TreeSet<>()).add(lib);
    }

    /**
     * Arguments are positional: basedir, target, AAR list file, framework jar. The process exits
     * with aapt's own code if aapt fails, and with 3 if a committed R class has ids that aapt does
     * not give.
     */
    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]);
        Path target = Paths.get(args[1]);
        Path aarList = Paths.get(args[2]);
        Path framework = Paths.get(args[3]);
        Path aarsDir = target.resolve("aars");
        Path classes = target.resolve("classes");
        // Output dir for aapt's R.java files. It is wiped before each aapt run.
        Path gen = target.resolve("generated-sources/r");
        Files.createDirectories(aarsDir);
        Files.createDirectories(classes);

        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        // Read by regex, not by XML. Used to leave the app's own package out of --extra-packages
        // and to find the generated app R.java.
        String appPkg = manifestPackage(manifest);

        List<Path> aars = new ArrayList<>();
        if (Files.exists(aarList)) {
            // A missing list file means no AARs. Blank pieces, such as one left by a trailing
            // separator, are skipped. List order is kept, and it later becomes the -S order.
            for (String s : Files.readString(aarList).trim().split(Pattern.quote(File.pathSeparator))) {
                if (!s.isBlank()) aars.add(Paths.get(s.trim()));
            }
        }
        List<String> resArgs = new ArrayList<>();
        List<String> assetArgs = new ArrayList<>();
        TreeSet<String> pkgs = new TreeSet<>();
        Map<String, String> macros = new HashMap<>();
        List<Path> resDirs = new ArrayList<>();
        List<Path> libManifests = new ArrayList<>();
        for (Path aar : aars) {
            // Unpack dir name is the file name without .aar, so core-1.9.0.aar becomes
            // aars/core-1.9.0.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = aarsDir.resolve(name);
            Path stamp = dir.resolve(".unpacked");
            // The stamp is written only after unzip finishes. An interrupted unpack therefore has
            // no stamp, and the partial dir is deleted and unpacked again on the next run.
            if (!Files.exists(stamp)) {
                deleteTree(dir);
                unzip(aar, dir);
                Files.writeString(stamp, "");
            }
            // This stamp lives inside classes, not inside the AAR dir. If classes is wiped while
            // aars survives, the jars are extracted again without unpacking the AAR again.
            Path cstamp = classes.resolve(".aar-" + name);
            if (!Files.exists(cstamp)) {
                Path cj = dir.resolve("classes.jar");
                if (Files.exists(cj)) unzip(cj, classes);
                Path libs = dir.resolve("libs");
                if (Files.isDirectory(libs)) {
                    try (Stream<Path> s = Files.list(libs)) {
                        // Sorted so the jars go in a fixed order. When two jars hold the same
                        // entry, the later one wins because unzip replaces existing files.
                        for (Path j : s.filter(p -> p.toString().endsWith(".jar")).sorted().collect(Collectors.toList())) unzip(j, classes);
                    }
                }
                Files.writeString(cstamp, "");
            }
            Path res = dir.resolve("res");
            // Only non-empty res dirs are passed to aapt. They are added in AAR list order, which
            // gives aapt its first-wins precedence.
            if (Files.isDirectory(res) && nonEmpty(res)) {
                resDirs.add(res);
                resArgs.add("-S");
                resArgs.add(res.toString());
            }
            Path assets = dir.resolve("assets");
            if (Files.isDirectory(assets) && nonEmpty(assets)) {
                assetArgs.add("-A");
                assetArgs.add(assets.toString());
            }
            Path m = dir.resolve("AndroidManifest.xml");
            if (Files.exists(m)) libManifests.add(m);
            Path rtxt = dir.resolve("R.txt");
            // A library gets its own R package only if it has both a manifest and a non-empty
            // R.txt. The TreeSet removes duplicate packages and sorts them.
            if (Files.exists(m) && Files.exists(rtxt) && Files.size(rtxt) > 0) {
                String p = manifestPackage(m);
                if (p != null && !p.equals(appPkg)) pkgs.add(p);
            }
        }
        // Library jars are unpacked into the shared classes dir, so a jar manifest or a module
        // descriptor from one of them is removed here.
        Files.deleteIfExists(classes.resolve("META-INF/MANIFEST.MF"));
        Files.deleteIfExists(classes.resolve("module-info.class"));

        // rewrite library resources for aapt 1 (idempotent: rewritten files no longer match)
        for (Path res : resDirs) collectMacros(res, macros);
        int changed = 0;
        for (Path res : resDirs) {
            changed += sanitize(res, macros);
            // declareIds writes into the library's own res dir, as values/aapt1_ids.xml, and skips
            // that file when it scans again. Repeat runs therefore produce the same file.
            if (!SKIP.contains("declare-ids") && declareIds(res, res)) used("declare-ids", res.resolve("values"));
        }
        // the app's own res: left as it is, plus an overlay that declares its @+id names up front
        Path appIds = target.resolve("generated-res/app-ids");
        deleteTree(appIds);
        // aapt 1 knows no res/navigation (aapt2 added that type): the app's res is staged with
        // navigation*/ moved to xml*/ and @navigation/x references turned into @xml/x
        // (NavInflater reads the graph with Resources.getXml, whatever the type name).
        Path appRes = base.resolve("src/main/res");
        // appRes points at the staged copy only when some navigation dir exists; otherwise it
        // stays the source res dir.
        if (Files.isDirectory(appRes) && hasNavigation(appRes)) appRes = stageNavigation(appRes, target.resolve("generated-res/app-res"));
        // Scans whichever res aapt will see, which may be the staged copy, and writes only into
        // the separate app-ids overlay.
        if (!SKIP.contains("declare-ids") && Files.isDirectory(appRes)) declareIds(appRes, appIds);

        // merged manifest: the app's, plus the <application> entries and permissions of every library
        Path merged = target.resolve("merged/AndroidManifest.xml");
        mergeManifests(manifest, libManifests, appPkg, merged);

        // A library R class committed as source (e.g. src/main/java/androidx/cardview/R.java) would clash with
        // aapt's copy (javac: duplicate class): leave its package out of --extra-packages, then check below
        // that its numbers are the ones aapt gave (library code reads them at run time).
        Map<String, Path> committedR = new TreeMap<>();
        // Iterates over a copy because matching packages are removed from pkgs inside the loop.
        // Both Java and Kotlin source roots are checked.
        for (String pkg : new ArrayList<>(pkgs)) {
            for (String srcDir : List.of("src/main/java", "src/main/kotlin")) {
                Path r = base.resolve(srcDir).resolve(pkg.replace('.', '/')).resolve("R.java");
                if (Files.exists(r)) { committedR.put(pkg, r); pkgs.remove(pkg); }
            }
        }

        // -m makes package subdirs under -J, and --auto-add-overlay lets later -S dirs add new
        // resources. The -S order is app res, then the app id overlay, then libraries, and the
        // first dir wins.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", merged.toString()));
        if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
        if (Files.isDirectory(appIds)) { cmd.add("-S"); cmd.add(appIds.toString()); }
        cmd.addAll(resArgs);
        Path appAssets = base.resolve("src/main/assets");
        if (Files.isDirectory(appAssets)) { cmd.add("-A"); cmd.add(appAssets.toString()); }
        cmd.addAll(assetArgs);
        cmd.addAll(List.of("-I", framework.toString(), "-J", gen.toString(), "-F", target.resolve("app.ap_").toString()));
        // aapt takes the extra packages as one colon-separated argument, for example a.b:c.d.
        if (!pkgs.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", pkgs)); }
        deleteTree(gen);
        Files.createDirectories(gen);
        // inheritIO sends aapt's messages straight into the build log.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        int rc = p.waitFor();
        if (rc != 0) {
            System.err.println("aapt failed (" + rc + "): " + String.join(" ", cmd));
            System.exit(rc);
        }
        // Committed R classes are compared with the app package's generated R.java, where the
        // merged table's ids appear.
        Path appR = gen.resolve(appPkg.replace('.', '/')).resolve("R.java");
        int stale = 0;
        for (Map.Entry<String, Path> e : committedR.entrySet()) {
            // rIds keys look like layout/foo. styleable and attr fields are left out, so those are
            // never compared.
            Map<String, Long> mine = rIds(e.getValue()), table = rIds(appR);
            List<String> diff = new ArrayList<>();
            for (Map.Entry<String, Long> f : mine.entrySet()) {
                Long t = table.get(f.getKey());
                // A difference reads like layout/foo 0x7f0b0001 (aapt: 0x7f0b0002), with none when
                // aapt made no such resource.
                if (!f.getValue().equals(t)) diff.add(f.getKey() + " " + String.format("0x%08x", f.getValue()) + " (aapt: " + (t == null ? "none" : String.format("0x%08x", t)) + ")");
            }
            System.out.println("AndroidRes: committed " + base.relativize(e.getValue()) + " kept, its package left out of --extra-packages; "
                    + (mine.size() - diff.size()) + " of " + mine.size() + " ids match the resource table" + (diff.isEmpty() ? "" : ", differing: " + diff));
            if (!diff.isEmpty()) stale++;
        }
        // The run stops with exit code 3 unless ANDROIDRES_STALE_R=warn, in which case the summary
        // is printed and the run goes on.
        if (stale > 0 && !"warn".equals(System.getenv("ANDROIDRES_STALE_R"))) {
            System.err.println("AndroidRes: committed R classes whose ids aapt does not give: library code would read wrong ids at run time. "
                    + "Pin them with res/values/public.xml (aapt 1 cannot place attr anywhere but type 0x01), or delete the file and let aapt generate it (ANDROIDRES_STALE_R=warn to go on anyway).");
            System.exit(3);
        }
        System.out.println("AndroidRes: " + aars.size() + " AARs, " + resDirs.size() + " res dirs (" + changed
                + " files rewritten for aapt 1), R for " + appPkg + " + " + pkgs.size() + " library packages -> "
                + target.resolve("app.ap_"));
        USED.forEach((k, v) -> System.out.println("AndroidRes: rewrite " + k + " used in " + v.size() + " lib(s): " + v));
    }

    /**
     * Matches navigation and navigation-<qualifiers> such as navigation-v21, but not a name like
     * navigations.
     */
    static boolean hasNavigation(Path res) throws IOException {
        try (Stream<Path> s = Files.list(res)) {
            return s.anyMatch(d -> Files.isDirectory(d) && d.getFileName().toString().matches("navigation(-.*)?"));
        }
    }

    /** Copies res to out: navigation[-qualifiers]/ becomes xml[-qualifiers]/, @navigation/ becomes @xml/. */
    static Path stageNavigation(Path res, Path out) throws IOException {
        deleteTree(out);
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : s.filter(Files::isRegularFile).sorted().collect(Collectors.toList())) {
                Path rel = res.relativize(f);
                // The lookahead replaces navigation only when a dash or the end of the name
                // follows. navigation-land becomes xml-land, and other dirs keep their name.
                String dir = rel.getName(0).toString().replaceFirst("^navigation(?=-|$)", "xml");
                Path dest = out.resolve(dir).resolve(rel.subpath(1, rel.getNameCount()).toString());
                // A res with both xml/a.xml and navigation/a.xml would map two files to one path,
                // so staging stops instead of overwriting one.
                if (Files.exists(dest)) throw new IllegalStateException("res/navigation staging: " + dest + " exists twice");
                Files.createDirectories(dest.getParent());
                if (f.toString().endsWith(".xml")) {
                    // The replacement is plain text and applies to every .xml file, not only
                    // navigation graphs, so any @navigation/ reference becomes @xml/.
                    Files.writeString(dest, Files.readString(f).replace("@navigation/", "@xml/"));
                } else {
                    Files.copy(f, dest);
                }
            }
        }
        return out;
    }

    /**
     * The type is the most recent class line seen. For example, public static final class id {
     * sets type to id.
     */
    static final Pattern R_CLASS = Pattern.compile("class\\s+(\\w+)\\s*\\{");
    /**
     * Matches hex or decimal int constants, and Long.decode reads both. int[] styleable arrays do
     * not match because of the brackets.
     */
    static final Pattern R_FIELD = Pattern.compile("static final int (\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+)\\s*;");

    /** type/name -> id of an R.java (int fields only, styleable indexes left out). */
    static Map<String, Long> rIds(Path r) throws IOException {
        Map<String, Long> out = new TreeMap<>();
        String type = null;
        for (String line : Files.readAllLines(r)) {
            Matcher c = R_CLASS.matcher(line);
            if (c.find()) type = c.group(1);
            Matcher f = R_FIELD.matcher(line);
            if (f.find() && type != null && !type.equals("styleable") && !type.equals("attr")) out.put(type + "/" + f.group(1), Long.decode(f.group(2)));
        }
        return out;
    }

    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    static final String TOOLS_NS = "http://schemas.android.com/tools";

    /** A small manifest merger: enough for providers/services/receivers/activities/meta-data/permissions. */
    static void mergeManifests(Path appManifest, List<Path> libs, String appPkg, Path out) throws Exception {
        // Library entries are merged into the app's DOM, which is then written out. The app's own
        // elements keep precedence over library copies.
        Document app = builder().parse(appManifest.toFile());
        Element appRoot = app.getDocumentElement();
        Element appApp = firstChild(appRoot, "application");
        if (appApp == null) { appApp = app.createElement("application"); appRoot.appendChild(appApp); }
        for (Path lib : libs) {
            Document d = builder().parse(lib.toFile());
            Element root = d.getDocumentElement();
            // The library package is used to expand relative class names such as .Foo.
            String libPkg = root.getAttribute("package");
            for (Node c = root.getFirstChild(); c != null; c = c.getNextSibling()) {
                if (!(c instanceof Element)) continue;
                String tag = ((Element) c).getTagName();
                // Only these top-level tags and the children of <application> are taken from a
                // library; its other top-level elements are not copied.
                if (tag.equals("uses-permission") || tag.equals("uses-permission-sdk-23") || tag.equals("permission")
                        || tag.equals("uses-feature")) {
                    mergeInto(appRoot, (Element) c, libPkg);
                } else if (tag.equals("application")) {
                    for (Node e = c.getFirstChild(); e != null; e = e.getNextSibling()) {
                        if (e instanceof Element) mergeInto(appApp, (Element) e, libPkg);
                    }
                }
            }
        }
        // After merging, tools-namespace attributes and any attribute whose value is the tools
        // URI, such as xmlns:tools, are removed.
        stripTools(appRoot);
        Files.createDirectories(out.getParent());
        write(app, out);
        // The placeholder is replaced as text after writing. For example,
        // ${applicationId}.provider becomes <appPkg>.provider.
        Files.writeString(out, Files.readString(out).replace("${applicationId}", appPkg));
    }

    static Element firstChild(Element parent, String tag) {
        for (Node c = parent.getFirstChild(); c != null; c = c.getNextSibling()) {
            if (c instanceof Element && ((Element) c).getTagName().equals(tag)) return (Element) c;
        }
        return null;
    }

    /**
     * Expands only names starting with a dot. For example, .Foo with package a.b becomes a.b.Foo;
     * other names are returned as they are.
     */
    static String fullName(String name, String libPkg) {
        return name.startsWith(".") ? libPkg + name : name;
    }

    static void mergeInto(Element parent, Element lib, String libPkg) {
        // A library element marked tools:node="remove" is skipped.
        if ("remove".equals(lib.getAttributeNS(TOOLS_NS, "node"))) return;
        String name = lib.getAttributeNS(ANDROID_NS, "name");
        if (!name.isEmpty()) {
            String full = fullName(name, libPkg);
            // An existing element matches when it has the same tag and the same expanded name. The
            // existing name is expanded with the library's package too, so .Foo in the app matches
            // a.b.Foo only if the app and library relative names resolve alike.
            for (Node c = parent.getFirstChild(); c != null; c = c.getNextSibling()) {
                if (c instanceof Element && ((Element) c).getTagName().equals(lib.getTagName())
                        && fullName(((Element) c).getAttributeNS(ANDROID_NS, "name"), libPkg).equals(full)) {
                    Element mine = (Element) c;   // already there: the app (or an earlier library) wins
                    // If the existing element is marked tools:node="remove", the library's copy
                    // and all its children are ignored.
                    if ("remove".equals(mine.getAttributeNS(TOOLS_NS, "node"))) return;
                    NamedNodeMap as = lib.getAttributes();
                    for (int i = 0; i < as.getLength(); i++) {
                        Attr a = (Attr) as.item(i);
                        // Only namespaced attributes the existing element lacks are added. Values
                        // already there are kept, and attributes with no namespace are not copied.
                        if (a.getNamespaceURI() != null && !mine.hasAttributeNS(a.getNamespaceURI(), a.getLocalName())) {
                            mine.setAttributeNS(a.getNamespaceURI(), a.getName(), a.getValue());
                        }
                    }
                    // Children are merged one level at a time. A child without android:name, such
                    // as an intent-filter, never matches and is appended.
                    for (Node k = lib.getFirstChild(); k != null; k = k.getNextSibling()) {
                        if (k instanceof Element) mergeInto(mine, (Element) k, libPkg);
                    }
                    return;
                }
            }
        }
        // A deep import into the app document, which is needed before a node from another document
        // can be appended.
        Element copy = (Element) parent.getOwnerDocument().importNode(lib, true);
        // The copy's relative android:name is stored fully qualified, because it no longer sits
        // under the library's package.
        if (!name.isEmpty() && name.startsWith(".")) copy.setAttributeNS(ANDROID_NS, "android:name", libPkg + name);
        parent.appendChild(copy);
    }

    static void stripTools(Element e) {
        NamedNodeMap as = e.getAttributes();
        // Goes backwards because removing an attribute shifts the indexes of those after it.
        for (int i = as.getLength() - 1; i >= 0; i--) {
            Attr a = (Attr) as.item(i);
            if (TOOLS_NS.equals(a.getNamespaceURI()) || TOOLS_NS.equals(a.getValue())) e.removeAttributeNode(a);
        }
        for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) if (c instanceof Element) stripTools((Element) c);
    }

    static String manifestPackage(Path manifest) throws IOException {
        // Returns the first package="..." in the raw text, or null if there is none.
        Matcher m = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    static boolean nonEmpty(Path dir) throws IOException {
        try (Stream<Path> s = Files.list(dir)) { return s.findAny().isPresent(); }
    }

    /**
     * Multi-release entries are skipped, so only base class files are kept. Entries whose
     * normalized path would leave dest are skipped, and existing files are overwritten.
     */
    static void unzip(Path zip, Path dest) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            ZipEntry e;
            while ((e = in.getNextEntry()) != null) {
                String n = e.getName();
                if (n.startsWith("META-INF/versions/")) continue;
                Path out = dest.resolve(n).normalize();
                if (!out.startsWith(dest)) continue;
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * Reverse path order puts children before their parents, so each dir is empty when it is
     * deleted. A missing dir is a no-op.
     */
    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }

    /**
     * Non-greedy with DOTALL, so each match ends at its own </macro> even across lines. Trailing
     * whitespace is consumed so removing a macro leaves no blank line.
     */
    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>\\s*", Pattern.DOTALL);
    static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    /**
     * Matches only dimens whose whole value is a number with % or %p, such as 30% or -12.5%p.
     */
    static final Pattern FRACTION_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*([-0-9.]+%p?)\\s*</dimen>");
    /**
     * Matches a self-closing <id .../> or an empty <id ...></id>; an <id> with content is not
     * matched.
     */
    static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");

    /**
     * Sorted so rewrites and the counter for inline file names run in a fixed order.
     */
    static List<Path> xmlFiles(Path res) throws IOException {
        try (Stream<Path> s = Files.walk(res)) {
            return s.filter(p -> p.toString().endsWith(".xml") && Files.isRegularFile(p)).sorted().collect(Collectors.toList());
        }
    }

    static void collectMacros(Path res, Map<String, String> macros) throws IOException {
        for (Path f : xmlFiles(res)) {
            // Macro definitions are read only from values* dirs.
            if (!f.getParent().getFileName().toString().startsWith("values")) continue;
            String s = Files.readString(f);
            if (!s.contains("<macro")) continue;
            Matcher m = MACRO.matcher(s);
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
    }

    static String resolveMacro(String name, Map<String, String> macros, int depth) {
        String v = macros.get(name);
        if (v == null || depth > 20) throw new IllegalStateException("unknown macro @macro/" + name);
        Matcher r = MACRO_REF.matcher(v);
        StringBuilder sb = new StringBuilder();
        while (r.find()) r.appendReplacement(sb, Matcher.quoteReplacement(resolveMacro(r.group(1), macros, depth + 1)));
        r.appendTail(sb);
        return sb.toString();
    }

    static int sanitize(Path res, Map<String, String> macros) throws Exception {
        int changed = 0;
        for (Path f : xmlFiles(res)) {
            String s = Files.readString(f);
            String o = s;
            boolean values = f.getParent().getFileName().toString().startsWith("values");
            if (!SKIP.contains("macro") && values && s.contains("<macro")) { s = MACRO.matcher(s).replaceAll(""); if (!s.equals(o)) used("macro", f); }
            // References are replaced in every XML file, values or not. An unknown name throws and
            // stops the build.
            if (!SKIP.contains("macro") && s.contains("@macro/")) {
                Matcher r = MACRO_REF.matcher(s);
                StringBuilder sb = new StringBuilder();
                while (r.find()) r.appendReplacement(sb, Matcher.quoteReplacement(resolveMacro(r.group(1), macros, 0)));
                r.appendTail(sb);
                s = sb.toString();
                used("macro", f);
            }
            // <id name="x"/> becomes <item type="id" name="x"/>, which declareIds then counts as
            // declared.
            if (!SKIP.contains("id") && values && s.contains("<id")) { String t = ID_TAG.matcher(s).replaceAll("<item type=\"id\" name=\"$1\"/>"); if (!t.equals(s)) used("id", f); s = t; }
            if (!SKIP.contains("fraction") && values && s.contains("%</dimen>")) { String t = FRACTION_DIMEN.matcher(s).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>"); if (!t.equals(s)) used("fraction", f); s = t; }
            // The text rewrites are written before the DOM steps below, because those steps parse
            // the file again from disk.
            if (!s.equals(o)) { Files.writeString(f, s); changed++; }
            // Counted only when fixStyleables really changed something.
            if (!SKIP.contains("styleable") && values && s.contains("<declare-styleable") && fixStyleables(f)) { changed++; used("styleable", f); }
            // Runs for non-values files that mention the aapt namespace, and each such file is
            // counted as changed.
            if (!SKIP.contains("inline") && !values && s.contains(AAPT_NS)) { extractInlineResources(f); changed++; used("inline", f); }
        }
        return changed;
    }

    static final Pattern PLUS_ID = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)");
    /**
     * Matches an <item> start tag that has type="id", with the name attribute before or after it.
     */
    static final Pattern VALUES_ID = Pattern.compile("<item\\b[^>]*\\btype=\"id\"[^>]*>|<item\\b[^>]*\\bname=\"[^\"]+\"[^>]*\\btype=\"id\"[^>]*>");
    static final Pattern NAME_ATTR = Pattern.compile("\\bname=\"([^\"]+)\"");

    /** Declares every @+id/x used in res's files in out/values/aapt1_ids.xml (minus ids its values declare). */
    static boolean declareIds(Path res, Path out) throws IOException {
        TreeSet<String> ids = new TreeSet<>();
        Set<String> declared = new HashSet<>();
        for (Path f : xmlFiles(res)) {
            // Skips the file this method writes. Otherwise its ids would count as declared, be
            // subtracted, and the file would be deleted on the next run.
            if (f.getFileName().toString().equals("aapt1_ids.xml")) continue;
            String s = Files.readString(f);
            if (f.getParent().getFileName().toString().startsWith("values")) {
                Matcher m = VALUES_ID.matcher(s);
                // Takes the name of each matched id item as already declared, so it is not written
                // again.
                while (m.find()) { Matcher n = NAME_ATTR.matcher(m.group()); if (n.find()) declared.add(n.group(1)); }
            }
            Matcher m = PLUS_ID.matcher(s);
            while (m.find()) ids.add(m.group(1));
        }
        ids.removeAll(declared);
        Path f = out.resolve("values/aapt1_ids.xml");
        // With nothing left to declare, any earlier file is removed and false tells the caller
        // that no rewrite was used.
        if (ids.isEmpty()) { Files.deleteIfExists(f); return false; }
        Files.createDirectories(f.getParent());
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String id : ids) sb.append("    <item type=\"id\" name=\"").append(id).append("\"/>\n");
        Files.writeString(f, sb.append("</resources>\n").toString());
        return true;
    }

    static DocumentBuilder builder() throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        // Namespace awareness is needed for getAttributeNS, getElementsByTagNameNS and
        // lookupNamespaceURI.
        f.setNamespaceAware(true);
        return f.newDocumentBuilder();
    }

    static void write(Document d, Path f) throws Exception {
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
        try (Writer w = Files.newBufferedWriter(f, StandardCharsets.UTF_8)) {
            t.transform(new DOMSource(d), new StreamResult(w));
        }
    }

    /**
     * Rewrites a values file through the DOM and writes it back only if something changed. The
     * return value tells sanitize whether to count the file.
     */
    static boolean fixStyleables(Path f) throws Exception {
        Document d = builder().parse(f.toFile());
        // Searches the whole document, so styleables at any depth are handled.
        NodeList ds = d.getElementsByTagName("declare-styleable");
        boolean any = false;
        for (int i = 0; i < ds.getLength(); i++) {
            Element e = (Element) ds.item(i);
            Set<String> seen = new HashSet<>();
            List<Node> drop = new ArrayList<>();
            for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) {
                if (c instanceof Element && "attr".equals(((Element) c).getTagName())) {
                    Element at = (Element) c;
                    String n = at.getAttribute("name");
                    // The first attr of each name in a styleable is kept and later ones are queued
                    // for removal. Removing c right away would break the getNextSibling walk, so
                    // removal happens after the loop.
                    if (!seen.add(n)) { drop.add(c); continue; }
                    // a framework attr cannot be (re)defined here: aapt 1 says 'already defined'
                    if (n.startsWith("android:") && (at.hasAttribute("format") || at.getFirstChild() != null)) {
                        at.removeAttribute("format");
                        while (at.getFirstChild() != null) at.removeChild(at.getFirstChild());
                        any = true;
                    }
                }
            }
            for (Node c : drop) e.removeChild(c);
            any |= !drop.isEmpty();
        }
        if (any) write(d, f);
        return any;
    }

    // aapt2's inline resources: <aapt:attr name="android:drawable"><vector .../></aapt:attr>
    static void extractInlineResources(Path f) throws Exception {
        Document d = builder().parse(f.toFile());
        Element root = d.getDocumentElement();
        // The resource type comes from the dir name before any qualifier, so drawable-v21 gives
        // drawable.
        String type = f.getParent().getFileName().toString().split("-")[0];
        String stem = f.getFileName().toString().replaceAll("\\.xml$", "");
        List<Element> inl = new ArrayList<>();
        NodeList all = d.getElementsByTagNameNS(AAPT_NS, "attr");
        for (int i = 0; i < all.getLength(); i++) inl.add((Element) all.item(i));
        int n = 0;
        // innermost first, so nested inline resources end up in their own files too
        Collections.reverse(inl);
        for (Element a : inl) {
            Element child = null;
            for (Node c = a.getFirstChild(); c != null; c = c.getNextSibling()) if (c instanceof Element) { child = (Element) c; break; }
            // An aapt:attr with no element child is left in the file.
            if (child == null) continue;
            // Names are numbered per file in processing order, for example ic_x__aapt0, then
            // ic_x__aapt1.
            String resName = stem + "__aapt" + (n++);
            Document nd = builder().newDocument();
            Element copy = (Element) nd.importNode(child, true);
            nd.appendChild(copy);
            NamedNodeMap ra = root.getAttributes();
            for (int i = 0; i < ra.getLength(); i++) {
                Attr at = (Attr) ra.item(i);
                // The root's namespace declarations, except the aapt one, are copied onto the new
                // root so prefixes such as android: still resolve in the new file.
                if ("http://www.w3.org/2000/xmlns/".equals(at.getNamespaceURI()) && !AAPT_NS.equals(at.getValue())
                        && !copy.hasAttribute(at.getName())) {
                    copy.setAttributeNS(at.getNamespaceURI(), at.getName(), at.getValue());
                }
            }
            write(nd, f.resolveSibling(resName + ".xml"));
            Element parent = (Element) a.getParentNode();
            String attrName = a.getAttribute("name"); // e.g. android:drawable
            String prefix = attrName.contains(":") ? attrName.substring(0, attrName.indexOf(':')) : null;
            String local = attrName.contains(":") ? attrName.substring(attrName.indexOf(':') + 1) : attrName;
            // The prefix is resolved from the aapt:attr element first and then from the root. With
            // no prefix, the attribute is set without a namespace.
            String ns = prefix == null ? null : a.lookupNamespaceURI(prefix);
            if (ns == null && prefix != null) ns = root.lookupNamespaceURI(prefix);
            // For example, name="android:drawable" in drawable/ic_x.xml becomes
            // android:drawable="@drawable/ic_x__aapt0" on the parent.
            parent.setAttributeNS(ns, attrName.contains(":") ? attrName : local, "@" + type + "/" + resName);
            parent.removeChild(a);
        }
        // Goes backwards while removing any root attribute whose value is the aapt URI, which is
        // the xmlns:aapt declaration.
        for (int i = root.getAttributes().getLength() - 1; i >= 0; i--) {
            Attr at = (Attr) root.getAttributes().item(i);
            if (AAPT_NS.equals(at.getValue())) root.removeAttributeNode(at);
        }
        write(d, f);
    }
}
