/*
 * Builds a DeleteUserAccountViewModel with the deletion use case from the scope and a new empty
 * MutableLiveData per instance, so results are never shared between ViewModels.
 */
package app.di2

import androidx.lifecycle.MutableLiveData
import app.presentation2.DeleteUserAccountViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DeliveryViewModelFactory : Function2<Scope, ParametersHolder, DeleteUserAccountViewModel> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = DeleteUserAccountViewModel(
        deleteUserAccountMutableLiveData = MutableLiveData(),
        deleteUserAccountUC = p1.get(),
    )
}
