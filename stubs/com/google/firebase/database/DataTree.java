// Part of the Firebase Realtime Database stand-in: the in-memory tree itself, plus the rules that
// turn written values into stored ones.
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stored nodes are either leaves (String, Long) or a TreeMap of child nodes, ordered by key. A node
 * with no children does not exist.
 */
final class DataTree {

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
            node = new TreeMap<>();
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

    @SuppressWarnings("unchecked")
    private static Object deepCopy(Object node) {
        if (!(node instanceof TreeMap)) {
            return node;
        }
        TreeMap<String, Object> copy = new TreeMap<>();
        for (Map.Entry<String, Object> e : ((TreeMap<String, Object>) node).entrySet()) {
            copy.put(e.getKey(), deepCopy(e.getValue()));
        }
        return copy;
    }

    /**
     * Turns a written value into a stored node: Strings as they are, whole numbers as Long, Maps
     * and objects (their public fields) into child nodes. Null values and empty nodes are dropped.
     */
    static Object normalize(Object value) {
        if (value == null || value instanceof String) {
            return value;
        }
        if (value instanceof Integer || value instanceof Long || value instanceof Short
                || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Map) {
            TreeMap<String, Object> node = new TreeMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                Object child = normalize(e.getValue());
                if (child != null) {
                    node.put((String) e.getKey(), child);
                }
            }
            return node.isEmpty() ? null : node;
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
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot read " + type.getName(), e);
        }
        return map;
    }

    /** Splits a '/'-separated path into keys, skipping empty pieces. */
    static List<String> split(String path) {
        List<String> keys = new ArrayList<>();
        for (String piece : path.split("/")) {
            if (!piece.isEmpty()) {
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
}
