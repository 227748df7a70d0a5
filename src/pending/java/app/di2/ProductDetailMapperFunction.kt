/*
 * Wraps ProductDetailResponseMapper as a function, so a ResponseJsonApi maps to a domain
 * ProductDetail through mapToDomainProductDetail on every invocation.
 */
package app.di2

import app.credits.ProductDetailResponseMapper
import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.domain.models.ProductDetail

internal class ProductDetailMapperFunction(repository: ProductDetailResponseMapper) : (ResponseJsonApi) -> ProductDetail {

	private var repository: ProductDetailResponseMapper = repository

	override fun invoke(p1: ResponseJsonApi): ProductDetail {
		return repository.mapToDomainProductDetail(p1)
	}

}
