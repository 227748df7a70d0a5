/*
 * Koin definition objects for the current store's cart. One builds the writer from the CartDao,
 * and the other builds the summary reader, whose price sums are mapped from the query type to the
 * domain model.
 */
package app.di2

import androidx.lifecycle.Transformations
import cart2.CartSummaryRepository
import cart2.CartWriter
import cartdata.CartEntityDao
import cartdata.CartSummaryDao
import com.velrevo.data.db.dao.CartDao
import com.velrevo.data.db.entities.queries.QuerySumSpecialAndRegularPrice
import com.velrevo.domain.models.SumSpecialAndRegularPrice
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Writes of the cart of the current store (DataModules names it). */
object CartEntityDaoDefinition : (Scope, ParametersHolder) -> CartEntityDao {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CartEntityDao =
        CartWriter(scope.get(), scope.get<CartDao>())
}

/** Reads of the cart of the current store, with the price sums mapped to the domain model. */
object CartSummaryDaoDefinition : (Scope, ParametersHolder) -> CartSummaryDao {
    /**
     * Copies sumDiscount and sumCheaper by position.
     */
    private fun toDomain(sum: QuerySumSpecialAndRegularPrice) =
        SumSpecialAndRegularPrice(sum.sumDiscount, sum.sumCheaper)

    override fun invoke(scope: Scope, parameters: ParametersHolder): CartSummaryDao =
        CartSummaryRepository(scope.get(), scope.get(), ::toDomain) { live -> Transformations.map(live, ::toDomain) }
}
