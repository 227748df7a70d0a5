/*
 * Koin definition function that creates a new OrderScoreMapper each time, using neither scope nor
 * parameters.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

internal class OrderScoreMapperFactory: Function2<Scope2, ParametersHolder, OrderScoreMapper> {
    override fun invoke(scope: Scope2, parameters: ParametersHolder): OrderScoreMapper {
        return OrderScoreMapper()
    }

    /**
     * Shared instance of the field-less factory.
     */
    companion object {
        @JvmField
        val instance = OrderScoreMapperFactory()
    }
}
