// Stand-in for Firebase's FirebaseInstanceId, which no registry here serves: one instance whose
// token is a random id made once.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    public static final FirebaseInstanceId instance = new FirebaseInstanceId();
    public String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId a() {
        return instance;
    }

    public String b_3() {
        return this.token;
    }
}
