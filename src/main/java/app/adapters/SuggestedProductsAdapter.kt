/*
 * Binds suggested cart products into rows that show a name, optional pum text, an image and a
 * price, and exposes add-button taps as LiveData. setNewData replaces the backing list and redraws
 * every row. Each bind attaches a fresh AddSuggestedClickListener, which reaches back through the
 * view holder's adapter property to post the product and row position to addClicks. Observers of
 * addClicks see only the latest tap.
 */
package app.adapters

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.credits.AppUtils
import app.json.PriceFormatter
import app.json.PumFormatter as TextDrawableHelper
import images.loadImage
import com.velrevo.R
import com.velrevo.domain.models.cart.SuggestedProductsInCart
import kotlinx.android.synthetic.main.item_suggested_product_in_cart.view.*
import io.reactivex.disposables.CompositeDisposable
import views.hide
import views.show

class SuggestedProductsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val disposables: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    /**
     * Holds the last add tap as the product paired with its adapter position; setting value
     * directly must happen on the main thread.
     */
    val addClicks = MutableLiveData<Pair<SuggestedProductsInCart, Int>>()

    /**
     * Public and mutable, so any direct change needs a matching notify call or the rows go stale.
     */
    val items = mutableListOf<SuggestedProductsInCart>()

    override fun getItemCount(): Int = items.size

    /** Replaces the suggestions shown with [products] and redraws the row. */
    fun setNewData(products: List<SuggestedProductsInCart>) {
        items.clear()
        items.addAll(products)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = with(holder.itemView) {
        (holder as SuggestedViewHolder).let {
            val cart = items[position]
            this.txvNameSuggestedProduct.text = cart.name
            val pum = cart.pum
            if (!pum.isNullOrEmpty()) {
                txvPumSuggestedProduct.show()
                txvPumSuggestedProduct.text = TextDrawableHelper.formatPum(listOf(pum))
            } else {
                txvPumSuggestedProduct.hide()
            }
            imvSuggestedProduct.loadImage(imageUrl = cart.imageAppUrl, errorImage = R.drawable.ic_product_placeholder, placeHolderDrawableRes = R.drawable.ic_product_placeholder)
            val price = cart.price
            // A missing special price counts as 0.0, meaning no discount is shown.
            val specialPrice = cart.specialPrice ?: 0.0

            // Example: price 10.0 with special 8.0 shows 8.0 in pink and 10.0 struck through,
            // while price 10.0 with no special shows 10.0 in black.
            when {
                price > 0 && specialPrice == 0.0 -> {
                    txvPriceSuggestedProduct.text = PriceFormatter.format(price)
                    txvPriceSuggestedProduct.setTextColor(ContextCompat.getColor(context, R.color.black700))
                    txvFullPriceSuggestedProduct.hide()
                }
                price > 0 && specialPrice > 0 -> {
                    txvPriceSuggestedProduct.setTextColor(ContextCompat.getColor(context, R.color.pink500))
                    txvPriceSuggestedProduct.text = PriceFormatter.format(specialPrice)

                    txvFullPriceSuggestedProduct.show()
                    txvFullPriceSuggestedProduct.text = PriceFormatter.format(price)
                    // OR-ing adds the strike-through while keeping the text view's existing paint
                    // flags.
                    txvFullPriceSuggestedProduct.paintFlags =
                        txvFullPriceSuggestedProduct.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                }
            }
            // Replaced on every bind so that a recycled row's listener carries this row's product,
            // not the one it showed before.
            btnAddSuggested.setOnClickListener(AddSuggestedClickListener(it, cart))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        SuggestedViewHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.item_suggested_product_in_cart, parent, false))

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // clear disposes any held subscriptions but leaves the container usable if the adapter is
        // attached again.
        disposables.clear()
    }

    inner class SuggestedViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        // Gives click listeners access to the owning adapter
        val adapter: SuggestedProductsAdapter
            get() = this@SuggestedProductsAdapter
    }
}
