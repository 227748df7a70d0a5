/*
 * Inflates the host layout, wires the back and store buttons to the activity's Listener and asks
 * ProductEvents whether the cart has products. The answer shows or hides the empty-cart view. The
 * first time products exist, it also puts a CartFragment carrying the host's arguments into
 * flCartContent and registers that fragment as the activity's cartPresenter.
 */
package app.cart3

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.events.ProductEvents
import com.velrevo.R
import com.velrevo.presentation.views.shoppingcart.ShoppingCartActivity

/**
 * The cart screen's content: the cart (CartFragment) while it holds products, else the empty cart
 * with a way back to the store. The shopping cart activity puts a new one in place on each cart
 * update.
 */
class CartHostFragment : Fragment() {

    interface Listener {
        fun goBack()

        fun openStore()
    }

    private var listener: Listener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A context that does not implement Listener leaves listener null, so both buttons then do
        // nothing.
        listener = context as? Listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_cart_host, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.btnCartBack)!!.setOnClickListener { listener?.goBack() }
        view.findViewById<View>(R.id.btnGoToStore)!!.setOnClickListener { listener?.openStore() }
        // The answer can arrive after the fragment has left its activity. isAdded keeps showCart
        // from touching a detached fragment.
        ProductEvents.requestStatus { hasProducts -> if (isAdded) showCart(hasProducts) }
    }

    private fun showCart(hasProducts: Boolean) {
        view?.findViewById<View>(R.id.llEmptyCart)?.visibility = if (hasProducts) View.GONE else View.VISIBLE
        // Checking for an existing child keeps a repeated answer, or a child restored after
        // recreation, from stacking a second CartFragment.
        if (hasProducts && childFragmentManager.findFragmentById(R.id.flCartContent) == null) {
            val cart = CartFragment().apply { arguments = this@CartHostFragment.arguments }
            childFragmentManager.beginTransaction().replace(R.id.flCartContent, cart).commit()
            (activity as? ShoppingCartActivity)?.cartPresenter = cart
        }
    }
}
