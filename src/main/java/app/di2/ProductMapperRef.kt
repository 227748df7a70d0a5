/*
 * Adapts ProductDomainMapper into a function type that turns a stored CartEntity into a
 * presentation ProductModel through mapFrom.
 */
package app.di2

import com.velrevo.data.db.entities.CartEntity
import com.velrevo.domain.models.products.ProductDomainMapper
import com.velrevo.presentation.models.ProductModel

class ProductMapperRef(private val mapper: ProductDomainMapper) : (CartEntity) -> ProductModel {
    override fun invoke(p1: CartEntity): ProductModel = mapper.mapFrom(p1)
}
