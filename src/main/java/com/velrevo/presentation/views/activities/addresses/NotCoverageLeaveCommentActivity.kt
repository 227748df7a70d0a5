package com.velrevo.presentation.views.activities.addresses

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.velrevo.R
import com.velrevo.presentation.models.DeepLink
import com.velrevo.presentation.models.EmailData
import com.velrevo.presentation.models.StoreIdentificationData
import com.velrevo.presentation.views.activities.marketplace.MarketplaceActivity
import kotlinx.android.synthetic.main.activity_not_coverage_leave_comment.*

/**
 * Shown when neither the current store nor any other covers the chosen address: it names the store
 * and the address and goes on to the marketplace.
 */
class NotCoverageLeaveCommentActivity : AppCompatActivity() {

    companion object Launcher {
        fun createIntent(
            context: Context,
            currentStore: StoreIdentificationData?,
            emailData: EmailData,
            deepLink: DeepLink?,
            fromAddProductComponent: Boolean
        ): Intent = Intent(context, NotCoverageLeaveCommentActivity::class.java)
            .putExtra("EXTRA_CURRENT_STORE", currentStore)
            .putExtra("EXTRA_EMAIL_DATA", emailData)
            .putExtra("EXTRA_DEEP_LINK", deepLink)
            .putExtra("EXTRA_FROM_ADD_PRODUCT_COMPONENT", fromAddProductComponent)

        fun start(
            context: Context,
            currentStore: StoreIdentificationData? = null,
            emailData: EmailData,
            fromAddProductComponent: Boolean = false
        ) {
            context.startActivity(createIntent(context, currentStore, emailData, null, fromAddProductComponent))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_not_coverage_leave_comment)
        txvLeaveCommentDescription.text = getString(
            R.string.description_no_coverage, getCurrentStore()?.title.orEmpty()
        )
        btnLeaveCommentContinue.setOnClickListener {
            MarketplaceActivity.start(this, newTask = true)
            finish()
        }
    }

    fun getCurrentStore(): StoreIdentificationData? = intent.getParcelableExtra("EXTRA_CURRENT_STORE")

    fun emailData(): EmailData? = intent.getParcelableExtra("EXTRA_EMAIL_DATA")
}
