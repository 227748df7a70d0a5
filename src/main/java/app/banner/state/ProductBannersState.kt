/*
 * Product banner state with four cases; only Success holds the products, while Empty and Failure
 * carry nothing.
 */
package app.banner.state

import com.velrevo.presentation.models.banners.ProductBanner

sealed class ProductBannersState {
  object Loading : ProductBannersState()
  data class Success(val products : List<ProductBanner>)
    : ProductBannersState()
  object Failure : ProductBannersState()
  object Empty : ProductBannersState()
}
