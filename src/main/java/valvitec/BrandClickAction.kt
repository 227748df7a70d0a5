/*
 * Passes each click to the adapter's onBrandClick with the brand id and the holder's current
 * position.
 */
package valvitec

import com.velrevo.domain.models.priteno.Brand

import io.reactivex.functions.Consumer as d_2

class BrandClickAction<T>(
    val holder: BrandListAdapter.BrandViewHolder,
    val brand: Brand
) : d_2<T> {
    override fun accept(t: T) {
        holder.adapter.onBrandClick(brand.id, holder.adapterPosition)
    }
}
