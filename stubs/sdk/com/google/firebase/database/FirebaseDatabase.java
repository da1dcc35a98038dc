// Stand-in for com.google.firebase.database.FirebaseDatabase (Firebase Realtime Database, not served by
// any registry): a small JSON tree in the process. Writes store the value (Gson form; null removes the
// node) and tell the value listeners of that node, its parents and its children, on the main thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {

    private static final FirebaseDatabase instance = new FirebaseDatabase();

    /**
     * Values are turned into JSON with Gson, which reads fields, whereas Firebase maps objects
     * with its own mapper from public getters and public fields, so the same object can be stored
     * differently.
     */
    final Gson gson = new Gson();
    private final JsonObject root = new JsonObject();
    private final Map<String, List<ValueEventListener>> listeners = new LinkedHashMap<>();

    private FirebaseDatabase() {
    }

    /**
     * The instance is ready without any setup here, whereas Firebase throws when no default
     * FirebaseApp has been initialized.
     */
    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, normalize(path));
    }

    static String normalize(String path) {
        StringBuilder sb = new StringBuilder();
        for (String key : path.split("/")) {
            if (!key.isEmpty()) {
                if (sb.length() > 0) {
                    sb.append('/');
                }
                sb.append(key);
            }
        }
        return sb.toString();
    }

    private static String[] keys(String path) {
        return path.isEmpty() ? new String[0] : path.split("/");
    }

    private JsonElement get(String path) {
        JsonElement node = root;
        for (String key : keys(path)) {
            if (!node.isJsonObject()) {
                return null;
            }
            node = node.getAsJsonObject().get(key);
            if (node == null) {
                return null;
            }
        }
        return node;
    }

    void write(String path, Object value) {
        JsonElement element = value == null ? null : gson.toJsonTree(value);
        String[] keys = keys(path);
        if (keys.length == 0) {
            for (String key : new ArrayList<>(root.keySet())) {
                root.remove(key);
            }
            if (element != null && element.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : element.getAsJsonObject().entrySet()) {
                    root.add(e.getKey(), e.getValue());
                }
            }
        } else if (element == null) {
            List<JsonObject> parents = new ArrayList<>();
            JsonElement node = root;
            for (int i = 0; i < keys.length - 1 && node != null && node.isJsonObject(); i++) {
                parents.add(node.getAsJsonObject());
                node = node.getAsJsonObject().get(keys[i]);
            }
            if (node != null && node.isJsonObject()) {
                node.getAsJsonObject().remove(keys[keys.length - 1]);
                // a parent left empty disappears, as in Firebase
                for (int i = parents.size() - 1; i >= 0 && node.getAsJsonObject().size() == 0; i--) {
                    parents.get(i).remove(keys[i]);
                    node = parents.get(i);
                }
            }
        } else {
            JsonObject node = root;
            for (int i = 0; i < keys.length - 1; i++) {
                JsonElement next = node.get(keys[i]);
                if (next == null || !next.isJsonObject()) {
                    next = new JsonObject();
                    node.add(keys[i], next);
                }
                node = next.getAsJsonObject();
            }
            node.add(keys[keys.length - 1], element);
        }
        for (Map.Entry<String, List<ValueEventListener>> e : listeners.entrySet()) {
            String listened = e.getKey();
            if (within(listened, path) || within(path, listened)) {
                for (ValueEventListener listener : e.getValue()) {
                    post(listened, listener);
                }
            }
        }
    }

    // true when `path` is `parent` or lies below it
    private static boolean within(String path, String parent) {
        return parent.isEmpty() || path.equals(parent) || path.startsWith(parent + "/");
    }

    void addListener(String path, ValueEventListener listener) {
        List<ValueEventListener> list = listeners.get(path);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(path, list);
        }
        list.add(listener);
        post(path, listener);
    }

    void removeListener(String path, ValueEventListener listener) {
        List<ValueEventListener> list = listeners.get(path);
        if (list != null) {
            list.remove(listener);
        }
    }

    // delivers the node's value as it is now; a listener removed before delivery is not called
    private void post(String path, ValueEventListener listener) {
        JsonElement value = get(path);
        DataSnapshot snapshot = new DataSnapshot(gson, value == null ? null : value.deepCopy());
        new Handler(Looper.getMainLooper()).post(() -> {
            List<ValueEventListener> list = listeners.get(path);
            if (list != null && list.contains(listener)) {
                listener.onDataChange(snapshot);
            }
        });
    }
}
