/*
 * Top-level tag from a class's simple name, nullable because simpleName is.
 */
package app.dialogs

val TAG: String? = OrderTracker::class.simpleName
