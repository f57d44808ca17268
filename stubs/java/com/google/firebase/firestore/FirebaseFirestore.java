// Stand-in for Cloud Firestore: an in-memory store; documents are put with putDocument (tests or a seed).
package com.google.firebase.firestore;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseFirestore {
    private static final FirebaseFirestore instance = new FirebaseFirestore();
    private static final Map<String, Map<String, Map<String, Object>>> collections = new HashMap<>();

    public static FirebaseFirestore getInstance() {
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        // Any path is accepted here, whereas Firestore throws IllegalArgumentException for a path
        // with an even number of segments.
        return new CollectionReference(collectionPath);
    }

    public static void putDocument(String collection, String id, Map<String, Object> data) {
        synchronized (collections) {
            Map<String, Map<String, Object>> docs = collections.get(collection);
            if (docs == null) collections.put(collection, docs = new LinkedHashMap<>());
            docs.put(id, new HashMap<>(data));
        }
    }

    public static void clearAll() {
        synchronized (collections) {
            collections.clear();
        }
    }

    static Map<String, Map<String, Object>> snapshot(String collection) {
        synchronized (collections) {
            Map<String, Map<String, Object>> copy = new LinkedHashMap<>();
            Map<String, Map<String, Object>> docs = collections.get(collection);
            if (docs != null) {
                for (Map.Entry<String, Map<String, Object>> e : docs.entrySet()) copy.put(e.getKey(), new HashMap<>(e.getValue()));
            }
            return copy;
        }
    }
}
