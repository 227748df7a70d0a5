/*
 * Starts Firebase through its manifest provider only when no Firebase app exists yet, so repeated
 * calls from several tests set it up once.
 */
package com.velrevo.app

import com.google.firebase.FirebaseApp
import com.google.firebase.provider.FirebaseInitProvider
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** Starts the manifest's FirebaseInitProvider as a device starts it (Robolectric starts no content provider). */
fun startManifestFirebase() {
    if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
}
