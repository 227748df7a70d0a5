/*
 * Shows a prompt asking the user to score an order, and acts on the answer. The host must call
 * bindLifecycleOwner before anything else: it creates the view's own lifecycle, subscribes the
 * good and bad buttons and the negative score event stream, and observes two LiveData streams of
 * the injected view model with this view as owner. The companion functions are JVM-static entry
 * points that take the component explicitly. They load a score or hide the view, fill the
 * description text, or start ScoreActivity. Every subscription is released when the view leaves
 * the window.
 */
package com.velrevo.presentation.views.components

import app.ui.helpers.supportedCountryCode
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jakewharton.rxbinding3.view.clicks
import com.velrevo.R
import com.velrevo.presentation.views.activities.ScoreActivity
import app.events.ScoreEvents
import app.json.DateHelper
import app.json.ErrorConsumer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import app.ui.listeners.NegativeScoreEventFilter
import app.ui.listeners.NegativeScoreEventHandler
import app.ui.listeners.OrderScoreHideConsumer
import app.ui.listeners.OrderScoreMessageShower
import app.ui.listeners.OrderScoreStateObserver
import app.ui.listeners.OrderScoreVisibilityObserver
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.orderscore.OrderScoreViewModel2
import app.presentation.applySchedulers
import app.state.RatingState
import app.util.Event
import views.hide
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

class OrderScoreComponent(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs),
    KoinComponent,
    LifecycleOwner {

    /**
     * Created only in bindLifecycleOwner, so calling getLifecycle before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var lifecycleRegistry: LifecycleRegistry

    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    private val orderScoreViewModel: OrderScoreViewModel2 by inject()

    private val disposables = CompositeDisposable()

    lateinit var description: String

    var orderId: Long? = null

    /**
     * Read from the order_type XML attribute, defaulting to 0. A value of 0 makes the component
     * look up its own order, and a value of 1 changes the source sent to ScoreActivity.
     */
    private var orderType: Int? = 0

    /**
     * Mutable holder exposed through orderScoreStateLiveData as read-only, so outside code can
     * observe it but not post to it.
     */
    val orderScoreState: MutableLiveData<Event<RatingState>> = MutableLiveData()

    val orderScoreStateLiveData: LiveData<Event<RatingState>>
        get() = orderScoreState
    private var scoreDisposable: Disposable? = null
    var isLoaded = false

    init {
        // Assigned here so that reading the lateinit description never throws, even before any
        // text is set.
        description = ""

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.order_score_component, this, true)

        // When order_type is absent from the layout XML, getInt returns the default and orderType
        // stays 0.
        val orderTypeAttribute = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.orderScoreComponent,
            0,
            0
        )
        orderTypeAttribute?.let { attr ->
            orderType = attr.getInt(R.styleable.orderScoreComponent_order_type, 0)
        }
    }

    fun bindLifecycleOwner(lifecycleOwner: LifecycleOwner) {
        hide()
        // The registry is moved straight to STARTED because LiveData only delivers to observers
        // whose owner is at least STARTED, so the observers added below receive values right away.
        lifecycleRegistry = LifecycleRegistry(lifecycleOwner)
        lifecycleRegistry.currentState = Lifecycle.State.STARTED

        // throttleFirst passes the first tap and drops any further taps for 500 ms. For example,
        // taps at 0, 200 and 600 ms produce events at 0 and 600.
        val eventGoodScore = findViewById<AppCompatButton>(R.id.btnGoodOrderScore)!!.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
        disposables.add(
            eventGoodScore.subscribe(
                OrderScoreMessageShower(this),
                ErrorConsumer.instance
            )
        )
        val eventBadScore = findViewById<AppCompatButton>(R.id.btnBadOrderScore)!!.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
        disposables.add(
            eventBadScore.subscribe(
                OrderScoreHideConsumer(this),
                ErrorConsumer.instance
            )
        )

        // Kept apart from disposables and disposed on detach. Only events that pass
        // NegativeScoreEventFilter reach the handler.
        scoreDisposable = ScoreEvents.scoreEvents
            .applySchedulers()
            .filter(NegativeScoreEventFilter)
            .subscribe(
                NegativeScoreEventHandler(this),
                Throwable::printStackTrace
            )

        // The view itself is the owner, so these observers are removed once onDetachedFromWindow
        // moves the registry to DESTROYED.
        orderScoreViewModel.orderScoreState.observe(
            this as LifecycleOwner,
            OrderScoreVisibilityObserver(this)
        )
        orderScoreViewModel.orderIdToScoreMutableLiveData.observe(
            this as LifecycleOwner,
            OrderScoreStateObserver(this)
        )
        // Components of type 0 look up the order to score by themselves
        if (orderType == 0) getOrderIdScore()
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        scoreDisposable?.dispose()
        // clear disposes the click subscriptions but leaves the container usable, so a later
        // bindLifecycleOwner can add new ones.
        disposables.clear()
        // This runs even if bindLifecycleOwner was never called, so the registry is only moved to
        // DESTROYED once it has been created.
        if (::lifecycleRegistry.isInitialized) {
            lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        }
    }

    private fun setDataOrderScoreComponent(orderId: Int) {
        // Lowercased with Locale.ROOT, so "MX" becomes "mx" whatever the device's own casing rules
        // are.
        val country = Locale.getDefault().country.lowercase(Locale.ROOT)
        val version = supportedCountryCode(country)
        orderScoreViewModel.loadOrderScore(orderId, version)
    }

    /**
     * A null date leaves the text unchanged. The date must match "yyyy-MM-dd HH:mm:ss", otherwise
     * parse throws ParseException. The plural quantity is the hour of day (0 to 23), so
     * "2024-05-03 18:30:00" selects the quantity 18 form, filled with the weekday name and "6:30
     * PM" style time.
     */
    private fun setTextDescription(managementDate: String?) {
        managementDate?.let { fulfillmentDate ->
            val dateHelper = DateHelper

            val dayOfWeek = dateHelper.reformatDate(
                fulfillmentDate, "yyyy-MM-dd HH:mm:ss", "EEEE"
            )
            val hour =
                dateHelper.reformatDate(fulfillmentDate, "yyyy-MM-dd HH:mm:ss", "h:mm a")

            val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val date = formatter.parse(fulfillmentDate)

            if (date != null) {
                val calendar = Calendar.getInstance()
                calendar.time = date
                findViewById<TextView>(R.id.txvOrderScoreComponentDescription)!!
                    .text = context.resources.getQuantityString(
                    R.plurals.description_experience_delivered, calendar[Calendar.HOUR_OF_DAY],
                    dayOfWeek, hour
                )
            }
        }
    }

    private fun getOrderIdScore() {
        orderScoreViewModel.orderIdScore()
    }

    companion object {

        @JvmStatic
        fun onOrderScoreChanged(orderScoreComponent: OrderScoreComponent, orderId: Int) {
            // A positive id triggers a score load for that order. Zero or a negative id hides the
            // component.
            if (orderId > 0) {
                orderScoreComponent.setDataOrderScoreComponent(orderId)
            } else {
                orderScoreComponent.hide()
            }
        }

        @JvmStatic
        fun openScoreActivity(orderScoreComponent: OrderScoreComponent) {
            orderScoreComponent.hide()
            val source: Int
            // Components of type 1 report source 1, all others source 3
            when (orderScoreComponent.orderType) {
                1 -> source = 1
                else -> source = 3
            }
            val intent = Intent(orderScoreComponent.context, ScoreActivity::class.java).apply {
                putExtra("is_positive_score", false)
                putExtra("order_id", orderScoreComponent.orderId)
                // The extra is null when the view model holds no orderScore yet.
                putExtra(
                    "badRatingData",
                    orderScoreComponent.orderScoreViewModel.orderScore?.let { orderScore ->
                        orderScoreComponent.orderScoreViewModel.mapBadRatingModelBadRating(orderScore)
                    }
                )
                putExtra("source", source)
            }
            orderScoreComponent.context.startActivity(intent)
        }

        @JvmStatic
        fun updateDescription(orderScoreComponent: OrderScoreComponent, date: String?) {
            orderScoreComponent.setTextDescription(date)
        }
    }
}
