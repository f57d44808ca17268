// Stand-in for Cloud Firestore's QueryDocumentSnapshot: toObject maps the document's fields with Gson.
package com.google.firebase.firestore;

import com.google.gson.Gson;

import java.util.Map;

public class QueryDocumentSnapshot {
    private static final Gson gson = new Gson();
    private final String id;
    private final Map<String, Object> data;

    QueryDocumentSnapshot(String id, Map<String, Object> data) {
        this.id = id;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    public Map<String, Object> getData() {
        return data;
    }

    public Object get(String field) {
        return data.get(field);
    }

    public String getString(String field) {
        Object value = data.get(field);
        if (value != null && !(value instanceof String)) throw new RuntimeException("Field '" + field + "' is not a String");
        return (String) value;
    }

    public Boolean getBoolean(String field) {
        Object value = data.get(field);
        if (value != null && !(value instanceof Boolean)) throw new RuntimeException("Field '" + field + "' is not a Boolean");
        return (Boolean) value;
    }

    public <T> T toObject(Class<T> valueType) {
        return gson.fromJson(gson.toJsonTree(data), valueType);
    }
}
