package notifications

import io.reactivex.functions.Action

object NotifyPriteNoRequested : Action
