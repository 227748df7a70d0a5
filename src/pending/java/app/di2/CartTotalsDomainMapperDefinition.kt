package app.di2

import app.carttotals.CartTotalsDomainMapper
import kotlin.jvm.internal.Lambda

object CartTotalsDomainMapperDefinition : Lambda<CartTotalsDomainMapper>(2), Function2<lu.a_2, iu.a_2, CartTotalsDomainMapper> {
    /**
     * Takes no dependencies from the scope, so each resolution yields a new independent mapper.
     */
    override fun invoke(scope: lu.a_2, parameters: iu.a_2): CartTotalsDomainMapper {
        return CartTotalsDomainMapper()
    }
}
