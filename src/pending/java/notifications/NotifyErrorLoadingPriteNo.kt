package notifications

import actions.Action

data class NotifyErrorLoadingPriteNo(val error: Throwable) : Action
