// Stand-in for Firebase Realtime Database's DataSnapshot: an unchanging copy of one node of the
// in-memory tree, with its key.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final String key;
    private final Object node;

    DataSnapshot(String key, Object node) {
        this.key = key;
        this.node = node;
    }

    /** The snapshot at a path below this one; it holds null when nothing is stored there. */
    public DataSnapshot child(String path) {
        List<String> keys = DataTree.split(path);
        if (keys.isEmpty()) {
            return this;
        }
        return new DataSnapshot(keys.get(keys.size() - 1), DataTree.nodeAt(node, keys));
    }

    /**
     * The stored value: a String or Long for a leaf, a Map of such values for a node with
     * children, or null when nothing is stored.
     */
    public Object getValue() {
        return node;
    }

    /** The last key of this snapshot's path, or null for the root. */
    public String getKey() {
        return key;
    }

    /** The direct children, in key order. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (node instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) {
                children.add(new DataSnapshot((String) e.getKey(), e.getValue()));
            }
        }
        return children;
    }
}
