/*
 * Binds a saved card row. inflate resolves the brand image, the card number text and the delete
 * icon by id under the inflated view, throwing a NullPointerException if any is missing.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.velrevo.R

/**
 * View binding of item_my_cards: the card's brand, its number and the delete button.
 */
class ItemMyCardsBinding(
    val root: View,
    val imvTypeCard: AppCompatImageView,
    val txvNumberCard: AppCompatTextView,
    val imvDeleteCreditCard: AppCompatImageView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemMyCardsBinding {
            // If attachToParent is true, this view is the parent, so the three lookups search the
            // whole parent.
            val view = inflater.inflate(R.layout.item_my_cards, parent, attachToParent)
            return ItemMyCardsBinding(
                view,
                view.findViewById(R.id.imvTypeCard)!!,
                view.findViewById(R.id.txvNumberCard)!!,
                view.findViewById(R.id.imvDeleteCreditCard)!!
            )
        }
    }
}
