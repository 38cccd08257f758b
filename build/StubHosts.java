import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Build step for the stand-in server (run by exec-maven-plugin in the initialize phase):
 *   java build/StubHosts.java <basedir> <target dir> <keytool>
 * collects every host named in an http(s) URL of the app's sources and resources and of the stand-in's
 * data, writes <target>/hosts mapping each to 127.0.0.1 (for -Djdk.net.hosts.file), and makes with
 * keytool a self-signed certificate whose SAN lists them, in <target>/stub-keystore.p12 (password
 * changeit): the server's https key and the test JVM's trust store. The key store is made again only
 * when the host list changes.
 */
public class StubHosts {
    public static void main(String[] args) throws Exception {
        Path base = Path.of(args[0]), target = Path.of(args[1]);
        String keytool = args[2];
        Pattern url = Pattern.compile("https?://([A-Za-z0-9][A-Za-z0-9.-]*[A-Za-z0-9])");
        TreeSet<String> hosts = new TreeSet<>();
        for (String dir : new String[]{"src/main/java", "src/main/res", "stubs/server"}) {
            Path d = base.resolve(dir);
            if (!Files.isDirectory(d)) continue;
            try (Stream<Path> files = Files.walk(d)) {
                for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                    Matcher m = url.matcher(read(f));
                    while (m.find()) if (m.group(1).contains(".")) hosts.add(m.group(1).toLowerCase());
                }
            }
        }
        Files.createDirectories(target);
        StringBuilder sb = new StringBuilder("127.0.0.1 localhost\n");
        for (String h : hosts) sb.append("127.0.0.1 ").append(h).append('\n');
        Path hostsFile = target.resolve("hosts"), keyStore = target.resolve("stub-keystore.p12");
        boolean same = Files.exists(keyStore) && Files.exists(hostsFile) && Files.readString(hostsFile).equals(sb.toString());
        Files.writeString(hostsFile, sb.toString());
        if (same) return;
        Files.deleteIfExists(keyStore);
        StringBuilder san = new StringBuilder("SAN=dns:localhost,ip:127.0.0.1");
        for (String h : hosts) san.append(",dns:").append(h);
        List<String> cmd = new ArrayList<>(List.of(keytool, "-genkeypair", "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048",
                "-validity", "3650", "-dname", "CN=stand-in server", "-ext", san.toString(), "-keystore", keyStore.toString(),
                "-storetype", "PKCS12", "-storepass", "changeit", "-keypass", "changeit"));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("keytool failed");
        System.out.println("[stub] " + hosts.size() + " hosts in " + hostsFile + ", certificate in " + keyStore);
    }

    private static String read(Path f) {
        try {
            return new String(Files.readAllBytes(f), StandardCharsets.ISO_8859_1);
        } catch (IOException e) {
            return "";
        }
    }
}
