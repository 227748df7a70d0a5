package com.velrevo.presentation.views.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.velrevo.R
import com.velrevo.presentation.models.FullAddressData
import com.velrevo.presentation.views.activities.marketplace.MarketplaceActivity
import kotlinx.android.synthetic.main.activity_closed_store.*

/**
 * Shown when the store of the chosen address is closed (EXTRA_ADDRESS_SELECTED holds the address);
 * its button goes on to the marketplace.
 */
class ClosedStoreActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_closed_store)
        btnClosedStoreContinue.setOnClickListener {
            MarketplaceActivity.start(this, newTask = true)
            finish()
        }
    }

    fun getFullAddressData(): FullAddressData? = intent.getParcelableExtra("EXTRA_ADDRESS_SELECTED")
}
