/*
 * Runs the home store startup sequence one state at a time. Each startup state does its own setup
 * on the activity and then executes that step's task. The steps enable the toolbar home buttons,
 * observe the campaign scope with a reset observer, bind the volumetric banner, and prepare
 * animations while hiding the banners.
 */
package app.ui.listeners2

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.velrevo.R
import com.velrevo.presentation.views.activities.HomeStoreActivity
import com.velrevo.presentation.views.components.BannerFreeDeliveryComponent
import com.velrevo.presentation.views.components.BannerVolumetricWeightComponent
import com.velrevo.presentation.views.components.FreeDeliveryMessageComponent
import androidx.lifecycle.Observer
import views.hide
import app.state.StartupState
import app.events.AppEvents

class HomeStoreStateObserver(
    val activity: HomeStoreActivity
) : Observer<Any> {
    override fun onChanged(newState: Any) {
        // The cast is unchecked, so any value that is not a StartupState throws
        // ClassCastException.
        when(val state = newState as StartupState) {
            is StartupState.ThemeAndTransitionsStep -> state.task.execute()
            is StartupState.ToolbarAndBottomNavStep -> {
                activity.supportActionBar?.run {
                    setDisplayHomeAsUpEnabled(true)
                    setDisplayShowHomeEnabled(true)
                }
                state.task.execute()
            }
            is StartupState.ListenersAndSubscriptionsStep -> {
                // The reset observer is tied to the activity's lifecycle, so store results stop
                // arriving once the activity is destroyed.
                activity.campaignUseCase.value.scope.observe(
                    activity,
                    HomeStoreResetObserver(activity)
                )
                state.task.execute()
            }
            is StartupState.InitComponentsStep -> {
                activity.runOnUiThread(VolumetricBannerRunnable(activity))
                state.task.execute()
            }
            is StartupState.PrepareAnimationsStep -> {
                // play().before() runs the bottom navigation move to 150 pixels down first and
                // then the volumetric banner animation, each lasting the 50 ms set on the set.
                val bottomNavAnimator = ObjectAnimator.ofFloat(
                    activity.findViewById<BottomNavigationView>(R.id.bnvHomeStore),
                    "translationY",
                    150f
                )
                val bottomFrameLayoutAnimator = ObjectAnimator.ofFloat(
                    activity.findViewById<BannerVolumetricWeightComponent>(R.id.cvBannerVolumetryWeight),
                    "translationY",
                    -0f
                )
                val animatorSet = AnimatorSet()
                animatorSet.play(bottomNavAnimator).before(bottomFrameLayoutAnimator)
                animatorSet.duration = 50L
                animatorSet.addListener(
                    HomeStoreAnimatorListener(activity, bottomNavAnimator, bottomFrameLayoutAnimator)
                )
                // The set and a separate 200 ms bottom navigation animator are kept on the
                // activity, and neither is started here.
                activity.animatorSet = animatorSet
                activity.animator = ObjectAnimator.ofFloat(
                    activity.findViewById<BottomNavigationView>(R.id.bnvHomeStore),
                    "translationY",
                    -0f
                )
                activity.animator.duration = 200L
                activity.animator.addListener(BottomNavAnimationStartListener(activity))
                // Both free delivery views and the volumetric banner start hidden.
                with(activity.findViewById<BannerFreeDeliveryComponent>(R.id.cvBannerFreeDelivery)) {
                    hide()
                }
                with(activity.findViewById<FreeDeliveryMessageComponent>(R.id.freeDeliveryMessageComponent)) {
                    hide()
                }
                with(activity.findViewById<BannerVolumetricWeightComponent>(R.id.cvBannerVolumetryWeight)) {
                    hide()
                }
                // Posts a notification update on the shared app event subject before the step's
                // task runs.
                AppEvents.subject.onNext(AppEvents.Event.NotificationUpdate)
                state.task.execute()
            }
        }
    }

}
