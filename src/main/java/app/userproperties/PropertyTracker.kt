/*
 * Accepts a per-platform user property table built by the caller.
 */
package app.userproperties

interface PropertyTracker {
  fun trackProperties(userProperty: UserProperty)
}
