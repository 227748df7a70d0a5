/*
 * Lists the address matches passed in the fragment arguments and wires back, close and locate
 * buttons to throttled click consumers. The injected adapter is refilled from the "addresses"
 * argument each time the view is created, and a tap on a row goes to an AddressCoincidenceHandler
 * built on this fragment. The host activity, kept as listener, receives the locate request through
 * FoundLocateConsumer, which reads the city through getCityArgument. Click subscriptions are
 * collected in one container and cleared when the view is destroyed.
 */
package app.address

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import addresses.CoincidenceListAdapter as CoincidencesAdapter
import app.analytics.events.AddressTrackingLogger
import app.analytics.events.ScreenEventsDispatcher
import app.json.ErrorConsumer
import app.listeners.AddressDialogEvents
import com.jakewharton.rxbinding3.view.clicks
import com.velrevo.R
import com.velrevo.data.models.cities.City
import com.velrevo.presentation.views.activities.addresses.AddressActivity
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.inject
import java.util.concurrent.TimeUnit

/**
 * [Fragment]
 * Fragment that displays coincidences for given parameters.
 */
class AddressesFoundFragment : Fragment() {

  /**
   * Resolved once on first access, so every call to getCoincidencesAdapter returns the same
   * object, even across view recreations.
   */
  private val adapterLazy: CoincidencesAdapter by inject()
  val addressesLazy: AddressTrackingLogger by inject()
  private val trackerLazy: ScreenEventsDispatcher by inject()

  private val disposables = CompositeDisposable()

  /**
   * Instance of activity listener
   */
  lateinit var listener: AddressDialogEvents


  /**
   * Attaches the listener; the host must be an [AddressActivity]
   */
  override fun onAttach(context: Context) {
    super.onAttach(context)
    if (context is AddressActivity) {
      listener = context as AddressDialogEvents
    } else {
      throw RuntimeException("$context must implement AddressDialogEvents")
    }
  }

  /**
   * Gets fragment's view
   */
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.fragment_addresses_found, container, false)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    disposables.clear()
  }

  /**
   * Init the view with arguments
   * and view listeners
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Adapter for coincidences recycler
    with(requireView().findViewById<RecyclerView>(R.id.rcvCoincidencesAddress)!!) {
      layoutManager = LinearLayoutManager(context)
      adapter = getCoincidencesAdapter()
      // Declares that content changes do not alter the RecyclerView's size, letting it skip some
      // layout passes.
      setHasFixedSize(true)
      getCoincidencesAdapter().onCoincidenceClick = AddressCoincidenceHandler(this@AddressesFoundFragment)
    }

    // Initial data
    getCoincidencesAdapter().run {
      with(getCoincidences()) {
        // Clearing first matters because the adapter outlives the view: without it, returning to
        // this screen would append the same matches a second time. A missing argument leaves the
        // list empty.
        clear()
        addAll(arguments?.getParcelableArrayList("addresses") ?: arrayListOf())
      }
      // The whole list was replaced, so a full refresh is used rather than item-level
      // notifications.
      notifyDataSetChanged()
    }

    // Back click
    disposables.add(requireView().findViewById<AppCompatImageView>(R.id.imvBackAddressFound)!!
      .clicks()
      .throttleFirst(500L, TimeUnit.MILLISECONDS)
      .subscribe(FoundBackClickConsumer(this), ErrorConsumer))

    // Close click
    disposables.add(requireView().findViewById<AppCompatImageView>(R.id.imvCloseAddressFound)!!
      .clicks()
      .throttleFirst(500L, TimeUnit.MILLISECONDS)
      .subscribe(FoundCloseClickConsumer(this), ErrorConsumer))

    // Locate in map
    disposables.add(requireView().findViewById<ConstraintLayout>(R.id.cnlLocateInMap)!!
      .clicks()
      .throttleFirst(500L, TimeUnit.MILLISECONDS)
      .subscribe(FoundLocateConsumer(this), ErrorConsumer))

    trackerLazy.trackScreen("address/cardinal")
  }

  fun getCoincidencesAdapter(): CoincidencesAdapter {
    return adapterLazy
  }

  companion object {
    /**
     * Falls back to a new City when there are no arguments or no "city" entry, so callers never
     * get null.
     */
    fun getCityArgument(fragment: AddressesFoundFragment): City =
      fragment.arguments?.getParcelable("city") ?: City(city = String())
    const val DEFAULT_INDEX = 0
  }

}
