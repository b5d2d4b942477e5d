// Stand-in (backend): the data it holds, in memory. Tables of rows; a row is a map whose keys are
// the field names the app's beans read, so a row (or a copy) goes into an answer as it is.
package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public class Store {
    private final Map<String, List<Map<String, Object>>> tables = new HashMap<>();
    private long nextId = 1;
    /** Uploaded files by the name they are served under (/files/NAME). */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();

    public synchronized List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** Adds a row of key, value pairs with a new "id" (text), and returns it. */
    public synchronized Map<String, Object> add(String table, Object... keyValues) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", String.valueOf(nextId++));
        for (int i = 0; i < keyValues.length; i += 2) {
            row.put((String) keyValues[i], keyValues[i + 1]);
        }
        table(table).add(row);
        return row;
    }

    /** The rows whose values match the given key, value pairs (compared as text). */
    public synchronized List<Map<String, Object>> findAll(String table, Object... keyValues) {
        List<Map<String, Object>> found = new ArrayList<>();
        rows:
        for (Map<String, Object> row : table(table)) {
            for (int i = 0; i < keyValues.length; i += 2) {
                if (!Objects.equals(String.valueOf(row.get((String) keyValues[i])), String.valueOf(keyValues[i + 1]))) {
                    continue rows;
                }
            }
            found.add(row);
        }
        return found;
    }

    /** The first matching row, or null. */
    public synchronized Map<String, Object> find(String table, Object... keyValues) {
        List<Map<String, Object>> found = findAll(table, keyValues);
        return found.isEmpty() ? null : found.get(0);
    }

    public synchronized void clear() {
        tables.clear();
        files.clear();
    }
}
