/*
 * Singleton Action with no payload, marking that departments were requested.
 */
package notifications

import app.actions.Action

object NotifyDepartmentsRequested : Action
