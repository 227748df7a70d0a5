/*
 * Builds a UserDataViewModel whose single userDataUC dependency is resolved from the Koin scope by
 * its declared type.
 */
package app.di2

import app.orderscore.UserDataViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

object PaymentCardDefinition : Function2<Scope2, ParametersHolder, UserDataViewModel> {

    override fun invoke(p1: Scope2, p2: ParametersHolder): UserDataViewModel {
        return UserDataViewModel(userDataUC = p1.get())
    }
}
