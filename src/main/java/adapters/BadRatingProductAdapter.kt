/*
 * Shows a list of products, each with an image, name, formatted price, an optional problem message
 * and a checkbox, so the user can mark products. The adapter tracks each product's check in its
 * `isChecked` flag inside `products`, not in the view. Each throttled tap flips that flag and then
 * posts the product to `liveProducts`. The screen reads the result through `getCheckedProducts` or
 * `checkedProducts`. The constructor's `closure` is only handed back through `onSubmitClick`;
 * nothing here calls it.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import images.loadImage
import app.json.ErrorConsumer
import app.json.formatPrice
import com.jakewharton.rxbinding3.view.clicks
import com.velrevo.R
import com.velrevo.presentation.models.orderScore.BadRatingProductsList
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.item_support_products.view.*
import app.ui.util.gone
import app.ui.util.visible
import java.util.concurrent.TimeUnit

class BadRatingProductAdapter(private val closure: () -> Unit) : RecyclerView.Adapter<BadRatingProductAdapter.BadRatingViewHolder>() {

    /**
     * Holds the click subscriptions made in `onBindViewHolder`; it is created the first time a row
     * is bound.
     */
    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }
    /**
     * Backing list for every row. Taps change `isChecked` on its elements in place, and `items`
     * and `checkedProducts` read through this same list.
     */
    var products: MutableList<BadRatingProductsList> = mutableListOf()

    /** The products listed (the screen's name for them). */
    val items: MutableList<BadRatingProductsList> get() = products

    /** The products checked, in list order. */
    @get:JvmName("checkedProductsList")
    val checkedProducts: List<BadRatingProductsList> get() = getCheckedProducts()

    /** Called when a row's check changes. */
    val onSubmitClick: () -> Unit get() = closure
    /**
     * Set after the flag has been toggled, so observers see the product with its new `isChecked`
     * value.
     */
    val liveProducts = MutableLiveData<BadRatingProductsList>()

    /** The product whose check changed last. */
    val selectionLiveData: MutableLiveData<BadRatingProductsList> get() = liveProducts

    override fun getItemCount(): Int = products.size

    /**
     * Builds a fresh list on each call, keeping list order; it is empty when nothing is checked.
     */
    fun getCheckedProducts(): MutableList<BadRatingProductsList> {
        val checkedProducts = mutableListOf<BadRatingProductsList>()
        products.forEach {
            if (it.isChecked) checkedProducts.add(it)
        }
        return checkedProducts
    }

    override fun onBindViewHolder(holder: BadRatingViewHolder, position: Int) {
        val product = products[position]

        holder.itemView.run {

            imvProductRate.loadImage(
                url = product.productImageUrl,
                placeholder = R.drawable.ic_product_placeholder,
                error = R.drawable.ic_product_placeholder
            )
            txvProductRateName.text = product.productName
            txvProductRatePrice.text = product.price.formatPrice()


            // The row is hidden when the text is empty, so a recycled row never keeps another
            // product's message.
            if (product.availableProblem.isNotEmpty()) {
                txvProductRateMessage.text = product.availableProblem
                txvProductRateMessage.visible()
            } else {
                txvProductRateMessage.gone()
            }

            // Set from the model on every bind so a recycled checkbox shows this product's state,
            // not the previous one's.
            cbProductRateCheck.isChecked = product.isChecked

            // Ignore repeated taps within 500 ms
            disposables.add(
                cbProductRateCheck.clicks().throttleFirst(
                    500L,
                    TimeUnit.MILLISECONDS
                ).subscribe(
                    {
                        // Every entry with the same id is flipped, not just this row. For example,
                        // two entries with id 7 that are both false both become true. No notify
                        // call follows, so other rows keep their current checkbox views until they
                        // are rebound.
                        products.forEachIndexed { index, badRatingProductsList ->
                            if (badRatingProductsList.id == product.id) {
                                products[index].isChecked = !products[index].isChecked
                            }
                        }
                        liveProducts.value = product
                    },

                    ErrorConsumer
                )
            )
        }
    }

    /**
     * `attachToRoot` is false because RecyclerView attaches the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BadRatingViewHolder {
        return BadRatingViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_support_products, parent, false)
        )
    }

    inner class BadRatingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val adapter: BadRatingProductAdapter get() = this@BadRatingProductAdapter
    }
}
