/*
 * Shows a help center error screen whose title is read from the launching intent's
 * "title_error_help_center" extra; with no extras the title is set to null.
 */
package com.velrevo.helpcenter

import android.os.Bundle
import android.widget.TextView
import app.zenlero.BaseOrderActivity
import com.velrevo.R

class ActivityHelpCenterError : BaseOrderActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val titleView: TextView = findViewById(R.id.titleErrorHelpCenter)!!
        val intent = intent
        val bundle = intent.extras

        titleView.text = bundle?.getString("title_error_help_center")
    }

    override fun getLayoutId() = R.layout.activity_help_center_error

}
