/*
 * Both calls forward unchanged to app.ui.helpers, and statusTextRes returns null wherever
 * statusTitle does.
 */
package status

import app.ui.helpers.statusIcon
import app.ui.helpers.statusTitle

/** The name the orders lists give the helpers of an order's status: its icon and its title. */
object ModuleBuilder {

    fun statusIconRes(status: String): Int = statusIcon(status)

    fun statusTextRes(status: String): Int? = statusTitle(status)
}
