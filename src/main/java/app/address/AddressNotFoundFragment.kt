/*
 * Shows the no-address-found screen and turns its four buttons into throttled click streams, each
 * handled by a consumer that receives this fragment. The host activity, stored as listener in
 * onAttach, is what the locate consumer reports to; the other consumers act on the activity or its
 * back stack. Subscriptions live in one container that is filled in onViewCreated and cleared in
 * onDestroyView, so they follow the view's life rather than the fragment's.
 */
package app.address

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.analytics.events.ScreenEventsDispatcher
import app.json.ErrorConsumer
import app.listeners.AddressDialogEvents
import com.jakewharton.rxbinding3.view.clicks
import com.velrevo.R
import com.velrevo.presentation.views.activities.addresses.AddressActivity
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.inject
import java.util.concurrent.TimeUnit

/**
 * [Fragment]
 * Fragment that displays a view when no address is found.
 */
class AddressNotFoundFragment : Fragment() {

  private val tracker: ScreenEventsDispatcher by inject()

  /**
   * Holds every click subscription; clear rather than dispose keeps it usable when the view is
   * created again.
   */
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
    // Any other host is rejected at attach time, so listener is set before any click can reach the
    // consumers.
    if (context is AddressActivity) {
      listener = context as AddressDialogEvents
    } else {
      throw RuntimeException("$context must implement AddressDialogEvents")
    }
  }

  /**
   * Gets fragment view
   */
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.fragment_address_not_found, container, false)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    disposables.clear()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // Each stream below passes only the first click in any 500 ms window, so a double tap fires
    // its consumer once; stream errors go to ErrorConsumer.
    super.onViewCreated(view, savedInstanceState)

    // Back click
    disposables.add(requireView().findViewById<AppCompatImageView>(R.id.imvBackAddressNotFound)!!
      .clicks()
      .throttleFirst(500L, TimeUnit.MILLISECONDS)
      .subscribe(NotFoundBackClickConsumer(this), ErrorConsumer))

    // Close click
    disposables.add(requireView().findViewById<AppCompatImageView>(R.id.imvCloseAddressNotFound)!!
      .clicks()
      .throttleFirst(500L, TimeUnit.MILLISECONDS)
      .subscribe(NotFoundCloseClickConsumer(this), ErrorConsumer))

    // Enter another
    disposables.add(requireView().findViewById<AppCompatButton>(R.id.btnEnterAnotherAddress)!!
      .clicks()
      .throttleFirst(500L, TimeUnit.MILLISECONDS)
      .subscribe(NotFoundEnterAnotherConsumer(this), ErrorConsumer))

    // Locate in map
    disposables.add(requireView().findViewById<ConstraintLayout>(R.id.cnlLocateInMap)!!
      .clicks()
      .throttleFirst(500L, TimeUnit.MILLISECONDS)
      .subscribe(NotFoundLocateConsumer(this), ErrorConsumer))

    tracker.trackScreen("address/no_found")
  }

  companion object {
    const val DEFAULT_INDEX = 0
  }

}
