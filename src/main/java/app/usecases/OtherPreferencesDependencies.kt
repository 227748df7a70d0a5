/*
 * Wraps the phone verification preferences so they travel as one dependency object.
 */
package app.usecases

import app.prefs2.PhoneVerificationPrefs

internal class OtherPreferencesDependencies(
    val otherPreferences: PhoneVerificationPrefs
)
