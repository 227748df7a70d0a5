/*
 * Forwards screen queries and tracking to a ViewContract: the screen name comes from its subtitle,
 * the title from its title, and trackScreen calls showMessage.
 */
package app.analytics.events

import app.ui.contract.ViewContract

class ScreenEventsDispatcher(analyticsScreensTracker: ViewContract) {
    val screensTracker: ViewContract

    init {
        screensTracker = analyticsScreensTracker
    }

    fun getScreenName(): String {
        return screensTracker.subtitle
    }

    fun getScreenTitle(): String {
        return screensTracker.title
    }

    /**
     * needTrack defaults to false and is passed on unchanged.
     */
    fun trackScreen(screen: String, needTrack: Boolean = false) {
        screensTracker.showMessage(screen, needTrack)
    }

}
