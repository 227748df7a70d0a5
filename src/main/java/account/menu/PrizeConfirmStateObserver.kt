/*
 * Maps prize confirmation states onto the prizes fragment. Empty shows the loading overlay, and
 * every other handled state hides it. Loading records the prize selection and navigates to the
 * confirmation screen. Idle reloads prizes and reveals the close button. The two error states show
 * a reload alert, and Hidden finishes with a result.
 */
package account.menu

import android.os.Bundle
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer
import androidx.navigation.Navigation
import app.state.ReturnResult
import com.velrevo.R
import com.velrevo.presentation.views.fragments.PrizesFragment
import loading.LoadingHelper
import views.ViewVisibility

class PrizeConfirmStateObserver(val fragment: PrizesFragment) : Observer<Any?> {

    override fun onChanged(state: Any?) {
        // Null and any unlisted subtype fall to the empty else branch. A value that is not a
        // ReturnResult throws on the cast.
        when (state as ReturnResult?) {
            is ReturnResult.Empty -> {
                LoadingHelper.show(fragment)
            }

            is ReturnResult.Loading -> {
                LoadingHelper.hide(fragment)
                // A missing orderId argument is tracked as 0.
                fragment.prizesEventTracker.trackPrizeSelected(
                    fragment.arguments?.getLong("orderId") ?: 0L
                )
                // The confirmation destination receives the fragment's title and selected prize
                // under these keys.
                val bundle = Bundle().apply {
                    putString("confirmation_title", fragment.title)
                    putParcelable("prize", fragment.prize)
                }
                // Navigation is skipped when the view is already gone.
                fragment.view?.let { view ->
                    Navigation.findNavController(view).navigate(
                        R.id.action_rewardSelectionFragment_to_rewardConfirmationFragment,
                        bundle
                    )
                }
            }

            is ReturnResult.Idle -> {
                LoadingHelper.hide(fragment)
                // Reloading and showing the close button happen only while the view exists.
                if (fragment.view != null) {
                    fragment.prizesViewModel
                        .loadPrizes(fragment.arguments?.getLong("orderId") ?: 0L)
                    ViewVisibility.show(
                        fragment.findCachedViewById(R.id.imvCloseModalPrizes) as AppCompatImageView
                    )
                }
            }

            is ReturnResult.ErrorMessage -> {
                LoadingHelper.hide(fragment)
                // The alert text comes straight from the state here, while the ErrorResource
                // branch resolves a string resource id.
                PrizesFragment.showReloadAlert(fragment, (state as ReturnResult.ErrorMessage).message)
            }

            is ReturnResult.Hidden -> {
                LoadingHelper.hide(fragment)
                PrizesFragment.finishWithResult(fragment)
            }

            is ReturnResult.ErrorResource -> {
                LoadingHelper.hide(fragment)
                PrizesFragment.showReloadAlert(fragment, fragment.getString((state as ReturnResult.ErrorResource).resource))
            }

            else -> {}
        }
    }
}
