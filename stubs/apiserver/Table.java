/*
 * Part of the API server stand-in (see ApiServer): one kind of record kept in memory. Each row is a
 * map whose keys are the field names the app's model classes parse, so a row goes out as JSON as it is.
 */
package apiserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Table {
    public interface Filter {
        boolean accept(Map<String, Object> row);
    }

    private final List<Map<String, Object>> rows = new ArrayList<>();

    /** Adds a row and returns it. */
    public synchronized Map<String, Object> insert(Map<String, Object> row) {
        rows.add(row);
        return row;
    }

    public static Map<String, Object> row(Object... keysAndValues) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            row.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return row;
    }

    /** The rows that pass the filter, oldest first (copies of the list, the rows themselves). */
    public synchronized List<Map<String, Object>> select(Filter filter) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            if (filter == null || filter.accept(row)) {
                out.add(row);
            }
        }
        return out;
    }

    /** The first row whose value under key equals value (compared as text), or null. */
    public synchronized Map<String, Object> find(String key, Object value) {
        for (Map<String, Object> row : rows) {
            if (String.valueOf(row.get(key)).equals(String.valueOf(value))) {
                return row;
            }
        }
        return null;
    }

    public synchronized boolean remove(Map<String, Object> row) {
        return rows.remove(row);
    }

    public synchronized int size() {
        return rows.size();
    }

    /** One page (1-based) of the given rows. */
    public static List<Map<String, Object>> page(List<Map<String, Object>> rows, int page, int pageSize) {
        int from = Math.max(0, (page - 1) * pageSize);
        int to = Math.min(rows.size(), from + pageSize);
        return from >= to ? new ArrayList<Map<String, Object>>() : new ArrayList<>(rows.subList(from, to));
    }
}
