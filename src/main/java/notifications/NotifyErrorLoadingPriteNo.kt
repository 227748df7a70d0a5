/*
 * Action carrying the Throwable raised while loading PriteNo data.
 */
package notifications

import app.actions.Action

data class NotifyErrorLoadingPriteNo(val error: Throwable) : Action
