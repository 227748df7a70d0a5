/*
 * Holds the values of one banner view; every field is non-null.
 */
package app.analytics.events

data class BannerViewedEventParameters(val bannerId: Int, val title: String,
    val storeId: Int, val type: String, val position: Int, val departmentId: Long,
    val priteNoId: Long)
