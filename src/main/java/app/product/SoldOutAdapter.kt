/*
 * Binds a list of sold-out products into recycler rows. Each row shows either the product's chosen
 * substitute with an undo action, or a replace action when it has no substitute. updateList
 * replaces the backing items and redraws every row, and onBindViewHolder then fills each row from
 * items and wires its clicks. Replace and undo clicks are RxBinding streams limited to one per 500
 * ms, and their subscriptions collect in one shared CompositeDisposable that is cleared when the
 * adapter is detached from its RecyclerView. The view holder is an inner class, so a handler given
 * only the holder can still reach the adapter.
 */
package app.product

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.ProductEventsTracker
import app.json.ErrorConsumer
import formatting.format as toPrice
import com.velrevo.R
import com.velrevo.domain.models.garreTro.ProductWithSubstitute
import com.velrevo.presentation.models.SoldOutProductData
import app.extensions.setOnClickListenerPrices as bindPublicPrice
import com.jakewharton.rxbinding3.view.clicks
import extensions.setDrawableEnd
import images.loadImage
import kotlinx.android.synthetic.main.item_sold_out_product.view.*
import views.hide
import views.show
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions

class SoldOutAdapter(val storeNavigationEventsDispatcher: ProductEventsTracker) : RecyclerView.Adapter<SoldOutAdapter.SoldOutViewHolder>() {

    /**
     * Backing list read by position in onBindViewHolder and getItemCount; updateList replaces its
     * whole contents.
     */
    internal val items: MutableList<ProductWithSubstitute> = ArrayList()

    /**
     * Holds the click subscriptions of the bound items.
     */
    private val disposables = lazy { CompositeDisposable() }

    /**
     * Each bind sets the views of both the substitute branch and the no-substitute branch, because
     * rows are recycled and would otherwise keep the text or visibility of the product they showed
     * before.
     */
    override fun onBindViewHolder(holder: SoldOutViewHolder, position: Int) {
        val product = items[position]

        holder.itemView.run {
            txvSoldOutProduct.text = product.name
            imvSoldOutProduct.loadImage(
                url = product.imageMediumUrl,
                placeholder = R.drawable.ic_product_placeholder,
                error = R.drawable.ic_product_placeholder
            )

            txvSoldOutProductDescription.text = holder.formatPresentation(
                quantity = product.quantity,
                unit = product.unit,
                pum = product.pum,
                context = context
            )

            // Missing prices count as 0.0, so the choice below compares plain numbers.
            val price = product.price ?: 0.0
            val specialPrice = product.specialPrice ?: 0.0

            // The regular price is shown only when it is positive and there is no special price;
            // otherwise the special price is shown. For example, price 5.0 with special 0.0 shows
            // 5.0, price 5.0 with special 4.0 shows 4.0, and both null shows 0.0.
            txvProductPrice.text =
                (if (price > 0.0 && specialPrice == 0.0) price else specialPrice)
                    .toPrice()
            txvQuantityProductPrincipal.text = product.cartQuantity.toString()

            // Only a sponsored value of 0 gets the other-supermarkets price bound; any other value
            // hides that view.
            if (product.sponsored == 0) {
                txvPricesOtherSupermarkets.bindPublicPrice(product.publicPrice)
            } else {
                txvPricesOtherSupermarkets.hide()
            }

            val productSubstitute = product.productSubstitute
            if (productSubstitute != null) {
                txvUnitsReplaced.run {
                    // cartQuantity is both the plural selector and the format argument, so 1 picks
                    // the singular form and 3 picks the plural form showing 3.
                    text = context.resources.getQuantityString(
                        R.plurals.title_units_replaced,
                        productSubstitute.cartQuantity,
                        productSubstitute.cartQuantity
                    )

                    setDrawableEnd(R.drawable.ic_arrow_top_and_bottom, 1)
                }

                txvProductSubstitute.text = productSubstitute.name
                imvProductSubstitute.loadImage(
                    url = productSubstitute.imageMediumUrl,
                    placeholder = R.drawable.ic_product_placeholder,
                    error = R.drawable.ic_product_placeholder
                )

                val substitutePrice = productSubstitute.price ?: 0.0
                val substituteSpecialPrice = productSubstitute.specialPrice ?: 0.0

                // Uses the same rule as the main price: the substitute's regular price when it is
                // positive with no special price, otherwise its special price.
                txvProductSubstitutePrice.text =
                    (if (substitutePrice > 0.0 && substituteSpecialPrice == 0.0) substitutePrice else substituteSpecialPrice).toPrice()

                txvQuantityProductSubstitute.text = productSubstitute.cartQuantity.toString()
                txProductSubstituteDescription.text = holder.formatPresentation(
                    quantity = productSubstitute.quantity,
                    unit = productSubstitute.unit,
                    pum = productSubstitute.pum,
                    context = context
                )

                // With a substitute, the sold-out notice and replace action give way to the
                // substitute card and undo action; the else branch reverses this.
                cnlPeriodicallySoldOut.hide()
                txvActionReplace.hide()

                cnlInfoProductSubstitute.show()
                txvActionUndo.show()
            } else {
                cnlInfoProductSubstitute.hide()
                txvActionUndo.hide()

                cnlPeriodicallySoldOut.show()
                txvActionReplace.show()
            }

            // A missing id is passed to the click actions as 0L and a missing name as an empty
            // string.
            val productId = product.id ?: 0L
            val quantity = product.cartQuantity
            val name = product.name.orEmpty()
            val hasReplacement = product.hasReplacement

            txvPricesOtherSupermarkets.setOnClickListener(ProductRemoveClickListener(holder, productId))
            // throttleFirst lets only the first click in each 500 ms window through, so a double
            // tap fires the action once; errors go to the crashlytics consumer, and completion is
            // ignored. Every bind adds two subscriptions to the shared container, and they stay
            // there until onDetachedFromRecyclerView clears it.
            disposables.value.add(
                txvActionReplace.clicks()
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(
                        SoldOutProductAction(
                            holder,
                            hasReplacement,
                            productId,
                            quantity,
                            name
                        ),
                        ErrorConsumer.crashlyticsError,
                        Functions.EMPTY_ACTION,
                        Functions.emptyConsumer()
                    )
            )

            // The undo action gets the position captured at this bind, not the holder's position
            // at click time.
            disposables.value.add(
                txvActionUndo.clicks()
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(
                        ClearSubstituteAction(holder, position),
                        ErrorConsumer.crashlyticsError,
                        Functions.EMPTY_ACTION,
                        Functions.emptyConsumer()
                    )
            )
        }
    }

    /**
     * Inflates without attaching to parent, because RecyclerView adds the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SoldOutViewHolder {
        return SoldOutViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_sold_out_product,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Releases the click subscriptions of the bound items.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // clear() disposes every stored subscription but keeps the container usable, so binds
        // after a later reattach can still add to it; reading value here creates the container if
        // no row was ever bound.
        disposables.value.clear()
    }

    internal val mutableSoldOutData = MutableLiveData<SoldOutProductData>()

    /**
     * Exposes mutableSoldOutData to observers as a read-only LiveData.
     */
    internal val soldOutData: LiveData<SoldOutProductData> = mutableSoldOutData

    /** Shows these sold-out products, each with its substitute if it has one. */
    fun updateList(products: List<ProductWithSubstitute>) {
        // After the list is replaced, notifyDataSetChanged rebinds every row, with no per-item
        // diff.
        items.clear()
        items.addAll(products)
        notifyDataSetChanged()
    }

    inner class SoldOutViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Lets handlers that receive only the holder reach the enclosing adapter.
         */
        val adapter: SoldOutAdapter
            get() = this@SoldOutAdapter

        /**
         * Returns an empty string when quantity is null or empty. Without a pum it uses the format
         * with quantity and unit; otherwise it uses the format that also includes pum.
         */
        fun formatPresentation(quantity: String?, unit: String?, pum: String?, context: android.content.Context): String {
            return when {
                quantity.isNullOrEmpty() -> ""
                pum.isNullOrEmpty() -> context.getString(
                    R.string.general_item_cart_presentation_without_pum,
                    quantity,
                    unit
                )
                else -> context.getString(
                    R.string.general_item_cart_presentation,
                    quantity,
                    unit,
                    pum
                )
            }
        }
    }
}
