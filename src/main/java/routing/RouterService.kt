/*
 * Holds no state of its own. finishLoading forwards straight to update on
 * app.userproperties.RouterService, which the import renames because this class has the same name.
 */
package routing

import app.userproperties.RouterService as UserPropertiesService

/**
 * Called by the splash screen once its start-up loading ends (a deep link resolved or an update
 * dialog about to show), before it navigates on. The only RouterService the Koin graph binds is
 * app.userproperties.RouterService, so finishing the loading pushes the stored user properties
 * to the analytics platforms.
 */
class RouterService internal constructor(
    private val userProperties: UserPropertiesService
) {
    fun finishLoading() {
        userProperties.update()
    }
}
