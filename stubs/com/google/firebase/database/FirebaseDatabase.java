// Stand-in for the Firebase Realtime Database client (firebase-database, not served here): the
// server's data tree is held in memory for the process, optionally loaded from the JSON file that
// the system property firebase.database.file names.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    final TreeMap<String, Object> root = new TreeMap<>();
    final List<DatabaseReference.Registration> live = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    /**
     * Needs no FirebaseApp set-up here, unlike the real client, which throws when the default app
     * has not been initialized.
     */
    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
            String file = System.getProperty("firebase.database.file");
            if (file != null) {
                try {
                    instance.root.putAll(fromJson(new JSONObject(
                            new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8))));
                } catch (Exception e) {
                    throw new IllegalStateException("Cannot load " + file, e);
                }
            }
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }

    void post(Runnable runnable) {
        main.post(runnable);
    }

    private static TreeMap<String, Object> fromJson(JSONObject json) throws Exception {
        TreeMap<String, Object> node = new TreeMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = json.get(key);
            node.put(key, value instanceof JSONObject ? fromJson((JSONObject) value) : value);
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    static Object copy(Object value) {
        if (!(value instanceof Map)) return value;
        TreeMap<String, Object> node = new TreeMap<>();
        for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
            node.put(e.getKey(), copy(e.getValue()));
        }
        return node;
    }
}
