/*
 * Replacement for the realtime database (a server, which can't be had here): a small working
 * store. References form a path of child keys, and setValue stores the value (a model's public
 * fields, or a plain value) at that path in one JSON file, firebase-database.json, in the app's
 * files directory, so that a run can read back what was written. Called members only.
 */
package com.google.firebase.database;

import android.app.Application;

import java.io.File;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;
    final File file;

    private FirebaseDatabase(File file) {
        this.file = file;
    }

    /** The app's context is taken from the running process, as the service's own start-up does. */
    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            try {
                Application app = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                // Data lives only in this local file, whereas the real database is held on a
                // server and shared between clients.
                instance = new FirebaseDatabase(new File(app.getFilesDir(), "firebase-database.json"));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("No application to keep the database in", e);
            }
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }
}
