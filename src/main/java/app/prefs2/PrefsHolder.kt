/*
 * Only wraps a SharedPreferences instance and declares no other members.
 */
package app.prefs2

import android.content.SharedPreferences

class PrefsHolder(val preferences: SharedPreferences)
