package navigation

import routing.Router

/**
 * Supplies the Router used for navigation.
 */
interface RouterProvider {

    fun getRouter(): Router
}
