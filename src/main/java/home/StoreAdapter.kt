/*
 * Shows stores as mini cards in a RecyclerView. Each card is coloured with the store's colour
 * code, and its opacity, enabled state and state label come from its business status. updateItems
 * replaces the whole backing list, and onBindViewHolder reads from that list by position. Card
 * taps are throttled and passed, with the holder and store, to a StoreLiveDataConsumer. Those
 * subscriptions go into the shared disposables bag, which is cleared when the adapter is detached.
 * The cart badge can show only for available stores.
 */
package home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.velrevo.R
import com.velrevo.domain.models.StoreStatus
import com.velrevo.presentation.models.Store
import compat.ContextColors
import errors.ErrorHandlers
import com.jakewharton.rxbinding3.view.clicks
import extensions.dpToPx
import extensions.parseColor
import extensions.setTextOrHide
import functions.RxFunctions
import images.loadImage
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.item_home_store_card_mini.view.*
import io.reactivex.disposables.CompositeDisposable as DisposableBag
import androidx.lifecycle.LiveData
import views.hide
import views.show
import app.util.Event

class StoreAdapter : RecyclerView.Adapter<StoreAdapter.StoreViewHolder>() {

    /**
     * Backing list for getItemCount and onBindViewHolder; updateItems replaces its contents
     * wholesale.
     */
    val stores = mutableListOf<Store>()
    /**
     * Collects the click subscription made on each bind; emptied in onDetachedFromRecyclerView.
     */
    val disposables = DisposableBag()
    /**
     * One stream shared by every holder through storeLiveData; storeClicked is derived from it.
     */
    val events = MutableLiveData<Event<Store>>()

    /** The tapped stores, each once. */
    val storeClicked: LiveData<Store> = events.contents()

    /**
     * Clearing before adding leaves the list equal to items, and an empty input leaves no rows. No
     * diff is computed, so notifyDataSetChanged rebinds every visible row.
     */
    fun updateItems(items: List<Store>) {
        stores.clear()
        stores.addAll(items)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: StoreViewHolder, position: Int): Unit = with(holder) {

        // RecyclerView only asks for positions below getItemCount, which is stores.size.
        val store = stores[position]

        // Inside run, bare members such as radius, cardElevation, isClickable and context belong
        // to this card view.
        itemView.mcvSpecializedStoreCardMainContent.run {

            txvStoreCardTitle.setTextOrHide(store.title)
            txvStoreCardTitle.setTextColor(ContextColors.getColor(context, R.color.white))
            itemView.imvStoreCardLogo.loadImage(url = store.imageSmallUrl, placeholder = null, error = null)
            // Container and card get the same parsed colour, so the card does not stand out from
            // its container.
            itemView.clSpecializedStoreCardContainer.setBackgroundColor(
                parseColor(
                    store.colorCode
                )
            )
            itemView.mcvSpecializedStoreCardMainContent.setCardBackgroundColor(
                parseColor(
                    store.colorCode
                )
            )

            // Each listed status sets enabled, alpha and label, so a recycled row does not keep
            // the last store's look. Any other status falls to else and keeps the row's previous
            // state. For example, CLOSED gives an enabled row at half opacity with the closed
            // label shown.
            when (store.businessStatus) {
                StoreStatus.AVAILABLE -> {
                    itemView.isEnabled = true
                    itemView.mcvSpecializedStoreCardMainContent.alpha = 1F
                    itemView.txvStoreCardState.run {
                        setText("")
                        isGone = true
                    }
                }

                StoreStatus.CLOSED -> {
                    itemView.isEnabled = true
                    itemView.mcvSpecializedStoreCardMainContent.alpha = 0.5F
                    itemView.txvStoreCardState.run {
                        text = context.getString(R.string.general_store_state_closed)
                        isGone = false
                    }
                }

                StoreStatus.UNAVAILABLE -> {
                    // UNAVAILABLE is the only status here that disables the row.
                    itemView.isEnabled = false
                    itemView.mcvSpecializedStoreCardMainContent.alpha = 0.5F
                    itemView.txvStoreCardState.run {
                        text = context.getString(R.string.general_store_state_unavailable)
                        isGone = false
                    }
                }

                else -> {}
            }

            radius = dpToPx(8f)
            cardElevation = dpToPx(1f)

            isClickable = true
            isFocusable = true

            // Stores that are not available never show the cart badge, whatever their cart
            // quantity.
            if (store.businessStatus == StoreStatus.AVAILABLE) { showOrHideShoppingCartMiniStore(itemView, store) } else { cnlShoppingCartStoreMini.hide() }

            // throttleFirst passes the first click and drops any further clicks within 500 ms. For
            // example, taps at 0, 200 and 600 ms emit only at 0 and 600.
            disposables.add(
                itemView.clSpecializedStoreCardContainer.clicks()
                    .throttleFirst(500L, TimeUnit.MILLISECONDS)
                    .subscribe(
                        StoreLiveDataConsumer(
                            holder,
                            store
                        ), ErrorHandlers.DEFAULT_ON_ERROR, RxFunctions.DEFAULT_ON_COMPLETE, RxFunctions.DEFAULT_ON_SUBSCRIBE
                    )
            )
        }
    }

    /**
     * Picks the badge state from quantityProductsInCart. -1 shows the badge with only the progress
     * bar, 0 hides the badge, and any other value shows the cart icon and the count. For example,
     * 3 shows "3" beside the icon.
     */
    private fun showOrHideShoppingCartMiniStore(view: View, store: Store) {

        when (store.quantityProductsInCart) {
            -1L -> {
                view.cnlShoppingCartStoreMini.show()
                view.pbLoadingStoreMini.show()
                view.imvShoppingCartStore.hide()
                view.txvCartCounterStore.hide()
            }

            0L -> {
                view.cnlShoppingCartStoreMini.hide()
            }

            else -> {
                view.txvCartCounterStore.text = store.quantityProductsInCart.toString()
                view.cnlShoppingCartStoreMini.show()
                view.pbLoadingStoreMini.hide()
                view.imvShoppingCartStore.show()
                view.txvCartCounterStore.show()
            }
        }
    }

    /**
     * inner, so each holder can reach the adapter's events stream.
     */
    inner class StoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) { val storeLiveData get() = events }

    /**
     * Ends all click subscriptions before the adapter leaves its RecyclerView. clear, unlike
     * dispose, keeps the bag usable if the adapter is attached again.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        disposables.clear()
        super.onDetachedFromRecyclerView(recyclerView)
    }

    override fun getItemCount() = stores.size

    /**
     * attachToRoot is false because RecyclerView adds the item view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreViewHolder =
        StoreViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_home_store_card_mini,
                parent,
                false
            )
        )
}
