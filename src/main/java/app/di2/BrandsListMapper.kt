/*
 * Builds a BrandsList from a JSON:API list response. The first argument is an empty string, and
 * the list holds one Brand per data item, in the same order.
 */
package app.di2

import com.velrevo.data.models.priteno.BrandAttributes
import com.velrevo.data.models.common.ResponseJsonApiList
import com.velrevo.domain.models.priteno.Brand
import com.velrevo.domain.models.priteno.BrandsList

internal class BrandsListMapper(
    private val receiver: app.catalog.CatalogRepository
): Function1<ResponseJsonApiList, BrandsList> {
    override fun invoke(p1: ResponseJsonApiList): BrandsList {
        // Every attribute read casts to BrandAttributes, so an item with any other attributes type
        // throws ClassCastException.
        return BrandsList(
            "",
            p1.data.map { Brand(it.id.toLong(), (it.attributes as BrandAttributes).name, (it.attributes as BrandAttributes).logoPath, (it.attributes as BrandAttributes).color, (it.attributes as BrandAttributes).departmentId, (it.attributes as BrandAttributes).slug, (it.attributes as BrandAttributes).storeId, (it.attributes as BrandAttributes).title) }
        )
    }
}
