/*
 * Shows the cart's total savings plus a bines discount, and opens the savings summary screen when
 * a savings load succeeds. The view acts as its own LifecycleOwner, so attach must run before
 * onCreate or setBinesDiscount, because observing reads the lateinit lifecycleRegistry. onCreate
 * observes the savings, adds the warning icon to the tag, and sends debounced tag clicks to
 * SavingsInformationConsumer. A successful load event logs an analytics event and starts
 * SavingsSummaryActivity with the amounts as extras. onDestroy marks the lifecycle DESTROYED and
 * disposes the click subscription.
 */
package com.velrevo.presentation.views.components

import app.analytics.events.ProductEventsTracker
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import app.state.CartSavingsState
import com.jakewharton.rxbinding3.view.clicks
import com.velrevo.R
import com.velrevo.presentation.views.savingssummary.SavingsSummaryActivity
import app.json.ErrorConsumer
import app.ui.listeners.SavingsInformationConsumer
import app.json.PriceFormatter
import androidx.appcompat.content.res.AppCompatResources as ContextDrawables
import views.ViewVisibility
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.savings.SavingsInformationViewModel
import java.util.concurrent.TimeUnit

/** Component to handle savings information */
class SavingsInformationComponent(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs),
    KoinComponent, LifecycleObserver, LifecycleOwner {

    private lateinit var lifecycleRegistry: LifecycleRegistry

    private lateinit var screenView: String

    private val savingsInformationViewModel: SavingsInformationViewModel by inject()

    private val storeNavigationEventsDispatcher: ProductEventsTracker by inject()

    /**
     * Added to every savings total and used to bypass the minimum-amount rule; it stays 0.0 until
     * setBinesDiscount is called.
     */
    private var binesDiscount: Double = 0.0
    private val compositeDisposable by lazy { CompositeDisposable() }
    private var viewCache: HashMap<Int, View?>? = null

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.savings_information_component, this, true)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // Fails with UninitializedPropertyAccessException if attach has not been called, since
        // observe(this) needs lifecycleRegistry.
        observeSavings()

        //Icon
        val iconSavingOkBlack = ContextDrawables.getDrawable(context, R.drawable.ic_warning)?.mutate()

        findCachedView<TextView>(R.id.tvTagSaving).apply {
            setCompoundDrawablesWithIntrinsicBounds(null, null, iconSavingOkBlack, null)
            // The padding is in raw pixels, not dp.
            compoundDrawablePadding = 10
        }

        findCachedView<TextView>(R.id.tvTagSaving).let {
            // debounce emits a click only after 500 ms without another, so a burst of taps yields
            // one event, delivered 500 ms after the last tap.
            compositeDisposable.add(
                it.clicks()
                    .debounce(500L, TimeUnit.MILLISECONDS)
                    .subscribe(
                        SavingsInformationConsumer(this@SavingsInformationComponent),
                        ErrorConsumer
                    )
            )
        }
    }

    /** Loads the cart's savings again; once loaded, their summary opens. */
    fun refresh() = savingsInformationViewModel.loadSavings()

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Moving to DESTROYED makes LiveData drop every observer registered with this owner.
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        // A disposed CompositeDisposable disposes anything added later, so the click stream cannot
        // be re-subscribed after this.
        compositeDisposable.dispose()
    }

    /**
     * Sets the bines discount and observes the savings again
     * @param binesDiscount: discount bins
     */
    fun setBinesDiscount(binesDiscount: Double) {
        this.binesDiscount = binesDiscount
        // A newly added observer receives the LiveData's latest value, so the shown total and
        // visibility are recomputed with the new discount right away.
        observeSavings()
    }

    /** Sets the screen name and starts the component's own lifecycle */
    fun attach(lifecycleOwner: LifecycleOwner, screenCheckout: String) {
        screenView = screenCheckout
        // The registry is moved straight to STARTED rather than following the given owner, so
        // observers added with this component are active at once.
        lifecycleRegistry = LifecycleRegistry(lifecycleOwner).apply {
            currentState = Lifecycle.State.STARTED
        }
    }

    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    private fun observeSavings() {
        savingsInformationViewModel.savingsInformationUC.observeSavings().run {
            observe(this@SavingsInformationComponent, Observer { totalSavingsPurchased ->
                val totalSavingsPlusDiscountBines = totalSavingsPurchased + binesDiscount
                findCachedView<TextView>(R.id.tvSaving).text =
                    PriceFormatter.format(totalSavingsPlusDiscountBines)

                // With a bines discount the savings are shown whatever the minimum savings
                val hideCondition =
                    totalSavingsPlusDiscountBines <= 0.0 || (binesDiscount <= 0.0 && totalSavingsPlusDiscountBines < savingsInformationViewModel.savingsInformationUC.firebaseRemoteConfigRepository.minAmount)

                // Examples: a total of 0.0 is always hidden; a discount of 0.0 with a total of 3.0
                // and a minAmount of 5.0 is hidden; a discount of 2.0 with a total of 3.0 is
                // shown.
                if (hideCondition)
                    ViewVisibility.hide(this@SavingsInformationComponent)
                else
                    ViewVisibility.show(this@SavingsInformationComponent)
            })
        }

        // getContentIfNotHandled yields each event only once, so a success opens the summary at
        // most once per event.
        savingsInformationViewModel.savingsInformationStateLiveData.observe(this, Observer { event ->
            event?.getContentIfNotHandled()?.let { savingsState ->
                if (savingsState is CartSavingsState.Success) {
                    // The modal-viewed event is sent before the activity starts, using the screen
                    // name stored by attach.
                    storeNavigationEventsDispatcher.sendSavingModalViewedEvent(
                        savingsState.totalSavings,
                        screenView
                    )
                    context.startActivity(
                        Intent(context, SavingsSummaryActivity::class.java).apply {
                            putExtra("totalSavings", savingsState.totalSavings)
                            // With promotions of 3.0 and a bines discount of 2.0 this passes 5.0;
                            // with no bines discount only the promotions value is passed.
                            putExtra("discountVelrevo", if (binesDiscount != 0.0) savingsState.discountForPromotions + binesDiscount else savingsState.discountForPromotions)
                            putExtra("saveAgainstOthers", savingsState.saveAgainstOthers)
                            putExtra("totalItemsWithDiscount", savingsState.productsCartQuantityWithSpecialPrice)
                            putExtra("timeSaved", savingsState.timeSaved)
                            putExtra("discountBines", binesDiscount)
                        }
                    )
                }
            }
        })
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T : View> findCachedView(componentId: Int): T {
        if (viewCache == null)
            viewCache = hashMapOf()

        var view = viewCache?.get(componentId)

        if (view == null) {
            view = findViewById<T>(componentId)
            viewCache?.put(componentId, view)
        }

        return view as T
    }
}
