/*
 * Holds a SharedPreferences store given by the caller and exposes it publicly.
 */
package app.prefs2

import android.content.SharedPreferences

class PreferencesHolder(val preferences: SharedPreferences)
