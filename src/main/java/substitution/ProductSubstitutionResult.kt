/*
 * Outcome of a product substitution step; both success and error carry the products paired with
 * their substitutes.
 */
package substitution

import com.velrevo.domain.models.garreTro.ProductWithSubstitute

sealed class ProductSubstitutionResult {
    data class Success(val productsWithSubstitute: List<ProductWithSubstitute>) :
        ProductSubstitutionResult()

    data class Error(val productsWithSubstitute: List<ProductWithSubstitute>) :
        ProductSubstitutionResult()

}
