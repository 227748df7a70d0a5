package notifications

import io.reactivex.functions.Action

data class NotifyErrorLoadingDepartments(val error: Throwable) : Action
