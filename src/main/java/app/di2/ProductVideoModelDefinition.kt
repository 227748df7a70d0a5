package app.di2

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.presentation2.ProductVideoModel

/**
 * Devuelve una nueva instancia de [ProductVideoModel].
 *
 * Dependencias:
 *  * (ninguna)
 */
object ProductVideoModelDefinition : Function2<Scope, ParametersHolder, ProductVideoModel> {
    
    /**
     * There is nothing to resolve; the scope and the parameters holder are ignored, and every call
     * returns a fresh instance.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ProductVideoModel {
        return ProductVideoModel()
    }
}
