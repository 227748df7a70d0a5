/*
 * Shows the passed cities in a vertical list from an injected adapter; a tap on a city goes to
 * CityBackFunction and the back icon goes to CloseClickListener.
 */
package com.velrevo.presentation.views.activities.addresses

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.EventTracker2
import app.city.ui.CityListAdapter
import app.ui.address.CityBackFunction
import app.ui.address.CloseClickListener
import com.velrevo.R
import com.velrevo.data.models.cities.City
import kotlinx.android.synthetic.main.activity_select_city.imvBack
import kotlinx.android.synthetic.main.activity_select_city.rcvCities
import org.koin.android.ext.android.inject

/**
 * The cities handed in under "cities" by SelectAddressActivity; the chosen one goes back under
 * "city" with result code 2 (CityBackFunction).
 */
class SelectCityActivity : AppCompatActivity() {

    /**
     * Held as a Lazy, so the tracker is built on its first .value.
     */
    val eventsTracker: Lazy<EventTracker2> = inject()
    private val cityAdapter: CityListAdapter by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_city)
        rcvCities.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rcvCities.adapter = cityAdapter
        imvBack.setOnClickListener(CloseClickListener(this))
        // A missing list gives an empty adapter instead of a crash.
        cityAdapter.updateDataSet(intent.getParcelableArrayListExtra<City>("cities") ?: emptyList())
        // The click handler is set right after the data, within onCreate.
        cityAdapter.onCityClick = CityBackFunction(this)
    }
}
