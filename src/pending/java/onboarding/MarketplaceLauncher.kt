package onboarding

import com.velrevo.onboarding.OnBoardingActivity
import com.velrevo.presentation.views.activities.marketplace.MarketplaceActivity
import app.json.PreferenceUtils
import app.presentation2.OnBoardingViewModel

class MarketplaceLauncher(private val activity: OnBoardingActivity) : (Int) -> Unit {
  override fun invoke(position: Int) {
    // The flag is stored before launching, whichever position the user finished or skipped from;
    // the position is not used.
    PreferenceUtils.put((activity.viewModel.value as OnBoardingViewModel).onBoardingUC.repository.localStorage, "screenHasBeenShown", true)

    MarketplaceActivity.Launcher.start(activity, fromOnBoarding = true)
  }

}
