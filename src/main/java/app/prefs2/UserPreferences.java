/*
 * Wraps one SharedPreferences instance in typed accessors, with one fixed key per field. Ints and
 * booleans are read straight from the file with their defaults, and strings go through getString,
 * which turns absence into "". Every setter hands its key and a boxed value to set(), the single
 * write path. getTotalOrders and getAuthorizationHeader are aliases that read the same keys as
 * getUserTotalOrders and getAuthorization, and setAuthToken writes the "authorization" key that
 * both of those read.
 */
package app.prefs2;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import app.json.PreferenceUtils;

/**
 * The signed-in user's cached profile and tokens, in the "userPreferences" file. Getters and
 * setters are plain Java accessors, so Kotlin callers read them both as properties
 * (userPreferences.userId) and as calls (userPreferences.getUserId()). Reads fall back to 0, false
 * or "" when a key is absent; writes go through PreferenceUtils, which commits at once.
 */
public class UserPreferences {

    /**
     * This is the only storage. No value is cached in fields, so every getter reads the file's
     * current value.
     */
    private final SharedPreferences preferences;

    public UserPreferences(@NonNull SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /** The whole file, for callers that keep keys of their own in it or clear it on logout. */
    @NonNull
    public SharedPreferences getPreferences() {
        // Callers holding this instance can read and write keys directly, and writes made this way
        // bypass set().
        return preferences;
    }

    @NonNull
    private String getString(String key) {
        // The "" default covers an absent key. getString is declared nullable, so the check below
        // maps null to "" as well, keeping the @NonNull promise.
        String value = preferences.getString(key, "");
        return value == null ? "" : value;
    }

    private void set(String key, Object value) {
        // Every setter funnels through here, so how each value type is stored is decided in one
        // place, PreferenceUtils.set.
        PreferenceUtils.set(preferences, key, value);
    }

    public int getUserId() {
        // Read with getInt, so the key must hold an int; SharedPreferences throws
        // ClassCastException on another type. The value is 0 both when the key is absent and when
        // 0 was stored.
        return preferences.getInt("user_id", 0);
    }

    public void setUserId(int userId) {
        set("user_id", userId);
    }

    @NonNull
    public String getUserFirstName() {
        return getString("user_first_name");
    }

    public void setUserFirstName(@NonNull String firstName) {
        set("user_first_name", firstName);
    }

    @NonNull
    public String getUserLastName() {
        return getString("user_last_name");
    }

    public void setUserLastName(@NonNull String lastName) {
        set("user_last_name", lastName);
    }

    @NonNull
    public String getUserEmail() {
        return getString("user_email");
    }

    public void setUserEmail(@NonNull String email) {
        set("user_email", email);
    }

    @NonNull
    public String getUserPhone() {
        return getString("user_phone");
    }

    public void setUserPhone(@NonNull String phone) {
        set("user_phone", phone);
    }

    /** Date the phone was validated; "" while it is not. */
    @NonNull
    public String getUserPhoneDateValidate() {
        return getString("user_phone_date_validate");
    }

    public void setUserPhoneDateValidate(@NonNull String date) {
        set("user_phone_date_validate", date);
    }

    @NonNull
    public String getUserReferralCode() {
        return getString("user_referral_code");
    }

    public void setUserReferralCode(@NonNull String referralCode) {
        set("user_referral_code", referralCode);
    }

    public boolean getUserReferralCodeBlocked() {
        // false when the key is absent, so a user with nothing stored reads as not blocked.
        return preferences.getBoolean("user_referral_code_blocked", false);
    }

    public void setUserReferralCodeBlocked(boolean blocked) {
        set("user_referral_code_blocked", blocked);
    }

    public boolean getUserStatus() {
        // An absent key and a stored false read the same.
        return preferences.getBoolean("user_status", false);
    }

    public void setUserStatus(boolean status) {
        set("user_status", status);
    }

    @NonNull
    public String getUserFbId() {
        return getString("user_fb_id");
    }

    public void setUserFbId(@NonNull String fbId) {
        set("user_fb_id", fbId);
    }

    public int getUserTotalOrders() {
        // 0 until a count is stored. getTotalOrders returns this same value.
        return preferences.getInt("user_total_orders", 0);
    }

    public void setUserTotalOrders(int totalOrders) {
        set("user_total_orders", totalOrders);
    }

    /** The same stored count as {@link #getUserTotalOrders()}, under the name some callers use. */
    public int getTotalOrders() {
        return getUserTotalOrders();
    }

    public int getUserTotalOrdersDelivered() {
        return preferences.getInt("user_total_orders_delivered", 0);
    }

    public void setUserTotalOrdersDelivered(int totalOrdersDelivered) {
        set("user_total_orders_delivered", totalOrdersDelivered);
    }

    @NonNull
    public String getUserPhoto() {
        return getString("user_photo");
    }

    public void setUserPhoto(@NonNull String urlPhoto) {
        set("user_photo", urlPhoto);
    }

    public int getUserFreeDeliveryDays() {
        // 0 both when nothing is stored and when zero days were stored.
        return preferences.getInt("user_free_delivery_days", 0);
    }

    public void setUserFreeDeliveryDays(int days) {
        set("user_free_delivery_days", days);
    }

    @NonNull
    public String getUserFreeDeliveryType() {
        return getString("user_free_delivery_type");
    }

    public void setUserFreeDeliveryType(@NonNull String type) {
        set("user_free_delivery_type", type);
    }

    /** Whether the user accepts advertising. */
    public boolean getAdvertisingPreferences() {
        return preferences.getBoolean("advertising_preferences", false);
    }

    public void setAdvertisingPreferences(boolean enabled) {
        set("advertising_preferences", enabled);
    }

    /** The access token, sent as is in the "authorization" header; "" before login. */
    @NonNull
    public String getAuthorization() {
        // setAuthToken writes this key. The getter and setter names differ but share the
        // "authorization" key.
        return getString("authorization");
    }

    /**
     * Writes the key that getAuthorization and getAuthorizationHeader both read.
     */
    public void setAuthToken(@NonNull String token) {
        set("authorization", token);
    }

    /** The value for the "authorization" header: the stored access token. */
    @NonNull
    public String getAuthorizationHeader() {
        return getAuthorization();
    }

    /** The refresh token; the legacy token is stored here too. "" when none is stored. */
    @NonNull
    public String getRefreshToken() {
        return getString("refresh_token");
    }

    /**
     * The value returned by getRefreshToken, stored under "refresh_token".
     */
    public void setRefreshToken(@NonNull String refreshToken) {
        set("refresh_token", refreshToken);
    }
}
