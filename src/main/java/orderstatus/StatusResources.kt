package orderstatus

import app.ui.helpers.statusIcon
import app.ui.helpers.statusTitle

/** The icon of an order's real status (in progress for unknown ones). */
val String.iconResource: Int get() = statusIcon(this)

/** The title of an order's real status; null for an unknown one. */
val String.titleResource: Int? get() = statusTitle(this)
