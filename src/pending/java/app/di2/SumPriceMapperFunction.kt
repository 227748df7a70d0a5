/*
 * Adapts CartRemoteDataSource's mapFrom into a one-argument function that turns a
 * QuerySumSpecialAndRegularPrice from the database queries package into a
 * SumSpecialAndRegularPrice domain value.
 */
package app.di2

import app.credits.CartRemoteDataSource
import com.velrevo.data.db.entities.queries.QuerySumSpecialAndRegularPrice
import com.velrevo.domain.models.SumSpecialAndRegularPrice

@Suppress("FunctionName", "ObjectPropertyName", "LocalVariableName", "UNUSED_ANONYMOUS_PARAMETER", "UNUSED_PARAMETER")
internal class SumPriceMapperFunction(private val `$receiver`: CartRemoteDataSource) : kotlin.jvm.functions.Function1<QuerySumSpecialAndRegularPrice, SumSpecialAndRegularPrice> {
    /**
     * Only forwarding: the wrapper adds no checks and no state, so results depend entirely on
     * mapFrom.
     */
    override fun invoke(p1: QuerySumSpecialAndRegularPrice): SumSpecialAndRegularPrice = `$receiver`.mapFrom(p1)
}
