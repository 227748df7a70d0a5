/*
 * RecyclerView adapter that lists substitute products and turns the user's pick into a
 * SubstituteProductData posted on substituteLiveData, which is exposed read-only as
 * substituteData. updateData replaces the products list and rebinds every row. Each bind fills in
 * the unit, name, image, optional PUM text, price block and cart counter, and wires the click
 * handlers. Clicks on the replace button are throttled, and their subscriptions are collected in
 * one CompositeDisposable that is cleared when the adapter leaves its RecyclerView. The handlers
 * reach back into the adapter through SubstituteViewHolder.adapter to get the tracker and the live
 * data.
 */
package app.product

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.view.clicks
import com.velrevo.R
import com.velrevo.presentation.models.ProductModel
import com.velrevo.presentation.models.SubstituteProductData
import app.analytics.events.ProductEventsTracker
import app.ui.util.gone
import app.ui.util.invisible
import app.ui.util.visible
import images.loadImage
import app.json.ErrorConsumer
import formatting.format
import app.json.formatPum
import app.pricing.calculateSavings
import app.extensions.setOnClickListenerPrices as setTextNotNull
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.item_substitute_product.view.*
import java.util.concurrent.TimeUnit

class SubstituteProductAdapter(private val storeId: Long, private val cartQuantity: Int, val storeNavigationEventsDispatcher: ProductEventsTracker, private val showPum: Boolean) : RecyclerView.Adapter<SubstituteProductAdapter.SubstituteViewHolder>() {

    /**
     * Created lazily on the first bind; every bind adds one replace-button subscription, and all
     * of them are released together in onDetachedFromRecyclerView.
     */
    private val disposables by lazy { CompositeDisposable() }
    /**
     * Written by SubstituteSelectConsumer when a substitute is picked; observers outside should
     * read it through substituteData.
     */
    val substituteLiveData = MutableLiveData<SubstituteProductData>()
    val products = mutableListOf<ProductModel>()

    val substituteData: LiveData<SubstituteProductData>
        get() = substituteLiveData

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SubstituteViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_substitute_product, parent, false))

    override fun onBindViewHolder(holder: SubstituteViewHolder, position: Int) {
        products[position].run {
            with(holder.itemView) {
                // The unit line needs both quantity and unit; if either is null or empty, the line
                // is hidden with gone.
                if (quantity.isNullOrEmpty() || unit.isNullOrEmpty()) txvUnitProduct.gone()
                else {
                    txvUnitProduct.visible()
                    txvUnitProduct.text = context.getString(R.string.general_unit, quantity, unit)
                }
                txvNameProduct.text = name
                imvImageProduct.loadImage(url = imageAppUrl, placeholder = R.drawable.ic_product_placeholder, error = R.drawable.ic_product_placeholder)
                // PUM text shows only when the adapter was built with showPum set and the product
                // has a non-empty pum.
                if (pum.isNullOrEmpty() || !showPum) txvPumDescription.gone()
                else {
                    txvPumDescription.visible()
                    txvPumDescription.text = pum.formatPum()
                }
                // Missing prices count as zero, so a product with no price shows no price or
                // savings.
                val price = price ?: 0.0
                val specialPrice = specialPrice ?: 0.0
                val discountPercentage = discountPercentage
                // There are three cases: a regular price only (black, no strike-through), a
                // regular price plus a special price (special in pink, regular struck through), or
                // anything else, which blanks the price. For example, price 10.0 with specialPrice
                // 8.0 takes the second branch, and price 0.0 takes the last.
                when {
                    price > 0.0 && specialPrice == 0.0 -> {
                        txvSaveMoney.invisible()
                        txvPrice.run {
                            text = price.format()
                            setTextColor(ContextCompat.getColor(context, R.color.black700))
                        }
                        txvPriceFull.gone()
                    }
                    price > 0.0 && specialPrice > 0.0 -> {
                        // The savings line shows only for a positive percentage; a null percentage
                        // hides it.
                        discountPercentage?.toDouble()?.let { percentage ->
                            if (percentage > 0) {
                                // The savings amount comes from calculateSavings on the two
                                // prices, but the percentage shown is the model's own
                                // discountPercentage rather than a value derived from them.
                                val savings = calculateSavings(price, specialPrice)
                                txvSaveMoney.visible()
                                txvSaveMoney.text = context.getString(R.string.general_save_product_suggested, savings.format(), percentage.toString())
                            } else txvSaveMoney.invisible()
                        } ?: txvSaveMoney.invisible()
                        txvPrice.run {
                            setTextColor(ContextCompat.getColor(context, R.color.pink500))
                            text = specialPrice.format()
                        }
                        txvPriceFull.run {
                            visible()
                            text = price.format()
                            // The OR adds strike-through while keeping the view's other paint
                            // flags.
                            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                        }
                    }
                    else -> {
                        txvSaveMoney.invisible()
                        txvPrice.text = ""
                        txvPriceFull.gone()
                    }
                }
                // Only products with sponsored == 0 show the other-supermarkets line, filled with
                // publicPrice through setTextNotNull.
                if (sponsored == 0) {
                    txvPricesOtherSupermarkets.setTextNotNull(publicPrice)
                } else txvPricesOtherSupermarkets.gone()
                // The same cartQuantity, fixed when the adapter is built, is shown on every row; 0
                // hides the counter.
                if (cartQuantity != 0) txvCartCounter.run {
                    text = cartQuantity.toString()
                } else txvCartCounter.gone()
                txvPricesOtherSupermarkets.setOnClickListener(SubstituteInfoClickListener(holder, this@run))
                // throttleFirst lets the first click through and drops further clicks for one
                // second, so a double tap posts only one selection; errors go to ErrorConsumer.
                txvReplaceProduct.clicks().throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe(SubstituteSelectConsumer(holder, this@run, this@SubstituteProductAdapter.storeId), ErrorConsumer).apply {
                        disposables.add(this)
                    }
            }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // clear() disposes the held subscriptions but leaves the container usable, so binds after
        // a later attach can still add to it.
        disposables.clear()
    }

    /** Shows these substitutes in place of the ones shown before. */
    fun updateData(substitutes: List<ProductModel>) {
        products.clear()
        products.addAll(substitutes)
        // Every visible row is rebound, because no per-item diff is computed.
        notifyDataSetChanged()
    }

    override fun getItemCount() = products.size

    /**
     * Declared inner so that its adapter getter can return the enclosing adapter instance.
     */
    inner class SubstituteViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // Owning adapter, reached by the click handlers bound to this holder
        val adapter: SubstituteProductAdapter
            get() = this@SubstituteProductAdapter
    }
}
