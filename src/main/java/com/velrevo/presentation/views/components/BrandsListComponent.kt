/*
 * Shows a horizontal strip of brands: a RecyclerView whose layout manager sizes each item from the
 * list width, backed by one adapter that setBrands fills and that receives the click callback. The
 * section header is visible only while the list has brands, and the layout editor preview loads
 * six sample brands.
 */
package com.velrevo.presentation.views.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import valvitec.BrandListAdapter
import valvitec.ItemSpacingDecoration
import com.velrevo.R
import com.velrevo.domain.models.priteno.Brand
import kotlinx.android.synthetic.main.item_brand_room.view.*

class BrandsListComponent(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    private val brandsListAdapter: BrandListAdapter by lazy { BrandListAdapter() }

    // Assigning a callback also copies it to the adapter; the default no-op is never passed on, so
    // the adapter's onBrandClick stays untouched until this is set.
    var onBrandSelected: (id: Long, position: Int) -> Unit = { _, _ -> }
        set(value) {
            field = value
            brandsListAdapter.onBrandClick = value
        }

    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.item_brand_room, this, true)

        val layoutManager = object : LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {
            override fun checkLayoutParams(lp: RecyclerView.LayoutParams): Boolean {
                // Each brand item takes a fixed share of the list width
                lp.width = (0.264 * width).toInt()
                return true
            }
        }

        rcvPriteNo.layoutManager = layoutManager
        rcvPriteNo.setHasFixedSize(true)
        rcvPriteNo.adapter = brandsListAdapter

        // The count is passed as a lambda so the decoration reads the size after each setBrands
        // call, not the empty size at creation.
        rcvPriteNo.addItemDecoration(ItemSpacingDecoration(context) { brandsListAdapter.itemCount })

        if (isInEditMode)
            (0 until 6).map {
                Brand(
                    it.toLong(),
                    "Marca $it",
                    "",
                    "FFF",
                    it.toLong(),
                    "slug$it",
                    it.toLong(),
                    "Marca $it"
                )
            }.let(this::setBrands)
    }

    // Replaces the contents instead of appending and redraws every row.
    fun setBrands(brandsList: List<Brand>) {
        brandsListAdapter.apply {
            brands.clear()
            brands.addAll(brandsList)
            notifyDataSetChanged()
        }

        cvSectionHeaderBrandRooms.run { visibility = if (brandsList.isNotEmpty()) View.VISIBLE else View.GONE }

    }

}
