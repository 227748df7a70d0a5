package notifications

import actions.Action

object NotifyPriteNoLoading : Action
