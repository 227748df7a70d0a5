// Stand-in for Firebase Authentication (not served by any registry; sign-in is never rebuilt): the result of a sign-in.
package com.google.firebase.auth;

/**
 * Declares no members here, unlike Firebase Auth's AuthResult, which gives the signed-in user
 * through getUser.
 */
public interface AuthResult {
}
