/*
 * Shows a free-delivery cart banner fed by an injected view model, and acts as its own lifecycle
 * owner so it can observe that model's LiveData. bindLifecycleOwner sets the lifecycle to STARTED
 * and attaches two observers, so results of loadCampaignDelivery, whether triggered by binding or
 * by loadBanner, reach them. Detaching the view moves the lifecycle to DESTROYED. The registry
 * exists only after bindLifecycleOwner, so it must run before getLifecycle or detach.
 */
package com.velrevo.presentation.views.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.MutableLiveData
import com.velrevo.R
import kotlinx.android.synthetic.main.cart_banner_free_delivery_component.view.*
import app.ui.listeners.CartBannerFreeDeliveryObserver
import app.ui.listeners.CartBannerFreeDeliveryObserver2
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.velrevo.R.styleable as StyleableAttrs
import app.presentation2.CartBannerViewModel
import views.hide
import views.show

class CartBannerFreeDeliveryComponent(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs), KoinComponent, LifecycleOwner {
    /**
     * Public and mutable, and also handed out as read-only LiveData by
     * getCartBannerFreeDeliveryListener; nothing in this class posts to it.
     */
    val cartBannerEvents = MutableLiveData<CartBannerEvent>()
    private val cartBannerViewModel: CartBannerViewModel by inject()
    private lateinit var lifecycleRegistry: LifecycleRegistry

    companion object {
        const val DEFAULT_VALUE = 0
    }

    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
            R.layout.cart_banner_free_delivery_component, this, true
        )

        val styledAttributes = context.theme.obtainStyledAttributes(
            attrs,
            StyleableAttrs.CartBannerFreeDeliveryComponent,
            0,
            0
        )

        // The typed array is recycled in finally so it is released even if reading the attribute
        // throws.
        try {
            styledAttributes.getInteger(0, DEFAULT_VALUE)
        } finally {
            styledAttributes.recycle()
        }

    }

    fun setDiscountVisible(visible: Boolean) {
        if (visible) txvDiscountDomicile.show() else txvDiscountDomicile.hide()
    }

    fun loadBanner() {
        cartBannerViewModel.loadCampaignDelivery()
    }

    fun bindLifecycleOwner(lifecycleOwner: LifecycleOwner) {
        // The registry is driven by hand: setting STARTED directly makes the observers below
        // active at once.
        lifecycleRegistry = LifecycleRegistry(lifecycleOwner).apply {
            currentState = Lifecycle.State.STARTED
        }
        cartBannerViewModel.cartBannerLiveData.observe(this, CartBannerFreeDeliveryObserver(this))
        cartBannerViewModel.minimumOrderAmountLiveData.observe(this, CartBannerFreeDeliveryObserver2(this))
        // Loading after both observers are registered lets them receive the result.
        cartBannerViewModel.loadCampaignDelivery()

    }

    fun getCartBannerFreeDeliveryListener(): LiveData<CartBannerEvent> {
        return cartBannerEvents
    }


    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    override fun onDetachedFromWindow() {
        // DESTROYED makes LiveData drop both observers, so a detached view stops receiving
        // updates.
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        super.onDetachedFromWindow()
    }

    sealed class CartBannerEvent {
        object ShowEvent : CartBannerEvent()
        object HideEvent : CartBannerEvent()
    }
}
