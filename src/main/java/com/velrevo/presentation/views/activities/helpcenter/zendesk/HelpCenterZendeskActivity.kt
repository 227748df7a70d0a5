/*
 * Shows one FAQ section by adding HelpCenterSectionFragment to helpCenterContainer. The container
 * id also goes to the fragment. A missing sectionId becomes 0, and missing strings become empty.
 */
package com.velrevo.presentation.views.activities.helpcenter.zendesk

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.velrevo.R
import com.velrevo.presentation.views.fragments.helpcenter.zendesk.HelpCenterSectionFragment

/**
 * One FAQ section: its articles, and the tapped article above them. Reads "orderId", "sectionId"
 * and "sectionName" from the intent.
 */
class HelpCenterZendeskActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_help_center_zendesk)
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would show two.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(
                    R.id.helpCenterContainer,
                    HelpCenterSectionFragment.newInstance(
                        intent.getLongExtra("sectionId", 0L),
                        intent.getStringExtra("sectionName").orEmpty(),
                        intent.getStringExtra("orderId").orEmpty(),
                        R.id.helpCenterContainer
                    )
                )
                .commit()
        }
    }
}
