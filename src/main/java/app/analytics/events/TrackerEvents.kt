/*
 * A closed set of parameterless events: each subclass sets its event name in the constructor, so
 * callers only choose a type.
 */
package app.analytics.events

/** Events without parameters that the screens send through EventTracker2, by their names. */
sealed class TrackerEvents(val name: String) {
    /** The order status sheet was slid open. */
    class OrderStatusSlidDown : TrackerEvents("order_status_slid_down")
    /**
     * These entries have no state of their own besides their fixed name.
     */
    class OrderStatusShopByCategory : TrackerEvents("order_status_shop_by_category")
    class OrderStatusBooksAndMagazines : TrackerEvents("order_status_books_and_magazines")
    class OrderStatusBestBrands : TrackerEvents("order_status_best_brands")
}
