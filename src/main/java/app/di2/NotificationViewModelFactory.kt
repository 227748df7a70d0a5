/*
 * Builds a NotificationViewModel whose only dependency, the local rating use case, is resolved
 * from the Koin scope; parameters are unused.
 */
package app.di2

import app.presentation2.NotificationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NotificationViewModelFactory : Function2<Scope, ParametersHolder, NotificationViewModel> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = NotificationViewModel(
        ratingAppLocalUC = p1.get(),
    )
}
