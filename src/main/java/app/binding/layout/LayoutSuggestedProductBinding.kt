/*
 * Creates the cart's suggested-products block and exposes its container and list. inflate is the
 * only factory, and it resolves both views by id at once.
 */
package app.binding.layout

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.velrevo.R

/** View binding of layout_suggested_product: the cart's row of suggested products. */
class LayoutSuggestedProductBinding(
    val root: View,
    val cnlSuggestedProducts: ConstraintLayout,
    val rcvSuggestedProducts: RecyclerView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LayoutSuggestedProductBinding {
            // Inflated unattached against the parent, then added only when asked. With a null
            // parent, the safe call skips addView and root stays detached.
            val root = inflater.inflate(R.layout.layout_suggested_product, parent, false)
            if (attachToParent) parent?.addView(root)
            return LayoutSuggestedProductBinding(
                root,
                root.findViewById(R.id.cnlSuggestedProducts)!!,
                root.findViewById(R.id.rcvSuggestedProducts)!!
            )
        }
    }
}
