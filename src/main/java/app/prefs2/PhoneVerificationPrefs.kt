package app.prefs2

import android.content.SharedPreferences
import app.json.PreferenceUtils

class PhoneVerificationPrefs(
    val preferences: SharedPreferences,
) {

    /**
     * Reads fall back to an empty string when the key is missing or holds null, so callers never
     * receive null.
     */
    var phoneValidationType: String
        get() = preferences.getString("phone_validation_type", "") ?: ""
        set(value) = PreferenceUtils.putString(preferences, "phone_validation_type", value)

    val infobipPinId: String
        get() = preferences.getString("infobip_pin_id", "") ?: ""

    /**
     * Writes go through PreferenceUtils rather than an editor here.
     */
    fun setInfobipPinId(value: String) {
        PreferenceUtils.putString(preferences, "infobip_pin_id", value)
    }

    /**
     * True until saveFirstTimeAccess stores otherwise.
     */
    val firstAppAccess: Boolean
        get() = preferences.getBoolean("first_time_access", true)

    fun saveFirstTimeAccess(value: Boolean) {
        PreferenceUtils.putValue(preferences, "first_time_access", value)
    }

    /**
     * How many times the departments screen was shown; 0 when never stored.
     */
    var countDepartmentShow: Int
        get() = preferences.getInt("count_department_show", 0)
        set(value) = PreferenceUtils.set(preferences, "count_department_show", value)

    /**
     * The user id kept as text; "" when unset or after logout.
     */
    var userId: String
        get() = preferences.getString("user_id", "") ?: ""
        set(value) = PreferenceUtils.putString(preferences, "user_id", value)
}
