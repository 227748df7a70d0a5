/*
 * Builds the marketplace help center from two fragments added in a single transaction. The
 * categories fragment receives its container's id as the "fragmentContainer" argument.
 */
package com.velrevo.presentation.views.activities.helpcenter.zendesk

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.help.HelpCenterHomeFragment
import com.velrevo.R
import helpcenter.HelpCenterCategoriesFragment

/**
 * The help center opened from the marketplace: the help home (the last order's card, help with it
 * or with another order; HelpCenterHomeFragment) above the FAQ categories, with each tapped
 * category stacked in the categories' container.
 */
class MarketPlaceHelpCenterActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_market_place_help_center)
        // Only on first creation; after recreation both fragments are restored, and adding them
        // again would duplicate them.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fcvHelpCenterHome, HelpCenterHomeFragment())
                .add(R.id.helpCenterContainer, HelpCenterCategoriesFragment().apply {
                    arguments = Bundle().apply { putInt("fragmentContainer", R.id.helpCenterContainer) }
                })
                .commit()
        }
    }
}
