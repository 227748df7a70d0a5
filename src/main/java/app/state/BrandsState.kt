/*
 * Brands loading states; only Success carries data, a BrandsList.
 */
package app.state

import com.velrevo.domain.models.priteno.BrandsList

sealed class BrandsState {
    object Idle: BrandsState()
    object Loading: BrandsState()

    data class Success(
        val brandsList: BrandsList
    ): BrandsState()
}
