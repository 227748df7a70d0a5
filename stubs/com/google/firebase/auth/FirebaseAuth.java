// Stand-in for Firebase Authentication (not served by any registry; sign-in is never rebuilt): a plain FirebaseAuth that lets the
// app's code run: signInWithCustomToken accepts any non-empty token and makes a user current.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private volatile FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public Task<AuthResult> signInWithCustomToken(String token) {
        if (token == null || token.isEmpty()) {
            return Tasks.forException(new IllegalArgumentException("Given String is empty or null"));
        }
        // Any non-empty token signs in here, at once, while Firebase Auth has its backend verify
        // the token first.
        FirebaseUser user = new FirebaseUser(Integer.toHexString(token.hashCode()));
        currentUser = user;
        return Tasks.forResult(new AuthResult() {
        });
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }
}
