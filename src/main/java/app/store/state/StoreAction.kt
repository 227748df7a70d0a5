/*
 * The fixed set of store actions, each a singleton object.
 */
package app.store.state

sealed class StoreAction {
    object OpenStore: StoreAction()
    object ShowClosedStore: StoreAction()
    object Refresh: StoreAction()
    object Back: StoreAction()
    object Dismiss: StoreAction()
}
