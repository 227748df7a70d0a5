/*
 * Shows a list of cities mixed with header rows in a RecyclerView, choosing each row's layout from
 * the City's isHeader flag. updateDataSet fills the backing list, getItemViewType and
 * onCreateViewHolder pick a holder, and onBindViewHolder writes the text. Clicks on city rows go
 * to onCityClick. Every click subscription sits in one shared disposable set, which is cleared
 * when the adapter is detached.
 */
package app.city.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.json.ErrorConsumer
import com.jakewharton.rxbinding3.view.clicks
import app.presentation.ViewModelUtils
import com.velrevo.R
import com.velrevo.data.models.cities.City
import io.reactivex.disposables.CompositeDisposable as b_2
import views.ViewVisibility
import java.util.concurrent.TimeUnit

internal class CityListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * Holds the click subscription of every CityViewHolder; it is cleared on detach, so holders
   * created before then stop reacting to clicks.
   */
  private val disposables = b_2()

  private var cities:MutableList<City> = mutableListOf()
  /**
   * Read only when a city holder is created, so it must be set before rows are first shown;
   * holders already created keep the old value.
   */
  internal var onCityClick:((City) -> Unit)? = null

  override fun getItemCount():Int = cities.size

  /** Replaces the rows (headers and cities) with the given ones, in their order. */
  fun updateDataSet(list: List<City>) {
    cities.clear()
    cities.addAll(list)
    notifyDataSetChanged()
  }

  override fun getItemViewType(position:Int):Int {
    return if (cities[position].isHeader)
      HEADER_VIEW_TYPE
    else
      CITY_VIEW_TYPE
  }

  override fun onBindViewHolder(holder:RecyclerView.ViewHolder, position:Int) {
    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    if (holder is CityViewHolder) {
      holder.bindData(cities[position])
    } else if (holder is HeaderViewHolder) {
      holder.bindData(cities[position])
    }
  }

  override fun onCreateViewHolder(parent:ViewGroup, viewType:Int):RecyclerView.ViewHolder {
    return if (viewType == HEADER_VIEW_TYPE) {
      val view = ViewVisibility.inflate(parent, R.layout.item_header_city, false)
      HeaderViewHolder(view)
    } else {
      val view = ViewVisibility.inflate(parent, R.layout.item_list_city, false)
      CityViewHolder(view, onCityClick)
    }
  }

  override fun onDetachedFromRecyclerView(recyclerView:RecyclerView) {
    super.onDetachedFromRecyclerView(recyclerView)
    disposables.clear()
  }

  internal inner class CityViewHolder(private val view:View,
                                      private val onClick:((City) -> Unit)?)
    : RecyclerView.ViewHolder(view) {

    /**
     * Set by bindData and read on each click, so a click always reports the city last bound to
     * this recycled holder.
     */
    lateinit var city:City

    init {
      // Clicks are throttled to one per 500 ms
      disposables.add(view.clicks()
          .throttleFirst(500, TimeUnit.MILLISECONDS)
          .subscribe({
            onClick?.invoke(city)
          }, ErrorConsumer, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()))
    }

    fun bindData(city:City) {
      this.city = city
      // The title comes from ViewModelUtils using the id, resources and name; the inflated layout
      // must contain R.id.cityName.
      view.findViewById<AppCompatTextView>(R.id.cityName)!!.text =
        ViewModelUtils.getCityTitle(city.id,view.resources,city.city)
    }
  }

  internal class HeaderViewHolder(private val view:View) : RecyclerView.ViewHolder(view) {
    fun bindData(city:City) {
      view.findViewById<TextView>(R.id.title)!!.text = city.city
    }
  }


}

private const val HEADER_VIEW_TYPE = 0
private const val CITY_VIEW_TYPE = 1
