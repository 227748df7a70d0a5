/*
 * Hosts OptionsCancelFragment as the whole content and passes it this activity's extras unchanged
 * as its arguments.
 */
package com.velrevo.presentation.views.activities.helpcenter

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.velrevo.presentation.views.fragments.helpcenter.OptionsCancelFragment

/**
 * Cancel order: shows the cancellation reasons of the order in "order_id" (its status in
 * "status_order"); the fragment receives the extras as its arguments and ends the screen with
 * RESULT_OK once the order is cancelled.
 */
class CancelOrderActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on a fresh start; after recreation the fragment manager restores the fragment
        // itself. commitNow adds it synchronously.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, OptionsCancelFragment().apply { arguments = intent.extras })
                .commitNow()
        }
    }
}
