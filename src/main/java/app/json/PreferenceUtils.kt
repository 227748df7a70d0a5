package app.json

import android.content.SharedPreferences

/**
 * A null value matches String? and is stored as a null string; unlisted types throw.
 */
/** The stored value of [key] as its own type, or [default] when the key is absent. */
@Suppress("UNCHECKED_CAST")
fun <T> SharedPreferences.getValue(key: String, default: T): T? = if (contains(key)) all[key] as T? else default

fun SharedPreferences.set (key: String, value: Any?) {
    return when (value) {
        is String? -> edit { putString(key, value) }
        is Int -> edit { putInt(key, value) }
        is Boolean -> edit { putBoolean(key, value) }
        is Float -> edit { putFloat(key, value) }
        is Long -> edit{ putLong(key, value) }
        else -> throw UnsupportedOperationException("Not yet implemented")
    }
}

/**
 * Extension function for put a value to the preference without requiring .edit and .commit call.
 *
 * @param action The action to perform on the preference
 */
private inline fun SharedPreferences.edit(action: SharedPreferences.Editor.() -> Unit) {
    val editor = edit()
    action(editor)
    // commit writes synchronously, before this returns.
    editor.commit()
}

/**
 * The stores call [set] through this holder, under several names; each writes the value as [set]
 * does.
 */
object PreferenceUtils {
    @JvmStatic
    fun set(preferences: SharedPreferences, key: String, value: Any?) = preferences.set(key, value)

    @JvmStatic
    fun put(preferences: SharedPreferences, key: String, value: Any?) = preferences.set(key, value)

    @JvmStatic
    fun putValue(preferences: SharedPreferences, key: String, value: Any?) = preferences.set(key, value)

    @JvmStatic
    fun putString(preferences: SharedPreferences, key: String, value: String?) = preferences.set(key, value)

    @JvmStatic
    fun save(preferences: SharedPreferences, key: String, value: Any?) = preferences.set(key, value)

    @JvmStatic
    fun putBoolean(preferences: SharedPreferences, key: String, value: Boolean) = preferences.set(key, value)
}
