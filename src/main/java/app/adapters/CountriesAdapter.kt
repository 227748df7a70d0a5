/*
 * Lists countries with a name and a flag image and reports the tapped country to
 * onCountrySelected. Each holder keeps the country from its latest bind, and its click listener
 * reads that field, so a tap reports the country the row currently shows.
 */
package app.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import images.loadImage
import views.ViewVisibility
import com.velrevo.R
import com.velrevo.domain.models.countries.Country

class CountriesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning a list does not notify the adapter by itself.
     */
    var countries: List<Country> = ArrayList()

    var onCountrySelected: ((Country) -> Unit)? = null

    class CountryViewHolder(view: View, onClick: ((Country) -> Unit)?) :
        RecyclerView.ViewHolder(view) {

        lateinit var country: Country

        init {
            view.setOnClickListener {
                onClick?.invoke(country)
            }
        }
    }

    override fun getItemCount(): Int = countries.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        // The callback is captured when the holder is created, so setting onCountrySelected later
        // does not reach existing holders.
        return CountryViewHolder(ViewVisibility.inflate(parent, R.layout.item_recycler_countries, false), onCountrySelected)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as CountryViewHolder
        val country = countries[position]
        itemHolder.country = country
        with(holder.itemView) {
            findViewById<TextView>(R.id.itemCountriesTxv)!!.text = country.name
            findViewById<AppCompatImageView>(R.id.itemCountriesImvFlag)!!.loadImage(urlImage = country.urlFlag)
        }
    }
}
