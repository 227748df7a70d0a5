/*
 * Koin factory for CartViewModel that resolves the use cases and coroutine context from the scope.
 * It ignores the passed parameters.
 */
package app.di2

import androidx.lifecycle.MutableLiveData
import app.presentation2.CartViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ViewModelDefinition = { scope: Scope, _: ParametersHolder ->
    CartViewModel(
        shoppingCartUC = scope.get(),
        cartActionsUC = scope.get(),
        shoppingBagTaxUC = scope.get(),
        productMapper = CartModelToPresentationFunction(scope.get()),
        coroutineContextProvider = scope.get(),
        jalvoDexUC = scope.get(),
        _decreaseProductState = MutableLiveData(),
        _deleteProductState = MutableLiveData(),
        _campaignPrizeDataInvalid = MutableLiveData()
    )
}
