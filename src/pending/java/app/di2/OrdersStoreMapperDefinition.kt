package app.di2

import app.di.ParametersHolder
import app.di.Scope2
import app.mappers.OrdersStoreMapper

/**
 * No dependencies; a new mapper is built on each resolution.
 */
internal object OrdersStoreMapperDefinition : (Scope2, ParametersHolder) -> OrdersStoreMapper {
    override fun invoke(p1: Scope2, p2: ParametersHolder): OrdersStoreMapper {
        return OrdersStoreMapper()
    }
}
