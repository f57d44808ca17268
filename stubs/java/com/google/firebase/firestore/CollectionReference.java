// Stand-in for Cloud Firestore's CollectionReference over the in-memory store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CollectionReference {
    private final String path;

    CollectionReference(String path) {
        this.path = path;
    }

    public String getId() {
        return path;
    }

    public Task<QuerySnapshot> get() {
        List<QueryDocumentSnapshot> docs = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> e : FirebaseFirestore.snapshot(path).entrySet()) {
            docs.add(new QueryDocumentSnapshot(e.getKey(), e.getValue()));
        }
        // This completes at once, whereas Firestore's get runs asynchronously against the server
        // or the cache.
        return Tasks.forResult(new QuerySnapshot(docs));
    }
}
