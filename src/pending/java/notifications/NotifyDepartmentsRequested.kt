package notifications

import io.reactivex.functions.Action

object NotifyDepartmentsRequested : Action
