package com.velrevo.presentation.views.activities.helpcenter.zendesk

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.velrevo.R
import helpcenter.HelpCenterCategoriesFragment

/**
 * The help center opened from the marketplace: the FAQ categories, with each tapped category
 * stacked in the same container.
 */
class MarketPlaceHelpCenterActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_help_center_zendesk)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.helpCenterContainer, HelpCenterCategoriesFragment().apply {
                    arguments = Bundle().apply { putInt("fragmentContainer", R.id.helpCenterContainer) }
                })
                .commit()
        }
    }
}
