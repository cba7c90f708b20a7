// Part of the Firebase Realtime Database stand-in: the in-memory tree itself, plus the rules that
// turn written values into stored ones and stored ones into what getValue() returns.
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stored nodes are either leaves (String, Long, Double, Boolean) or a TreeMap of child nodes,
 * ordered by key the way Firebase orders keys. A node with no children does not exist.
 */
final class DataTree {

    /**
     * Keys that read as a 32-bit integer (no leading zeros, optional minus) come first, in numeric
     * order; all other keys follow in lexicographic order.
     */
    static final Comparator<String> KEY_ORDER = new Comparator<String>() {
        @Override
        public int compare(String a, String b) {
            Integer ia = asIntKey(a);
            Integer ib = asIntKey(b);
            if (ia != null && ib != null) {
                int c = Integer.compare(ia, ib);
                return c != 0 ? c : a.compareTo(b);
            }
            if (ia != null) {
                return -1;
            }
            if (ib != null) {
                return 1;
            }
            return a.compareTo(b);
        }
    };

    private Object root;

    /** Stores an already normalized value (null removes) at the path. */
    synchronized void set(List<String> path, Object value) {
        root = setAt(root, path, 0, value);
    }

    /** A deep copy of the node at the path, or null when nothing is stored there. */
    synchronized Object copyAt(List<String> path) {
        return deepCopy(nodeAt(root, path));
    }

    static Object nodeAt(Object node, List<String> path) {
        for (String key : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    private static Object setAt(Object node, List<String> path, int index, Object value) {
        if (index == path.size()) {
            return value;
        }
        if (!(node instanceof TreeMap)) {
            if (value == null) {
                // Removing below a leaf or below nothing changes nothing.
                return node;
            }
            node = newNode();
        }
        TreeMap<String, Object> map = (TreeMap<String, Object>) node;
        String key = path.get(index);
        Object child = setAt(map.get(key), path, index + 1, value);
        if (child == null) {
            map.remove(key);
        } else {
            map.put(key, child);
        }
        return map.isEmpty() ? null : map;
    }

    static TreeMap<String, Object> newNode() {
        return new TreeMap<>(KEY_ORDER);
    }

    @SuppressWarnings("unchecked")
    private static Object deepCopy(Object node) {
        if (!(node instanceof TreeMap)) {
            return node;
        }
        TreeMap<String, Object> copy = newNode();
        for (Map.Entry<String, Object> e : ((TreeMap<String, Object>) node).entrySet()) {
            copy.put(e.getKey(), deepCopy(e.getValue()));
        }
        return copy;
    }

    /** What getValue() hands out: leaves as stored, inner nodes as fresh HashMaps. */
    static Object toPlain(Object node) {
        if (!(node instanceof Map)) {
            return node;
        }
        Map<String, Object> out = new HashMap<>();
        for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) {
            out.put((String) e.getKey(), toPlain(e.getValue()));
        }
        return out;
    }

    /**
     * Turns a written value into a stored node: Strings and Booleans as they are, whole numbers
     * as Long (a double with no fraction too, as it comes back from Firebase), other numbers as
     * Double, Maps and objects (their public fields and public getters) into child nodes. Null
     * values and empty nodes are dropped.
     */
    static Object normalize(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Integer || value instanceof Long || value instanceof Short
                || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Double || value instanceof Float) {
            double d = ((Number) value).doubleValue();
            if (Double.isNaN(d) || Double.isInfinite(d)) {
                throw new IllegalArgumentException("Cannot store " + d + " in the database");
            }
            if (d == Math.rint(d) && Math.abs(d) < 9.2e18) {
                return (long) d;
            }
            return d;
        }
        if (value instanceof Map) {
            TreeMap<String, Object> node = newNode();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                if (!(e.getKey() instanceof String)) {
                    throw new IllegalArgumentException("Map keys must be Strings: " + e.getKey());
                }
                String key = (String) e.getKey();
                checkKey(key);
                Object child = normalize(e.getValue());
                if (child != null) {
                    node.put(key, child);
                }
            }
            return node.isEmpty() ? null : node;
        }
        if (value instanceof Iterable || value.getClass().isArray() || value instanceof Character
                || value instanceof Enum) {
            throw new IllegalArgumentException(
                    "Unsupported type for the database stand-in: " + value.getClass().getName());
        }
        return normalize(beanToMap(value));
    }

    private static Map<String, Object> beanToMap(Object bean) {
        Map<String, Object> map = new HashMap<>();
        Class<?> type = bean.getClass();
        try {
            for (Field f : type.getFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod)) {
                    continue;
                }
                map.put(f.getName(), f.get(bean));
            }
            for (Method m : type.getMethods()) {
                String property = propertyName(m);
                if (property != null && !map.containsKey(property)) {
                    map.put(property, m.invoke(bean));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot read " + type.getName(), e);
        }
        return map;
    }

    private static String propertyName(Method m) {
        if (Modifier.isStatic(m.getModifiers()) || m.getParameterTypes().length != 0
                || m.getDeclaringClass() == Object.class || m.getReturnType() == void.class) {
            return null;
        }
        String name = m.getName();
        String rest;
        if (name.startsWith("get") && name.length() > 3) {
            rest = name.substring(3);
        } else if (name.startsWith("is") && name.length() > 2
                && (m.getReturnType() == boolean.class || m.getReturnType() == Boolean.class)) {
            rest = name.substring(2);
        } else {
            return null;
        }
        return Character.toLowerCase(rest.charAt(0)) + rest.substring(1);
    }

    /** Splits a '/'-separated path into keys, skipping empty pieces. */
    static List<String> split(String path) {
        if (path == null) {
            throw new NullPointerException("path");
        }
        List<String> keys = new ArrayList<>();
        for (String piece : path.split("/")) {
            if (!piece.isEmpty()) {
                checkKey(piece);
                keys.add(piece);
            }
        }
        return keys;
    }

    static List<String> join(List<String> base, List<String> more) {
        List<String> all = new ArrayList<>(base);
        all.addAll(more);
        return Collections.unmodifiableList(all);
    }

    private static void checkKey(String key) {
        for (int i = 0; i < key.length(); i++) {
            char c = key.charAt(i);
            if (c == '.' || c == '#' || c == '$' || c == '[' || c == ']' || c == '/' || c < 0x20
                    || c == 0x7f) {
                throw new IllegalArgumentException("Invalid key for the database: \"" + key + "\"");
            }
        }
    }

    private static Integer asIntKey(String key) {
        int n = key.length();
        if (n == 0 || n > 11) {
            return null;
        }
        int start = key.charAt(0) == '-' ? 1 : 0;
        if (start == n || (key.charAt(start) == '0' && (n - start > 1 || start == 1))) {
            return null;
        }
        for (int i = start; i < n; i++) {
            char c = key.charAt(i);
            if (c < '0' || c > '9') {
                return null;
            }
        }
        long v = Long.parseLong(key);
        if (v < Integer.MIN_VALUE || v > Integer.MAX_VALUE) {
            return null;
        }
        return (int) v;
    }
}
