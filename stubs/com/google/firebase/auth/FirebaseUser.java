// Stand-in for Firebase Authentication (not served by any registry; sign-in is never rebuilt): the signed-in user.
package com.google.firebase.auth;

/**
 * Offers no getUid here, unlike Firebase Auth's FirebaseUser.
 */
public class FirebaseUser {
    private final String uid;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        return "FirebaseUser(" + uid + ")";
    }
}
