/*
 * Read-only referral data: a name, region and zone ids, and an optional discount id.
 */
package app.contracts

interface ReferralDataModel {
    fun getName(): String
    fun getRegionId(): Long
    fun getZoneId(): Long
    fun getDiscountId(): Int?
}
