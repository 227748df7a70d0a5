package notifications

import io.reactivex.functions.Action

object NotifyPriteNoLoading : Action
