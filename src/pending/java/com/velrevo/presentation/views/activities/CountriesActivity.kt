package com.velrevo.presentation.views.activities

import app.analytics.events.DefaultEventTracker
import app.analytics.events.ScreenEventsDispatcher
import app.countries.CountryListAdapter
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velrevo.R
import kotlinx.android.synthetic.main.activity_countries.*
import app.ui.listeners2.CountriesStateObserver
import app.ui.listeners2.CountrySelectedHandler2
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.presentation2.CountrySelectionViewModel

class CountriesActivity : AppCompatActivity() {

    companion object {
        internal const val INITIAL_VALUE = 0
    }

    private val countriesViewModel by viewModel<CountrySelectionViewModel>()

    val countriesAdapter by inject<CountryListAdapter>()

    val analyticsTracker by inject<DefaultEventTracker>()
    private val analytics by inject<ScreenEventsDispatcher>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_countries)
        rcvCountries.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rcvCountries.adapter = countriesAdapter
        // Fixed size is declared because item changes are not expected to resize the list itself.
        rcvCountries.setHasFixedSize(true)
        // Click handling is attached before any data arrives, so every row that is shown already
        // responds to taps.
        countriesAdapter.onCountryClick = CountrySelectedHandler2(this)
        // The observer is registered before the fetch starts, so the first state emitted by the
        // fetch is not missed.
        this.countriesViewModel.countriesState.observe(this, CountriesStateObserver(this))

        this.countriesViewModel.fetchCountries()
    }

    override fun onResume() {
        super.onResume()
        // Tracked on every resume, so returning to this screen counts as a new view.
        analytics.trackScreen("area/country")
    }

}
