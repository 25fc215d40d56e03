// Replacement for the Firebase Realtime Database client: the data at one path at the time of reading.
package com.google.firebase.database;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class DataSnapshot {
    private final String key;
    private final Object value;
    private final String orderKey;

    DataSnapshot(String key, Object value, String orderKey) {
        this.key = key;
        this.value = value == JSONObject.NULL ? null : value;
        this.orderKey = orderKey;
    }

    public String getKey() {
        return key;
    }

    public DataSnapshot child(String path) {
        Object node = value;
        for (String part : path.split("/")) {
            node = node instanceof JSONObject ? ((JSONObject) node).opt(part) : null;
        }
        // Keeps the whole path as the key, where the real client gives only its last segment.
        return new DataSnapshot(path, node, null);
    }

    /**
     * The children in the order the query asked for: by the text under its order key (missing
     * values first), ties and unordered queries by key.
     */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof JSONObject) {
            Iterator<String> keys = ((JSONObject) value).keys();
            while (keys.hasNext()) {
                String k = keys.next();
                children.add(new DataSnapshot(k, ((JSONObject) value).opt(k), null));
            }
        }
        Comparator<DataSnapshot> byKey = Comparator.comparing(DataSnapshot::getKey);
        if (orderKey != null) {
            // Compares values as text, so 10 sorts before 9, where the real client sorts numbers
            // by value.
            children.sort(Comparator.comparing((DataSnapshot s) -> s.child(orderKey).getValue(String.class),
                    Comparator.nullsFirst(Comparator.<String>naturalOrder())).thenComparing(byKey));
        } else {
            children.sort(byKey);
        }
        return children;
    }

    public <T> T getValue(Class<T> valueType) {
        if (value == null) {
            return null;
        }
        if (valueType == String.class && !(value instanceof JSONObject)) {
            return valueType.cast(String.valueOf(value));
        }
        return valueType.cast(value);
    }
}
