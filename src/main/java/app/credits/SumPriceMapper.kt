/*
 * Holds the function that turns a QuerySumSpecialAndRegularPrice row into a
 * SumSpecialAndRegularPrice, for SumPriceFunction to call.
 */
package app.credits

import com.velrevo.data.db.entities.queries.QuerySumSpecialAndRegularPrice
import com.velrevo.domain.models.SumSpecialAndRegularPrice

class SumPriceMapper(
    @JvmField val sumSpecialAndRegularPriceMapper: (QuerySumSpecialAndRegularPrice) -> SumSpecialAndRegularPrice
)
