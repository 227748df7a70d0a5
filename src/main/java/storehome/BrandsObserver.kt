/*
 * LiveData observer that drives the brands component from BrandsState. Success fills the component
 * with the brand list and shows it, and both Loading and Idle hide it.
 */
package storehome

import androidx.lifecycle.Observer
import app.binding.FragmentFeaturedBinding as HomeSectionsBinding
import app.state.BrandsState
import views.hide
import views.show

class BrandsObserver<T>(private val binding: HomeSectionsBinding) : Observer<T> {
  override fun onChanged(state: T) {
    // A value that matches none of the three states leaves the component as it was.
    when (state) {
      is BrandsState.Success -> {
        binding.priteNoComponent.setBrands(state.brandsList.brands)
        binding.priteNoComponent.show()
      }
      is BrandsState.Loading -> {
        binding.priteNoComponent.hide()
      }
      is BrandsState.Idle -> {
        binding.priteNoComponent.hide()
      }
    }
  }
}
