/*
 * Holds the values of one banner click; only bannerId and position are non-null.
 */
package app.analytics.events

data class BannerClickedEventParameters(val screen: String?, val title: String?,
    val bannerId: String, val shelfId: Int?, val type: String?, val position: Int,
    val departmentId: Long?, val priteNoId: Long?)
