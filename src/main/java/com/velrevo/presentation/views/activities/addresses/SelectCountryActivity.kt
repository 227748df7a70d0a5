/*
 * Lists the countries passed in the "countries" intent extra and hands the picked one back to the
 * caller. The result is a "country" extra with result code 1. A country returned by a child screen
 * under request code 104 is forwarded the same way, which closes this screen as well. The screen
 * also observes the privacy policy state and reports itself to analytics on each resume.
 */
package com.velrevo.presentation.views.activities.addresses

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.DefaultEventTracker as AddressEventsTracker
import app.analytics.events.ScreenEventsDispatcher
import app.countries.CountryListAdapter
import app.ui.address.CountryBackFunction
import app.ui.address.SelectCountryCloseListener
import app.ui.address.SelectCountryStateObserver
import com.velrevo.R
import com.velrevo.domain.models.countries.Country
import kotlinx.android.synthetic.main.activity_select_country.*
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import user.privacy.PrivacyPolicyViewModel

class SelectCountryActivity : AppCompatActivity() {

    private val countrySettings: AddressEventsTracker by inject()
    private val countryAdapter: CountryListAdapter by inject()
    var selectedCountry: Country? = null
    private val analyticsTracker: ScreenEventsDispatcher by inject()
    val viewModel: PrivacyPolicyViewModel by viewModel()

    /**
     * Logs the country name, puts the country under the "country" extra and closes the screen, so
     * the caller has to read that exact key.
     */
    fun returnSelectedCountry(country: Country) {
        countrySettings.trackCountrySelected(country.name)

        val intent = Intent()
        intent.putExtra("country", country)

        // 1 equals Activity.RESULT_FIRST_USER, not RESULT_OK (-1), so a caller must compare
        // against 1 to detect a pick.
        setResult(1, intent)

        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only results for request 104 that carry an intent are used; any other request code, or a
        // child that returns no intent, is ignored.
        if (requestCode != 104 || data == null) {
            return
        }

        // A missing extras bundle or a missing country also ends here silently.
        val bundle = data.extras ?: return
        val country = bundle.getParcelable<Country>("country") ?: return

        returnSelectedCountry(country)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_select_country)

        rcvCountries.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rcvCountries.adapter = countryAdapter

        imvBack.setOnClickListener(SelectCountryCloseListener(this))
        // A missing "countries" extra gives an empty list, so the screen shows no rows instead of
        // failing.
        val countries = intent.getParcelableArrayListExtra<Country>("countries") ?: emptyList()
        countryAdapter.setCountries(countries)
        countryAdapter.onCountryClick = CountryBackFunction(this)
        viewModel.privacyPolicyState.observe(this, SelectCountryStateObserver(this))
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, so returning from the request 104 child screen reports this screen
        // again.
        analyticsTracker.trackScreen("area/country")
    }
}
