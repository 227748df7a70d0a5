/*
 * Singleton Action with no payload, marking that PriteNo data was requested.
 */
package notifications

import app.actions.Action

object NotifyPriteNoRequested : Action
