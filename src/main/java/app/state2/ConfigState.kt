package app.state2

/**
 * A store's state for opening it: loading, available, not available, or closed.
 */
sealed class ConfigState {

    object ConfigLoading : ConfigState()
    object ConfigStoreAvailable : ConfigState()
    object ConfigEmpty : ConfigState()
    object ConfigStoreClosed : ConfigState()

}
