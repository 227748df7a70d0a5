/*
 * Turns a database price query row into SumSpecialAndRegularPrice, passing sumDiscount and then
 * sumCheaper positionally to its constructor.
 */
package app.di2

import app.credits.CartRemoteDataSource
import com.velrevo.data.db.entities.queries.QuerySumSpecialAndRegularPrice
import com.velrevo.domain.models.SumSpecialAndRegularPrice

class PriceSummaryMappingFunction(private val cartRemoteDataSource: CartRemoteDataSource) :
    Function1<QuerySumSpecialAndRegularPrice, SumSpecialAndRegularPrice> {

    override fun invoke(value: QuerySumSpecialAndRegularPrice): SumSpecialAndRegularPrice =
        SumSpecialAndRegularPrice(value.sumDiscount, value.sumCheaper)
}
