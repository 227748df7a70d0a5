/*
 * PushState only holds PushPreferences, which keeps a single boolean under
 * "push_verification_done"; setVerificationDone writes it with apply, so the write is
 * asynchronous.
 */
package viewmodels

import android.content.SharedPreferences

/**
 * Push state read by the splash screen: whether the app was opened from a push that still has to
 * be reported.
 */
class PushState(val preferences: PushPreferences)

/**
 * The flag stays until the splash clears it, so a push is reported on one launch only.
 */
class PushPreferences(private val preferences: SharedPreferences) {

    /**
     * Returns false until a value has been written.
     */
    fun isVerificationDone(): Boolean = preferences.getBoolean(VERIFICATION_DONE, false)

    fun setVerificationDone(done: Boolean) {
        preferences.edit().putBoolean(VERIFICATION_DONE, done).apply()
    }

    private companion object {
        const val VERIFICATION_DONE = "push_verification_done"
    }
}
