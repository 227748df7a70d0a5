/*
 * Toggles a ProductDetailFragment's product description between full length and two lines each
 * time a Unit arrives. It keeps no field of its own: the current text of the txvShowMoreDetail
 * label is the state. The description comes from the first product in productListViewModel. The
 * new label is assigned only after the chosen branch has called addToCart, updated the detail text
 * and, when collapsing, scrolled the story view.
 */
package app.evnodor

import androidx.core.widget.NestedScrollView
import com.google.android.material.textview.MaterialTextView
import com.leanplum.internal.Operation
import com.velrevo.R
import extensions.setTextValue
import io.reactivex.functions.Consumer
import utils.getVisibleTop

internal class DescriptionToggleConsumer<T>(private val productDetailFragment: ProductDetailFragment) :
    Consumer<T> {

    override fun accept(t: T) {
        t as Unit
        // No products, an empty list or a null description leaves both the label and the text
        // untouched.
        productDetailFragment.productListViewModel.products?.firstOrNull()?.description?.let {
            val viewMoreText = productDetailFragment.findViewCached<MaterialTextView>(
                R.id.txvShowMoreDetail
            )
            // Any label other than btn_view_more, including an unset one, is treated as expanded
            // and takes the collapse branch.
            viewMoreText.text = if (viewMoreText.text ==
                productDetailFragment.getString(R.string.btn_view_more)
            ) {
                productDetailFragment.addToCart("opened", "details")

                Operation.runOnUiThread(ContainerTransitionRunnable(it, productDetailFragment))

                productDetailFragment.findViewCached<MaterialTextView>(
                    R.id.txvDetailProduct
                ).apply { maxLines = Integer.MAX_VALUE }.setTextValue(it)

                productDetailFragment.getString(R.string.btn_view_less)
            } else {
                productDetailFragment.addToCart("closed", "details")

                val scrollTo = productDetailFragment.findViewCached<MaterialTextView>(
                    R.id.txvTitleDetails
                ).getVisibleTop(
                    productDetailFragment.findViewCached<NestedScrollView>(
                        R.id.nsvProductDetailStory
                    )
                )

                productDetailFragment.findViewCached<NestedScrollView>(
                    R.id.nsvProductDetailStory
                ).smoothScrollTo(0, scrollTo)

                productDetailFragment.findViewCached<MaterialTextView>(
                    R.id.txvDetailProduct
                ).apply { maxLines = 2 }.setTextValue(it)

                productDetailFragment.getString(R.string.btn_view_more)
            }
        }
    }
}
