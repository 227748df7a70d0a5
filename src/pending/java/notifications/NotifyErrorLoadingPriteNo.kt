package notifications

import io.reactivex.functions.Action

data class NotifyErrorLoadingPriteNo(val error: Throwable) : Action
