package notifications

import actions.Action

object NotifyPriteNoRequested : Action
