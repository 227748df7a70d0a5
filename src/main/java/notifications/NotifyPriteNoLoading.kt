/*
 * Singleton Action with no payload, marking PriteNo loading as under way.
 */
package notifications

import app.actions.Action

object NotifyPriteNoLoading : Action
