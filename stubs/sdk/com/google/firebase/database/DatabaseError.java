// Stand-in for com.google.firebase.database.DatabaseError (Firebase Realtime Database, not served by
// any registry). The in-process tree never cancels a listener, so none is ever made.
package com.google.firebase.database;

public class DatabaseError {

    private DatabaseError() {
    }
}
