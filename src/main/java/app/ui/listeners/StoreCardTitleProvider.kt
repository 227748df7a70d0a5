/*
 * On each call, looks up the owner's title text view and returns null when it is absent.
 */
package app.ui.listeners

import androidx.appcompat.widget.AppCompatTextView
import com.velrevo.R

internal class StoreCardTitleProvider(val owner: StoreCardView) : () -> AppCompatTextView? {

    override fun invoke() = owner.findViewById<AppCompatTextView>(R.id.txvStoreCardTitle)

}
