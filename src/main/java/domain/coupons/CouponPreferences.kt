/*
 * Keeps a coupon flag and coupon text in the account's shared preferences under the keys coupon
 * and coupon_value. When they are unset, reads return false and an empty string.
 */
package domain.coupons

import app.coupons.FlagStore
import app.json.set as put
import app.prefs2.AccountPreferences

class CouponPreferences(private val checkoutPreferences: AccountPreferences) : FlagStore {

    override fun isEnabled(): Boolean {
        return checkoutPreferences.preferences.getBoolean("coupon", false)
    }

    override fun getValue(): String {
        // getString can return null, so null is turned into an empty string.
        return checkoutPreferences.preferences.getString("coupon_value", "") ?: ""
    }

    override fun setEnabled(value: Boolean) {
        checkoutPreferences.preferences.put("coupon", value)
    }

    override fun setValue(coupon: String, apply: Boolean) {
        // Writing a value also overwrites the enabled flag with apply.
        checkoutPreferences.preferences.put("coupon", apply)
        checkoutPreferences.preferences.put("coupon_value", coupon)
    }
}
