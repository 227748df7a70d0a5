/*
 * Adapts the mapper's function to androidx's Function interface, so that each
 * QuerySumSpecialAndRegularPrice row becomes a SumSpecialAndRegularPrice through the held
 * SumPriceMapper.
 */
package app.credits

import com.velrevo.data.db.entities.queries.QuerySumSpecialAndRegularPrice
import com.velrevo.domain.models.SumSpecialAndRegularPrice

import androidx.arch.core.util.Function as a_2

class SumPriceFunction<I, O>(
    @JvmField val mapper: SumPriceMapper
) : a_2<QuerySumSpecialAndRegularPrice, SumSpecialAndRegularPrice> {

    override fun apply(t: QuerySumSpecialAndRegularPrice): SumSpecialAndRegularPrice {
        return mapper.sumSpecialAndRegularPriceMapper(t)
    }
}
