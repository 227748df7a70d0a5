/*
 * LiveData observer that fills the featured screen's always-products section from
 * ProductsListState. A loaded list that is not empty sets the header title, caps the items and
 * replaces the adapter's contents. An empty list, Loading and Cleared all hide the section, and
 * Initial does nothing.
 */
package storehome

import androidx.lifecycle.Observer
import app.state.ProductsListState
import com.velrevo.R

class ProductsSectionObserver<T>(private val owner: FeaturedFragment) : Observer<T> {
  override fun onChanged(state: T) {
    with(owner) {
      when (state) {
        is ProductsListState.Initial -> {
        }
        is ProductsListState.ProductsLoaded -> {
          if (state.products.isEmpty()) {
            hideAlwaysProducts()
          } else {
            // The acquisition flag picks the title, and appConfigViewModel.value must be non-null
            // here or the !! throws.
            if (appConfigViewModel.value!!.isAcquisitionEnabled()) {
              binding.sectionHeader.setSectionTitle(getString(R.string.store_home_more_purchased_products_title))
            } else {
              binding.sectionHeader.setSectionTitle(getString(R.string.store_home_always_products_header_title))
            }
            // At most six products are shown; a shorter list gets a trailing null entry
            val mItems = arrayListOf<Product?>()
            // Exactly six products are copied with no trailing null. For example, 6 stays 6
            // entries, 9 becomes the first 6, and 4 becomes 5 entries with null last.
            if (state.products.size == 6) {
              mItems.addAll(state.products)
            } else {
              if (state.products.size > 6) {
                mItems.addAll(state.products.subList(0, 6))
              } else {
                mItems.addAll(state.products.toMutableList())
                mItems.add(mItems.size, null)
              }
            }

            getAlwaysProductsAdapter().apply {
              // isFirstOrder mirrors the same acquisition flag that chose the header title above.
              isFirstOrder = appConfigViewModel.value!!.isAcquisitionEnabled()
              products.clear()
              products.addAll(mItems)
              // The whole list is replaced, so a full notifyDataSetChanged redraws every row.
              notifyDataSetChanged()
            }
          }
        }
        is ProductsListState.Loading -> {
          hideAlwaysProducts()
        }
        is ProductsListState.Cleared -> {
         hideAlwaysProducts()
        }
      }
    }
  }
}
