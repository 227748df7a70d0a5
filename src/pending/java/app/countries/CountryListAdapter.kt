package app.countries

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.view.clicks
import com.velrevo.R
import com.velrevo.domain.models.countries.Country
import app.credits.getCountryName
import images.loadImage
import app.json.ErrorConsumer
import app.departments.ViewInflater
import views.show as visible
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.item_country.view.*

class CountryListAdapter :
    RecyclerView.Adapter<CountryListAdapter.CountryViewHolder>() {

    var onCountryClick: ((country: Country) -> Unit)? = null
    private val countries: MutableList<Country> = mutableListOf()
    private val disposables = CompositeDisposable()

    override fun getItemCount(): Int = countries.size

    /** Replaces the rows with the given countries, in their order. */
    fun setCountries(list: List<Country>) {
        countries.clear()
        countries.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
        val country = countries[position]
        holder.apply {
            this.country = country
            view.countryName.text =
                getCountryName(country.id, view.resources, country.name)

            // An empty flag URL leaves the image view in whatever visibility the layout or a
            // recycled row left it.
            if (country.urlFlag.isNotEmpty()) {
                view.countryImageView.loadImage(url = country.urlFlag)
                view.countryImageView.visible()
            }
        }
    }

    // Each created holder subscribes to its own clicks and the subscription lives in the adapter's
    // shared disposables until the adapter is detached.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryViewHolder {
        // The item layout uses vector drawables loaded from resources
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        val view = ViewInflater.inflate(parent, R.layout.item_country, parent, false)
        return CountryViewHolder(view, onCountryClick)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Clearing disposes every holder's click subscription; holders created after a reattach
        // subscribe again in their init.
        disposables.clear()
    }

    inner class CountryViewHolder(val view: View, val onCountryClick: ((country: Country) -> Unit)?) :
        RecyclerView.ViewHolder(view) {
        /**
         * Set on every bind, so a click always reports the country the row currently shows; a
         * click before the first bind would throw.
         */
        lateinit var country: Country

        init {
            // Ignores repeated taps within 500 ms
            disposables.add(
                view.clicks().throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe({
                        // The callback was captured when the holder was created, so assigning
                        // onCountryClick later does not reach existing holders.
                        onCountryClick?.invoke(country)
                    }, ErrorConsumer)
            )
        }
    }
}
