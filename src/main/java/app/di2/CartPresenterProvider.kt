/*
 * Koin definition lambda: it receives the resolving scope and call parameters, uses neither, and
 * builds a presenter needing no dependencies.
 */
package app.di2

import app.mapper.CartModelPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

/** Provides a new [CartModelPresenter]. */
object CartPresenterProvider : Function2<Scope2, ParametersHolder, CartModelPresenter> {
    override fun invoke(scope: Scope2, params: ParametersHolder): CartModelPresenter {
        return CartModelPresenter()
    }
}
