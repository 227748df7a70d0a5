/*
 * Shows a cart icon that takes its image from a styled attribute, opens the cart when tapped and
 * follows a cart count from the injected CartViewModel. The count is followed only after
 * observeCartCounter is called. The view keeps one observer and the LiveData it is registered on,
 * so a later call or detaching from the window can remove that observer again.
 */
package com.velrevo.presentation.views.components

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import databinding.ShoppingCartIconComponentBinding
import app.ui.listeners.CartCounterObserver
import app.ui.listeners.OpenShoppingCartClickListener
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import styleables.StyleableAttrs
import app.presentation2.CartViewModel

class ShoppingCartIconComponent(
    context: Context,
    attrs: AttributeSet,
) : LinearLayout(context, attrs), KoinComponent {

    private val viewModel: CartViewModel by inject()

    /**
     * Inflate is told not to attach, so the root is added by hand. This field is declared above
     * the init block, so it exists when init reads it.
     */
    val binding: ShoppingCartIconComponentBinding =
        ShoppingCartIconComponentBinding.inflate(LayoutInflater.from(context), this, false).apply {
            addView(root)
        }
    private var observerCart: Observer<Int>? = null
    private var cartCounterLiveData: LiveData<Int>? = null

    init {
        setButtonBackground(
            context.theme.obtainStyledAttributes(
                attrs,
                StyleableAttrs.shoppingCartIconComponent, 0, 0
            ).getDrawable(0)
        )
        binding.root.setOnClickListener(OpenShoppingCartClickListener(this))
    }

    private fun setButtonBackground(drawable: Drawable?) =
        drawable?.let { binding.imvShoppingCart.setImageDrawable(it) }


    // Swaps any previous cart counter observer for a fresh one
    fun observeCartCounter() {
        // Without this removal, each call would leave one more observer on the old LiveData.
        observerCart?.let {
            cartCounterLiveData?.removeObserver(it)
        }
        observerCart = CartCounterObserver(this@ShoppingCartIconComponent)
        // observeForever binds the observer to no lifecycle, so it stays registered until it is
        // removed here or in onDetachedFromWindow.
        cartCounterLiveData = viewModel.getCartCount().apply {
            observeForever(observerCart!!)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        observerCart?.let { cartCounterLiveData?.removeObserver(it) }
    }
}
