package app.di2

import com.velrevo.data.models.orderdetails.OrderDetailsMapper
import iu.ParametersHolder
import lu.Scope2

/**
 * Returns a fresh mapper on every resolution; it takes no parameters.
 */
internal class OrderDetailsMapperFactory: Function2<Scope2, ParametersHolder, OrderDetailsMapper> {
    override fun invoke(scope: Scope2, parameters: ParametersHolder): OrderDetailsMapper {
        return OrderDetailsMapper()
    }

    companion object {
        @JvmField
        val instance = OrderDetailsMapperFactory()
    }
}
