// Part of the stand-in back end (stubs/server): a replacement for the app's web services, not the real services.
package com.evreren.ba.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * The stand-in back end's data (part of the stand-in server, not a real service): named tables, each a
 * mutable list of JSON rows, seeded from stubs/server/data.json. The server handles one request at a
 * time while holding this object's lock.
 */
public final class Store {
    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    private Path seed;

    public static Store load(Path file) throws IOException {
        Store s = new Store();
        s.seed = file;
        s.reset();
        return s;
    }

    /** Empties every table and fills them again from the seed file. */
    public synchronized void reset() throws IOException {
        tables.values().forEach(List::clear);
        JsonObject root = JsonParser.parseString(Files.readString(seed, StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> t : root.entrySet()) {
            List<JsonObject> rows = table(t.getKey());
            for (JsonElement e : t.getValue().getAsJsonArray()) rows.add(e.getAsJsonObject());
        }
    }

    /** The rows of a table (created empty when new); add, change or remove rows in place. */
    public synchronized List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** Rows whose key holds the value (compared as text, case-insensitively). */
    public synchronized List<JsonObject> where(String table, String key, Object value) {
        return table(table).stream().filter(r -> eq(r, key, value)).collect(Collectors.toList());
    }

    public synchronized List<JsonObject> where(String table, Predicate<JsonObject> p) {
        return table(table).stream().filter(p).collect(Collectors.toList());
    }

    public synchronized JsonObject first(String table, String key, Object value) {
        for (JsonObject r : table(table)) if (eq(r, key, value)) return r;
        return null;
    }

    /** Adds the row, giving it the next free number under idKey when it has none. */
    public synchronized JsonObject insert(String table, String idKey, JsonObject row) {
        if (idKey != null && !row.has(idKey)) row.addProperty(idKey, nextId(table, idKey));
        table(table).add(row);
        return row;
    }

    public synchronized int nextId(String table, String idKey) {
        int max = 0;
        for (JsonObject r : table(table)) max = Math.max(max, num(r, idKey));
        return max + 1;
    }

    // ---- small helpers on rows ----

    public static boolean eq(JsonObject r, String key, Object value) {
        return r.has(key) && !r.get(key).isJsonNull() && str(r, key).equalsIgnoreCase(String.valueOf(value));
    }

    public static String str(JsonObject r, String key) {
        JsonElement e = r == null ? null : r.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static int num(JsonObject r, String key) {
        try {
            return (int) Double.parseDouble(str(r, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static JsonArray array(JsonObject r, String key) {
        if (r.has(key) && r.get(key).isJsonArray()) return r.getAsJsonArray(key);
        JsonArray a = new JsonArray();
        r.add(key, a);
        return a;
    }

    /** One page (numbered from 0) of the list. */
    public static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, page) * size;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    public static JsonArray toArray(List<? extends JsonElement> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(a::add);
        return a;
    }
}
