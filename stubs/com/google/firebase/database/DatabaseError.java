// Stand-in for the Firebase Realtime Database client.
package com.google.firebase.database;

/**
 * No code or message here, unlike Firebase.
 */
public class DatabaseError {
}
