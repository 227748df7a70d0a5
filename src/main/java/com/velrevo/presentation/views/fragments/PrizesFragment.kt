/*
 * Lists the prizes for an order in a two-column grid and handles the prize confirmation.
 * onViewCreated starts loading with the "orderId" argument, installs the adapter and routes
 * throttled clicks on the confirm button and the close image to consumer classes. It observes
 * prize state, adapter selection and confirmation state through observer classes that each receive
 * this fragment. Public fields, accessors and companion helpers expose the fragment's state, view
 * models and exit paths to code outside the class.
 */
package com.velrevo.presentation.views.fragments

import adapters.PrizeAdapter
import app.analytics.events.ReceivedByEventLogger
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.velrevo.R
import com.velrevo.presentation.models.ProductPrizeModel
import app.ui.widgets.showAlertMessage
import io.reactivex.disposables.CompositeDisposable
import app.json.ErrorConsumer
import com.jakewharton.rxbinding3.view.clicks
import functions.RxFunctions
import kotlinx.android.synthetic.main.fragment_prizes.*
import account.menu.PrizeConfirmConsumer
import account.menu.PrizeConfirmStateObserver
import account.menu.PrizeSelectedObserver
import account.menu.PrizesRefreshConsumer
import account.menu.PrizesReloadAction
import account.menu.PrizesStateObserver
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.prizes.viewmodel.PrizeConfirmationViewModel
import app.prizes.viewmodel.PrizesViewModel
import java.util.concurrent.TimeUnit

class PrizesFragment : Fragment() {

    companion object {
        const val NO_INDEX = 0

        @JvmStatic
        fun finishWithResult(fragment: PrizesFragment) {
            // Result code 102 is reported to the calling activity
            fragment.activity?.setResult(102)
            fragment.activity?.finish()
        }

        @JvmStatic
        fun showReloadAlert(fragment: PrizesFragment, message: String?) {
            // A detached fragment has no activity, so no alert is shown.
            val activity = fragment.activity ?: return
            activity.showAlertMessage(
                    message = message,
                    buttonTextRes = R.string.btn_accept,
                    callback = PrizesReloadAction(fragment))
        }
    }

    /**
     * Koin scopes this view model to the fragment, so it survives configuration changes.
     */
    val prizesViewModel: PrizesViewModel by viewModel()

    private val confirmationViewModel: PrizeConfirmationViewModel by viewModel()

    private val receivedByEventLogger: ReceivedByEventLogger by inject()

    /**
     * Lazy creation means onDestroy builds and disposes a fresh instance if onViewCreated never
     * ran.
     */
    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }

    /**
     * Assigned in onViewCreated, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var prizesAdapter: PrizeAdapter

    var title: String? = null

    var prize: ProductPrizeModel? = null

    /** Id of the campaign the prizes belong to, from the prizes result. */
    var timeMillis: Long = 0L

    val prizeViewModel get() = confirmationViewModel

    val prizesEventTracker get() = receivedByEventLogger

    /**
     * Returns null while no view exists, instead of throwing.
     */
    fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    /**
     * requireView throws IllegalStateException when there is no view, and the !! throws if the id
     * is not in the layout.
     */
    fun <T : View> findViewCached(id: Int): T = requireView().findViewById<T>(id)!!

    fun close() = finishWithResult(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        return inflater.inflate(R.layout.fragment_prizes, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Loading starts before the observers below are attached, and LiveData still hands any
        // value it already holds to an observer when that observer becomes active.
        prizesViewModel.loadPrizes(getOrderId())

        prizesAdapter = PrizeAdapter()

        rcvPrizes.apply {
            // 2 is the span count, so the prizes fill two columns per row.
            layoutManager = GridLayoutManager(activity, 2)
            adapter = prizesAdapter
        }

        // Repeated taps within 300 ms are ignored
        disposables.add(btnConfirm.clicks()
                .throttleFirst(300L, TimeUnit.MILLISECONDS)
                .subscribe(PrizeConfirmConsumer(this),
                        ErrorConsumer,
                        RxFunctions.EMPTY_ACTION,
                        RxFunctions.EMPTY_CONSUMER))

        disposables.add(imvCloseModalPrizes.clicks()
                .throttleFirst(300L, TimeUnit.MILLISECONDS)
                .subscribe(PrizesRefreshConsumer(this),
                        ErrorConsumer,
                        RxFunctions.EMPTY_ACTION,
                        RxFunctions.EMPTY_CONSUMER))

        // Binding to viewLifecycleOwner removes these observers when the view is destroyed, which
        // keeps them from touching stale views.
        prizesViewModel.prizesStateMutableLiveData.observe(viewLifecycleOwner, PrizesStateObserver(this))
        prizesAdapter.selectedPrize.observe(viewLifecycleOwner, PrizeSelectedObserver(this))
        confirmationViewModel.prizeConfirmationStateMutableLiveData.observe(viewLifecycleOwner, PrizeConfirmStateObserver(this))
    }

    /**
     * Bundle.getLong returns 0 for a missing key, and the elvis operator covers missing arguments,
     * so an absent order id is sent to loadPrizes as 0.
     */
    private fun getOrderId(): Long = arguments?.getLong("orderId") ?: 0L
}
