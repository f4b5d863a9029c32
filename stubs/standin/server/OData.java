package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the stand-in server (see StandInServer): answers OData 2 queries over a collection of
 * the store with the query options the app sends: $filter (substringof and eq, joined by and),
 * $orderby, $expand, $select (with Nav/Field paths) and $top.
 */
final class OData {

    private static final Pattern SUBSTRINGOF = Pattern.compile("substringof\\('([^']*)',\\s*(\\w+)\\)");
    private static final Pattern EQ = Pattern.compile("(\\w+) eq (?:'([^']*)'|(\\S+))");

    private OData() {
    }

    /**
     * Only $filter, $orderby, $top, $expand and $select are read, so $skip is ignored, unlike the
     * OData standard, which pages with it.
     */
    static Map<String, Object> query(List<JsonObject> items, Map<String, String> options) {
        List<JsonObject> result = new ArrayList<>();
        String filter = options.get("$filter");
        for (JsonObject item : items) {
            if (filter == null || matches(item, filter)) {
                result.add(item);
            }
        }
        String orderBy = options.get("$orderby");
        if (orderBy != null) {
            // Only the first $orderby key is used, and values compare as text, so 10 sorts before
            // 9; OData orders by several comma-separated keys and by each property's type.
            String[] parts = orderBy.trim().split("\\s+");
            Comparator<JsonObject> order = Comparator.comparing(o -> text(o, parts[0]));
            result.sort(parts.length > 1 && parts[1].equalsIgnoreCase("desc") ? order.reversed() : order);
        }
        String top = options.get("$top");
        if (top != null && result.size() > Integer.parseInt(top)) {
            result = result.subList(0, Integer.parseInt(top));
        }
        Set<String> expand = split(options.get("$expand"));
        JsonArray value = new JsonArray();
        for (JsonObject item : result) {
            value.add(shape(item, expand, options.get("$select")));
        }
        return Map.of("value", value);
    }

    static boolean matches(JsonObject item, String filter) {
        // Clauses are split only on and and matched as substringof or eq; any other OData operator
        // (or, not, ne, gt and the rest) throws IllegalArgumentException.
        for (String clause : filter.split("\\s+and\\s+")) {
            Matcher sub = SUBSTRINGOF.matcher(clause.trim());
            Matcher eq = EQ.matcher(clause.trim());
            if (sub.matches()) {
                if (!text(item, sub.group(2)).contains(sub.group(1))) {
                    return false;
                }
            } else if (eq.matches()) {
                String expected = eq.group(2) != null ? eq.group(2) : eq.group(3);
                if (!text(item, eq.group(1)).equals(expected)) {
                    return false;
                }
            } else {
                throw new IllegalArgumentException("unsupported $filter: " + clause);
            }
        }
        return true;
    }

    /** Navigation properties (arrays of objects) are left out unless expanded; $select keeps the named fields. */
    static JsonObject shape(JsonObject item, Set<String> expand, String select) {
        Set<String> selected = split(select);
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> field : item.entrySet()) {
            String name = field.getKey();
            boolean navigation = field.getValue().isJsonArray() && isObjectArray(field.getValue().getAsJsonArray());
            if (navigation && !expand.contains(name)) {
                continue;
            }
            if (!selected.isEmpty() && !selected.contains(name) && !navigation) {
                continue;
            }
            if (navigation) {
                Set<String> nested = new HashSet<>();
                for (String s : selected) {
                    if (s.startsWith(name + "/")) {
                        nested.add(s.substring(name.length() + 1));
                    }
                }
                JsonArray children = new JsonArray();
                for (JsonElement child : field.getValue().getAsJsonArray()) {
                    children.add(shape(child.getAsJsonObject(), Set.of(), String.join(",", nested)));
                }
                out.add(name, children);
            } else {
                out.add(name, field.getValue());
            }
        }
        return out;
    }

    private static boolean isObjectArray(JsonArray array) {
        return array.size() > 0 && array.get(0).isJsonObject();
    }

    private static Set<String> split(String list) {
        Set<String> set = new HashSet<>();
        if (list != null && !list.isBlank()) {
            for (String s : Arrays.asList(list.split(","))) {
                set.add(s.trim());
            }
        }
        return set;
    }

    private static String text(JsonObject item, String field) {
        JsonElement e = item.get(field);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}
