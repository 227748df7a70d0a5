/*
 * Binds one store to a StoreCardView. It sets title, subtitle and logo, a two-colour gradient
 * background, a state from the business status, and a cart badge for available stores. Child views
 * are looked up through findCachedView by id and cast to their widget types. observeClicks is
 * separate from bind: it subscribes a throttled click stream on the card content and adds it to
 * the caller's disposable bag, which the caller must clear.
 */
package home

import android.graphics.drawable.GradientDrawable
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.velrevo.R
import com.velrevo.R.id as ViewIds
import com.velrevo.domain.models.StoreStatus
import com.velrevo.presentation.models.Store
import io.reactivex.functions.Consumer as ValueConsumer
import errors.ErrorHandlers
import com.jakewharton.rxbinding3.view.clicks
import extensions.createGradient
import functions.RxFunctions
import java.util.concurrent.TimeUnit
import io.reactivex.disposables.CompositeDisposable as DisposableBag
import views.hide
import views.show
import app.ui.listeners.StoreCardView

/**
 * compositeDisposable is owned by the caller and receives every subscription made by
 * observeClicks.
 */
class StoreCardViewHolder(val view: StoreCardView, val compositeDisposable: DisposableBag) : RecyclerView.ViewHolder(view) {

    fun bind(data: Store) {
        view.run {
            title = data.title
            description = data.subtitle
            setLogoImage(data.imageSmallUrl)

            // colorCode is the gradient's start colour and secondaryColorCode its end colour.
            val (colorStart, colorEnd) = data.colorCode to data.secondaryColorCode
            val mainContent = view.findCachedView(ViewIds.mcvStoreCardMainContent) as com.google.android.material.card.MaterialCardView
            mainContent.background =
                createGradient(colorStart, colorEnd, 8F, GradientDrawable.Orientation.RIGHT_LEFT)

            // AVAILABLE clears any earlier state, and CLOSED and UNAVAILABLE pass their localized
            // labels to the view. Other statuses leave the view's previous state.
            when (data.businessStatus) {
                StoreStatus.AVAILABLE -> {
                    resetState()
                }

                StoreStatus.CLOSED -> {
                    setIsClosedNow(context.getString(R.string.general_store_state_closed))
                }

                StoreStatus.UNAVAILABLE -> {
                    setIsUnavailable(context.getString(R.string.general_store_state_unavailable))
                }

                else -> {}
            }

            if (data.businessStatus == StoreStatus.AVAILABLE) {

                // -1 shows the badge with only the progress bar, and 0 hides the badge. Any other
                // count is written into the counter text and shown with the cart icon; for
                // example, 5 shows "5".
                when (data.quantityProductsInCart) {
                    -1L -> {
                        findCachedView(ViewIds.cnlShoppingCartStore).show()
                        findCachedView(ViewIds.imvShoppingCartStore).hide()
                        findCachedView(ViewIds.txvCartCounterStore).hide()
                        findCachedView(ViewIds.pbLoadingStoreMini).show()
                    }

                    0L -> {
                        findCachedView(ViewIds.cnlShoppingCartStore).hide()
                    }

                    else -> {
                        (findCachedView(ViewIds.txvCartCounterStore) as AppCompatTextView).text = data.quantityProductsInCart.toString()
                        findCachedView(ViewIds.cnlShoppingCartStore).show()
                        findCachedView(ViewIds.pbLoadingStoreMini).hide()
                        findCachedView(ViewIds.imvShoppingCartStore).show()
                        findCachedView(ViewIds.txvCartCounterStore).show()
                    }
                }
            } else {

                // Any status other than AVAILABLE hides the badge whatever the cart quantity.
                view.findCachedView(ViewIds.cnlShoppingCartStore).hide()
            }


        }
    }

    /**
     * Each call adds a new subscription, so two calls on one holder run callback twice per
     * accepted click. Taps within 500 ms of an accepted one are dropped.
     */
    fun observeClicks(callback: () -> (Unit)) {
        // Clicks come from the constraint layout cnlStoreCardMainContent, not from the card
        // mcvStoreCardMainContent that bind paints.
        val mainContent = view.findCachedView(ViewIds.cnlStoreCardMainContent) as androidx.constraintlayout.widget.ConstraintLayout
        mainContent.clicks()
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe(
                ClickConsumer<Unit>(callback),
                ErrorHandlers.DEFAULT_ON_ERROR,
                RxFunctions.DEFAULT_ON_COMPLETE,
                RxFunctions.DEFAULT_ON_SUBSCRIBE
            ).run(compositeDisposable::add)
    }

    /**
     * Adapts a no-argument callback to an Rx Consumer; the emitted Unit value is ignored.
     */
    internal class ClickConsumer<T : Any>(private val callback: () -> (Unit)) : ValueConsumer<Unit> {
        override fun accept(value: Unit) {
            callback.invoke()
        }
    }
}
