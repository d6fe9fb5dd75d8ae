// Stand-in for the Firebase Realtime Database client.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public class DatabaseReference {
    private final Path file;

    DatabaseReference(Path file) {
        this.file = file;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                DataSnapshot root = new DataSnapshot(null, new JSONObject(Files.readString(file)));
                main.post(() -> listener.onDataChange(root));
            } catch (IOException | JSONException e) {
                // A missing or malformed file cancels with an empty error, whereas a Firebase
                // error carries a code and message.
                main.post(() -> listener.onCancelled(new DatabaseError()));
            }
        }).start();
    }
}
