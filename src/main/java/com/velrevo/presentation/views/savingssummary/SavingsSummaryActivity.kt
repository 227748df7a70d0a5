/*
 * Shows a savings summary screen filled entirely from intent extras, with money values formatted
 * by PriceFormatter. The delivery rows are hidden and the screen closes when the dismiss text is
 * tapped. Each resume reports the screen to the injected tracker.
 */
package com.velrevo.presentation.views.savingssummary

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import app.analytics.events.ScreenEventsDispatcher
import app.json.PriceFormatter

import com.velrevo.R

import views.hide
import views.show

import kotlinx.android.synthetic.main.activity_savings_summary.*

import org.koin.android.ext.android.inject

class SavingsSummaryActivity : AppCompatActivity() {

    val screenTracker: ScreenEventsDispatcher by inject(
            mode = LazyThreadSafetyMode.SYNCHRONIZED,
            parameters = null
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_savings_summary)
        // The delivery amount rows are hidden and the best-price separator is shown regardless of
        // which extras arrive.
        txvLabelDeliveryAmount.hide()
        txvDesciptionDeliveryAmount.hide()
        txvDeliveryValue.hide()
        viewSeparateDelivery.hide()
        viewReparateBestPrice.show()
        // The same count both selects the plural form and fills its placeholder; a missing extra
        // gives 0, so the zero/other plural form is used.
        txvDescriptionDiscountSaving.text =
                resources.getQuantityString(R.plurals.description_discount_you_are_saving,
                        intent.getIntExtra("totalItemsWithDiscount", 0),
                        intent.getIntExtra("totalItemsWithDiscount", 0))
        // The headline total adds the two amounts before formatting, so 10.5 and 2.0 are formatted
        // as 12.5; any missing extra counts as 0.0.
        txvTitleYourAreSaving.text =
                resources.getString(R.string.title_you_are_saving,
                        intent.getLongExtra("timeSaved", 0),
                        PriceFormatter.formatPrice(intent.getDoubleExtra("totalSavings", 0.0) +
                                intent.getDoubleExtra("discountBines", 0.0)))
        txvTimeYouAreSaving.text =
                resources.getString(R.string.general_you_are_saving_time, intent.getLongExtra("timeSaved", 0))
        txvDiscountVelrevo.text = PriceFormatter.formatPrice(intent.getDoubleExtra("discountVelrevo", 0.0))
        txvSaveAgainstOthers.text = PriceFormatter.formatPrice(intent.getDoubleExtra("saveAgainstOthers", 0.0))
        txvUnderstoodDismiss.setOnClickListener { finish() }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back to this screen is tracked again.
        screenTracker.trackScreen("modal/savings")
    }
}
