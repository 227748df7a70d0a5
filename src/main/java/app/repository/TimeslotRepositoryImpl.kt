/*
 * Keeps the customer's chosen delivery slot in checkout SharedPreferences. saveDeliveryTime writes
 * the slot fields, and deliveryTime reads back only date, hour and window id. clearDeliveryTime
 * removes every slot key together with the "has_only_one_timeslot" flag, which setDeliveryTimeSet
 * and isDeliveryTimeSet manage on their own.
 */
package app.repository

import androidx.core.content.edit
import app.checkout.data.DeliveryTimeStore
import app.prefs2.AccountPreferences
import app.json.PreferenceUtils
import com.velrevo.data.models.cartCheckout.DeliveryTime
import com.velrevo.data.models.cartCheckout.Time

class TimeslotRepositoryImpl(
    private val checkoutPreferences: AccountPreferences
) : DeliveryTimeStore {

    /**
     * Gives false when the flag was never written or after clearDeliveryTime has removed it.
     */
    override fun isDeliveryTimeSet(): Boolean {
        return checkoutPreferences.preferences.getBoolean("has_only_one_timeslot", false)
    }

    override fun clearDeliveryTime() {
        // commit = true writes synchronously on the calling thread, and all seven removals land in
        // one edit.
        checkoutPreferences.preferences.edit(commit = true) {
            remove("date")
                .remove("day")
                .remove("hour")
                .remove("hour_format")
                .remove("delivery_window_id")
                .remove("has_only_one_timeslot")
                .remove("checkout_zone_id")
        }
    }

    /**
     * Never returns null: missing keys give empty strings, and the id follows the fallback, so
     * "12" becomes 12 and "abc" or "" becomes -1. Stored day, hour_format and checkout_zone_id are
     * not read here.
     */
    override val deliveryTime: DeliveryTime? get() {

        val date = checkoutPreferences.preferences.getString("date", "") ?: ""
        val hour = checkoutPreferences.preferences.getString("hour", "") ?: ""
        // Falls back to -1 when the stored id is not a valid Int
        val deliveryWindowId = (checkoutPreferences.preferences.getString("delivery_window_id", "") ?: "").toIntOrNull() ?: -1
        val time = Time(date, hour, deliveryWindowId)
        return DeliveryTime(time)
    }


    /**
     * Writes only the flag; saved slot fields are left untouched.
     */
    override fun setDeliveryTimeSet(selected: Boolean){
        PreferenceUtils.put(checkoutPreferences.preferences, "has_only_one_timeslot", selected)
    }


    override fun saveDeliveryTime(
        date: String?,
        day: String?,
        hour: String?,
        hourFormat: String?,
        deliveryWindowId: String?,
        checkoutZoneId: Int
    ) {
        // The window id is stored as a String and parsed back to Int only when deliveryTime is
        // read. checkoutZoneId is the one value stored as Int.
        PreferenceUtils.put(checkoutPreferences.preferences, "date", date)
        PreferenceUtils.put(checkoutPreferences.preferences, "day", day)
        PreferenceUtils.put(checkoutPreferences.preferences, "hour", hour)
        PreferenceUtils.put(checkoutPreferences.preferences, "hour_format", hourFormat)
        PreferenceUtils.put(checkoutPreferences.preferences, "delivery_window_id", deliveryWindowId)
        PreferenceUtils.put(checkoutPreferences.preferences, "checkout_zone_id", checkoutZoneId)

    }
}
