/*
 * Stores the emitted value as the fragment's selected prize and enables the confirm button. The
 * cast throws for null or any non-ProductPrizeModel value.
 */
package account.menu

import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.Observer
import com.velrevo.R
import com.velrevo.presentation.models.ProductPrizeModel
import com.velrevo.presentation.views.fragments.PrizesFragment

class PrizeSelectedObserver(val fragment: PrizesFragment) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        fragment.prize = it as ProductPrizeModel
        (fragment.findCachedViewById(R.id.btnConfirm) as AppCompatButton).isEnabled =
            true
    }
}
