/*
 * Reacts to department loading results by driving the department screen of a ShelvesFragment. A
 * Success result passes a copy of the department to the cart view model, rebuilds the shelf tabs
 * and product pager, and hides the shimmer. It then resolves any pending deep link from the
 * fragment's productsArgs and calls requestShelves. Loading restarts the shimmer, and Idle shows a
 * not-found dialog whose dismissal runs BackPressedFunction. The observer keeps no state of its
 * own and only reads and writes fields on the fragment, so the fragment's binding must be non-null
 * whenever a Success, Loading or Idle value arrives.
 */
package storehome

import androidx.lifecycle.Observer
import app.binding.HomeScreenBinding
import app.binding.*
import app.department.DepartmentPagerAdapter
import app.dialogs.DeepLinkErrorDialog
import app.state.DepartmentResult
import com.velrevo.R
import com.velrevo.domain.models.department.Shelf
import com.velrevo.presentation.views.activities.ProductDetailActivity
import views.hide
import views.show

/**
 * The constructor binding is used only to show the tabs and pager after a Success. Every other
 * view change goes through fragment.binding.
 */
class DepartmentStateObserver2(
    val binding: HomeScreenBinding,
    val fragment: ShelvesFragment,
) : Observer<DepartmentResult?> {
    override fun onChanged(departmentState: DepartmentResult?) {
        when (departmentState) {
            is DepartmentResult.Success -> {
                val departmentEntity = departmentState.department
                fragment.departmentName = departmentState.department.name
                // The cart view model gets the result of copy() rather than the instance held by
                // departmentState.
                fragment.cartViewModel.department = departmentEntity.copy()
                val shelves: List<Shelf> = departmentState.department.shelves
                fragment.binding!!.also { binding ->
                    binding.tblDepartmentShelves.removeAllTabs()
                    for (shelf in shelves) {
                        binding.tblDepartmentShelves.also {
                            val tab = it.newTab()
                            tab.text = shelf.name
                            tab.tag = shelf.id
                            // The second argument is true only while the layout is empty, so with
                            // three shelves the first becomes selected and the other two are added
                            // unselected.
                            it.addTab(tab, it.tabCount == 0)
                        }
                    }
                    // The pager is rebuilt on every Success. The story id goes to the pager unless
                    // the deep-link type is "product", where it is handed to ProductDetailActivity
                    // below instead.
                    binding.vpDepartmentProducts.adapter = DepartmentPagerAdapter(
                        fragment.childFragmentManager,
                        fragment.productsArgs.shelfId.toInt(),
                        fragment.departmentName,
                        fragment.departmentId,
                        fragment.productsArgs.bannerId.toInt(),
                        if (fragment.productsArgs.type != "product") fragment.productsArgs.storyId else null,
                    )
                    fragment.hideLoadingState()
                }

                // Here binding is the observer's constructor property, not the lambda parameter
                // above that shadowed it with fragment.binding.
                binding.tblDepartmentShelves.show()
                binding.vpDepartmentProducts.show()
                fragment.binding!!.shimmerLayout.also { layout ->
                    layout.hide()
                    layout.stopShimmer()
                }

                // Resolve a pending deep link against the loaded department
                departmentState.department.also { entity ->
                    if (fragment.productsArgs.type.isBlank()) return@also
                    when (fragment.productsArgs.type) {
                        "product" -> {
                            fragment.context?.also { context ->
                                val hasProduct =
                                    entity.shelves.any { shelf -> shelf.products.any { product -> product.id == fragment.productsArgs.productId } }
                                if (hasProduct) {
                                    ProductDetailActivity.start(
                                        context,
                                        fragment.productsArgs.productId,
                                        isDeepLink = true,
                                        storyId = fragment.productsArgs.storyId,
                                        showVideo = false,
                                        departmentId = fragment.productsArgs.departmentId,
                                        shelfId = fragment.productsArgs.shelfId,
                                    )
                                } else {
                                    val modal = DeepLinkErrorDialog().also {
                                        it.setTitle(fragment.getString(R.string.general_product))
                                        // Dismissing the dialog hands the fragment and the loaded
                                        // department to ProductNotFoundAction.
                                        it.dismissAction = ProductNotFoundAction(fragment, entity)
                                    }
                                    modal.show(fragment.childFragmentManager, "DeepLinkNotFoundDialog")
                                }
                            }
                        }

                        "shelf" -> {
                            // shelf is true when any shelf id equals the linked shelf id. A match
                            // needs no action here, since the pager already received that shelf
                            // id.
                            val shelf = entity.shelves.any { shelf ->
                                shelf.id == fragment.productsArgs.shelfId
                            }
                            if (!shelf) {
                                val modal = DeepLinkErrorDialog().also {
                                    it.setTitle(fragment.getString(R.string.general_shelf))
                                    it.dismissAction = ReloadAction(fragment)
                                }
                                modal.show(fragment.childFragmentManager, "DeepLinkNotFoundDialog")
                            }
                        }
                    }

                    // This is reached for every non-blank type, including types with no branch
                    // above such as "department".
                    fragment.arguments?.remove("deepLink")
                }

                fragment.requestShelves()
            }

            is DepartmentResult.Loading -> fragment.binding!!.shimmerLayout.also {
                it.show()
                // Stopping before starting restarts the shimmer even if it was already running.
                it.stopShimmer()
                it.startShimmer()
            }

            is DepartmentResult.Idle -> {
                // Only "department", "product" and "shelf" set a title. Any other type leaves the
                // dialog's default title.
                val modal = DeepLinkErrorDialog().also { modal ->
                    when (fragment.productsArgs.type) {
                        "department" -> modal.setTitle(fragment.getString(R.string.general_department))
                        "product" -> modal.setTitle(fragment.getString(R.string.general_product))
                        "shelf" -> modal.setTitle(fragment.getString(R.string.general_shelf))
                    }
                    // Dismissing this dialog runs BackPressedFunction with the fragment.
                    modal.dismissAction = BackPressedFunction(fragment)
                }

                modal.show(fragment.childFragmentManager, "DeepLinkNotFoundDialog")
            }

            else -> {}
        }
    }
}
