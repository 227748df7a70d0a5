package app.store.state

sealed class StoreAction {
    object Retry: StoreAction()
    object Open: StoreAction()
    object Refresh: StoreAction()
    object Back: StoreAction()
    object Dismiss: StoreAction()
}
