/*
 * Contract for reading and writing one boolean flag and one string value.
 */
package app.coupons

interface FlagStore {

    fun isEnabled(): Boolean

    fun setEnabled(enabled: Boolean)

    fun setValue(value: String, default: Boolean)

    fun getValue(): String

}
