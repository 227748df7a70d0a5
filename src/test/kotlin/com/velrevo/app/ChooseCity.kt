package com.velrevo.app

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velrevo.R
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Builds the screen [intent] names, runs [act] on it and returns the intent of the screen it starts next. */
fun nextScreen(intent: Intent, act: (Activity) -> Unit = {}): Intent {
    @Suppress("UNCHECKED_CAST")
    val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
    act(activity)
    idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
    return shadowOf(activity).nextStartedActivity
}

/** Taps the row of the list [list] whose text is [name], once the list is filled. */
private fun tapRow(activity: Activity, list: Int, name: String) {
    val rows = activity.findViewById<RecyclerView>(list)!!
    idleUntil { (rows.adapter?.itemCount ?: 0) > 0 }
    rows.measure(0, 0); rows.layout(0, 0, 1080, 1920)
    (0 until rows.childCount).map { rows.getChildAt(it) }
        .first { (it.findViewById<TextView>(R.id.countryName) ?: it as? TextView)?.text?.toString() == name }.performClick()
}

/**
 * A new user from the launcher: the splash, [country] tapped on the countries screen, then the city
 * titled [city] on its cities screen; returns the intent of the screen that follows.
 */
fun chooseCountryAndCity(country: String, city: String): Intent {
    val app = RuntimeEnvironment.getApplication()
    val countries = nextScreen(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
    val cities = nextScreen(countries) { tapRow(it, R.id.rcvCountries, country) }
    return nextScreen(cities) { tapRow(it, R.id.rcvCities, city) }
}
