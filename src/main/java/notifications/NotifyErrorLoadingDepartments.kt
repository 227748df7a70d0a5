/*
 * Action carrying the Throwable raised while loading departments.
 */
package notifications

import app.actions.Action

data class NotifyErrorLoadingDepartments(val error: Throwable) : Action
