/*
 * Closes the volumetry dialog and opens the shopping cart, unless the dialog is already shown over
 * that cart activity.
 */
package app.dialogs

import android.view.View
import com.velrevo.presentation.views.shoppingcart.ShoppingCartActivity

class ShoppingCartClickListener(private val owner: VolumetryWeightDialog) : View.OnClickListener {

    override fun onClick(v: View) {
        owner.dismissAndOpen(true, ShoppingCartActivity::class.java)
    }
}
