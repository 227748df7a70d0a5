/*
 * Shows the driver's name and plate for an order and passes throttled help-button taps to a
 * DriverHelpClickConsumer built around this component. setDriver stores the status, order id and
 * name in public fields before filling the text views, so the tap handler sees the last values
 * set, or empty strings and a null status if setDriver never ran. The click subscription is held
 * in disposables and is disposed when the view leaves its window.
 */
package com.velrevo.presentation.views.components.orderStatus

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.jakewharton.rxbinding3.view.clicks
import com.velrevo.presentation.models.orderStatus.OrderStatusPresentation
import databinding.ComponentDriverInfoBinding
import app.json.ErrorConsumer
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import orderstatus.DriverHelpClickConsumer

class DriverInfoComponent(
        context: Context,
        attrs: AttributeSet
    ) : ConstraintLayout(context, attrs) {

    var orderStatus: OrderStatusPresentation? = null
    val binding: ComponentDriverInfoBinding
    private val disposables : CompositeDisposable = CompositeDisposable()
    var driverName: String = String()
    var orderId: String = String()

    init {
        binding = ComponentDriverInfoBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
        // Ignore repeated taps on the help button within half a second.
        disposables.add(binding.btnOpenHelp.clicks()
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(DriverHelpClickConsumer(this), ErrorConsumer))
    }

    /** Shows the driver of [orderStatus]; [orderId] goes with a help request about the delivery. */
    fun setDriver(orderStatus: OrderStatusPresentation, orderId: String) {
        this.orderStatus = orderStatus
        this.orderId = orderId
        driverName = orderStatus.driverName()
        binding.txvDriverName.text = driverName
        // The plate text is blank when the status has no onTheWay section, no driver or no plate.
        binding.txvDriverPlate.text = orderStatus.onTheWay?.driver?.plate.orEmpty()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposables.dispose()
    }

}
