// Stand-in for the Firebase Realtime Database client.
package com.google.firebase.database;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    /**
     * For an object node, this stub returns the raw JSONObject, whereas Firebase returns a Map.
     */
    public Object getValue() {
        return value;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof JSONObject object) {
            object.keys().forEachRemaining(name -> children.add(new DataSnapshot(name, object.opt(name))));
        }
        return children;
    }
}
