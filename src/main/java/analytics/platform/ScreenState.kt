package analytics.platform

/**
 * Holds the current and previous screen names for the [EventDispatcher];
 * registered as a singleton.
 */
class ScreenState {

    /**
     * Starts empty, so the first distinct screen always becomes current.
     */
    var currentScreen: String = ""
    var previousScreen: String = ""
}
