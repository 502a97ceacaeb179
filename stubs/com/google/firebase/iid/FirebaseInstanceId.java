// Stand-in for Firebase's FirebaseInstanceId: one instance whose token is a random id made once.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    public static final FirebaseInstanceId instance = new FirebaseInstanceId();
    public String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    /**
     * Never null here; Firebase's getToken can give null before a token exists.
     */
    public String getToken() {
        return this.token;
    }
}
