package app.state2

/**
 * Configuration load status: loading, failed, empty, or ready for use.
 */
sealed class ConfigState {

    object ConfigLoading : ConfigState()
    object ConfigError : ConfigState()
    object ConfigEmpty : ConfigState()
    object ConfigReady : ConfigState()

}
