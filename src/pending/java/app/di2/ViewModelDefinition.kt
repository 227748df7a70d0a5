package app.di2

import androidx.lifecycle.MutableLiveData
import app.presentation2.CartViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The parameters are ignored. Each call builds a new CartViewModel with fresh MutableLiveData
 * instances, so no LiveData is shared between instances.
 */
val ViewModelDefinition = { scope: Scope, _: ParametersHolder ->
    CartViewModel(
        cartUseCase = scope.get(),
        cartValidationsUseCase = scope.get(),
        shoppingBagTaxDependencies = scope.get(),
        getCartFunction = CartModelToPresentationFunction(scope.get()),
        coroutineContextProvider = scope.get(),
        configRepository = scope.get(),
        addAddressResult = MutableLiveData(),
        confirmMutableLiveData = MutableLiveData(),
        cartCheckoutLiveData = MutableLiveData()
    )
}
