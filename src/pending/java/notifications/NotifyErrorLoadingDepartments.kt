package notifications

import actions.Action

data class NotifyErrorLoadingDepartments(val error: Throwable) : Action
