/*
 * Stand-in for firebase-iid's FirebaseInstanceId: FCM's token server can't be had here, so it
 * issues one random token for this install on the first getToken() and keeps giving it.
 */
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId instance = new FirebaseInstanceId();
    private String token;

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    /**
     * Never gives null, unlike firebase-iid, whose getToken() returns null until FCM has issued a
     * token.
     */
    public synchronized String getToken() {
        if (token == null) {
            token = UUID.randomUUID().toString();
        }
        return token;
    }
}
