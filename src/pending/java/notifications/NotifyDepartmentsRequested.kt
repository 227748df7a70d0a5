package notifications

import actions.Action

object NotifyDepartmentsRequested : Action
