/*
 * Fetches the brand list as a single Rx result.
 */
package app.contracts

import com.velrevo.domain.models.priteno.BrandsList
import io.reactivex.Single as q_2

interface BrandsService {
    fun fetchBrands(): q_2<BrandsList>
}
