/*
 * Ignores the clicked view and starts the shopping cart screen through
 * ShoppingCartActivity.Navigator, using the cart icon component's context.
 */
package app.ui.listeners

import android.view.View
import com.velrevo.presentation.views.components.ShoppingCartIconComponent
import com.velrevo.presentation.views.shoppingcart.ShoppingCartActivity

internal class OpenShoppingCartClickListener(private val component: ShoppingCartIconComponent) : View.OnClickListener {

    override fun onClick(view: View) {
        ShoppingCartActivity.Navigator.start(component.context)
    }

}
