/*
 * Creates a DepartmentDetailViewModel, taking both use cases from the Koin scope and making its
 * LiveData here.
 */
package app.di2

import androidx.lifecycle.MutableLiveData
import app.home.DepartmentDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

object CatalogDefinition : Function2<Scope2, ParametersHolder, DepartmentDetailViewModel> {

    override fun invoke(p1: Scope2, p2: ParametersHolder): DepartmentDetailViewModel {
        // Each call makes a fresh, empty LiveData, so instances share no detail state.
        return DepartmentDetailViewModel(
            homeStoreDepartmentsUC = p1.get(),
            cartActionsUC = p1.get(),
            _departmentDetailLiveData = MutableLiveData()
        )
    }
}
