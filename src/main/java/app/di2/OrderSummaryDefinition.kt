/*
 * Builds a CartViewModel, wrapping scope-resolved dependencies in CartModelPresenterRef and
 * ProductDomainMapper2 and fixing its dispatcher.
 */
package app.di2

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import cart3.CartViewModel

object OrderSummaryDefinition : Function2<Scope2, ParametersHolder, CartViewModel> {

    override fun invoke(p1: Scope2, p2: ParametersHolder): CartViewModel {
        // The dispatcher is Dispatchers.IO, set directly here rather than resolved, so Koin
        // definitions cannot replace it.
        return CartViewModel(
            alreadyBoughtUC = p1.get(),
            mapperToPresentation = CartModelPresenterRef(p1.get()),
            _cartProducts = MutableLiveData(),
            mapperToDomain = ProductDomainMapper2(p1.get()),
            dispatcher = Dispatchers.IO
        )
    }
}
