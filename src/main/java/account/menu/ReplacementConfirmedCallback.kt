/*
 * Runs with the user's choice about replacing sold-out products, and does nothing when that choice
 * is false. When it is true, it tracks each substitute's origin with its cart quantity and list
 * position and shows the cart-updated sheet. It then schedules a delayed close whose success and
 * error paths both tear the screen down.
 */
package account.menu

import com.velrevo.domain.models.garreTro.ProductWithSubstitute
import java.util.concurrent.TimeUnit

class ReplacementConfirmedCallback(val fragment: SoldOutProductFragment, val substitutes: List<ProductWithSubstitute>) : (Boolean) -> Unit {
    override fun invoke(isReplacement: Boolean) {
        if (isReplacement) {
            // productSubstitute is asserted non-null, so an entry without one throws here, before
            // the sheet is shown.
            substitutes.forEach { substitute ->
                fragment.cartInteractor.trackProductOrigin(
                    substitute.productSubstitute!!,
                    substitute.productSubstitute!!.cartQuantity,
                    substitute.replacementListPosition, 0, null
                )
            }
            // The pending close is added to fragment.disposables, which onDetach clears, so
            // detaching before the second elapses cancels the close.
            fragment.yourCartHasBeenUpdatedSheetDialog.show()
            // Closes the sheet and the dialog one second after it is shown, back on the main thread
            fragment.disposables.add(io.reactivex.Completable.complete().delay(1L, TimeUnit.SECONDS).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(SoldOutDismissAction(this), SoldOutErrorConsumer(this)))
        }
    }
}
