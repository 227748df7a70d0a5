/*
 * Records in preferences that the onboarding screen has been shown, then starts the marketplace
 * activity; it ignores the page position it receives.
 */
package onboarding

import com.velrevo.onboarding.OnBoardingActivity
import com.velrevo.presentation.views.activities.marketplace.MarketplaceActivity
import app.json.PreferenceUtils

class MarketplaceLauncher(private val activity: OnBoardingActivity) : (Int) -> Unit {
  override fun invoke(position: Int) {
    PreferenceUtils.put(activity.viewModel.value.onBoardingUC.otherPreferences.preferences, "screenHasBeenShown", true)

    MarketplaceActivity.Launcher.start(activity)
  }

}
