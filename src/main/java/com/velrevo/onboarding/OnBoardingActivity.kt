/*
 * Builds a four-screen onboarding flow. onCreate fills a lazily created OnboardingFragment with
 * SingleOnBoardingFragment screens, sets a MarketplaceLauncher as its page change listener, and
 * puts it into the container view. The country code from the launching intent chooses the text for
 * screens two and three.
 */
package com.velrevo.onboarding

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.commit
import com.velrevo.R
import di.getOwnerViewModel
import app.presentation2.OnBoardingViewModel
import onboarding.MarketplaceLauncher
import onboarding.OnboardingFragment
import onboarding.SingleOnBoardingFragment

class OnBoardingActivity : AppCompatActivity() {
    /**
     * The view model is resolved on first access, and the synchronized lazy makes concurrent first
     * reads share one instance.
     */
    internal val viewModel: Lazy<OnBoardingViewModel> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getOwnerViewModel(this, null, OnBoardingViewModel::class, null)
    }
    /**
     * The same fragment instance is filled with screens below and then handed to replace, so both
     * steps must read adapter.value.
     */
    private val adapter = lazy {
        OnboardingFragment()
    }

    /**
     * Returns "co" when the intent has no extras or no countryCode string. Any other value, for
     * example "mx", selects the _mexico descriptions for screens two and three.
     */
    fun getCountryCode(): String {
        val extras = intent.extras
        return if (extras != null) {
            extras.getString("countryCode", "co")
        } else {
            "co"
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_on_boarding)
        adapter.value.apply {
            addScreen(SingleOnBoardingFragment.newInstance(
                    this@OnBoardingActivity,
                    R.raw.onboarding1,
                    R.string.description_onboarding_one,
                    R.drawable.onboarding_bg_01))
            addScreen(SingleOnBoardingFragment.newInstance(
                    this@OnBoardingActivity,
                    R.raw.onboarding2,
                    if (getCountryCode() == "co") R.string.description_onboarding_two else R.string.description_onboarding_two_mexico,
                    R.drawable.onboarding_bg_02))
            addScreen(SingleOnBoardingFragment.newInstance(
                    this@OnBoardingActivity,
                    R.raw.onboarding3,
                    if (getCountryCode() == "co") R.string.description_onboarding_three  else R.string.description_onboarding_three_mexico,
                    R.drawable.onboarding_bg_03))
            // The final screen passes null as its background drawable.
            addScreen(SingleOnBoardingFragment.newInstance(
                    this@OnBoardingActivity,
                    R.raw.onboarding4,
                    R.string.description_onboarding_four,
                    null))
            pageChangeListener = MarketplaceLauncher(this@OnBoardingActivity)
        }
        // This runs after the screens and the listener are set, so the fragment is attached
        // already configured. Replace swaps out whatever the container held.
        supportFragmentManager.commit {
            replace(R.id.container, adapter.value, null)
        }
    }

    override fun onBackPressed() {
        // Back navigation is disabled during onboarding.
    }
}
