/*
 * Replacement for the realtime database (a server, which can't be had here): see
 * FirebaseDatabase. A reference is a path of child keys under the store's root.
 */
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class DatabaseReference {

    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String key) {
        return new DatabaseReference(database, path.isEmpty() ? key : path + "/" + key);
    }

    /** Replaces whatever is stored at this path with the value. */
    public Task<Void> setValue(Object value) {
        synchronized (database) {
            try {
                JSONObject root = database.file.exists()
                        ? new JSONObject(new String(Files.readAllBytes(database.file.toPath()), StandardCharsets.UTF_8))
                        : new JSONObject();
                String[] keys = path.split("/");
                JSONObject node = root;
                for (int i = 0; i < keys.length - 1; i++) {
                    JSONObject next = node.optJSONObject(keys[i]);
                    if (next == null) {
                        next = new JSONObject();
                        node.put(keys[i], next);
                    }
                    node = next;
                }
                node.put(keys[keys.length - 1], toJson(value));
                Files.write(database.file.toPath(), root.toString(2).getBytes(StandardCharsets.UTF_8));
                return Tasks.forResult(null);
            } catch (IOException | JSONException | IllegalAccessException e) {
                return Tasks.forException(e);
            }
        }
    }

    private static Object toJson(Object value) throws JSONException, IllegalAccessException {
        if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean) {
            // Null is stored here as a JSON null, whereas the real setValue(null) removes the
            // value at the path.
            return value == null ? JSONObject.NULL : value;
        }
        JSONObject object = new JSONObject();
        // Only public fields are read, so getters and the entries of a Map or List are lost,
        // unlike the real mapper, which handles them.
        for (Field field : value.getClass().getFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                object.put(field.getName(), toJson(field.get(value)));
            }
        }
        return object;
    }
}
