/*
 * Full-screen dialog showing a payment-method prize, loaded through a view model whose state
 * drives both the observer that renders it and the terms link. On view creation it tracks its own
 * screen, starts observing, wires the close button and terms link through debounced Rx clicks, and
 * then asks the view model to load the first campaign. On dismiss it tracks the origin screen
 * again, so analytics go back to the caller.
 */
package app.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import app.analytics.events.ScreenEventsDispatcher
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.json.ErrorConsumer
import app.prizes.JalvoDexViewModel
import com.velrevo.R
import io.reactivex.disposables.CompositeDisposable
import com.jakewharton.rxbinding3.view.clicks
import functions.RxFunctions
import java.util.concurrent.TimeUnit

class PrizeBinDetailDialog() : DialogFragment() {

    /**
     * The empty primary constructor is the one the fragment framework calls when it recreates the
     * dialog.
     */
    constructor(screenOrigin: String) : this() {
        arguments = Bundle().apply { putString("screenOrigin", screenOrigin) }
    }

    // The tracker comes from Koin, as the callers take theirs, and the origin from the arguments,
    // so a dialog made again after a rotation or a process restore has both.
    private val trackScreenEventsDispatcher: ScreenEventsDispatcher by inject()
    /**
     * Empty when no origin was given, and onDismiss then tracks an empty screen name.
     */
    private val screenOrigin: String
        get() = arguments?.getString("screenOrigin") ?: ""

    val viewModel: JalvoDexViewModel by viewModel()

    private val disposables = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_detail_prize_bin, container)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getTheme(): Int = R.style.FullScreenDialog

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        trackScreenEventsDispatcher.trackScreen(screenOrigin)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        trackScreenEventsDispatcher.trackScreen("modal_info")
        // Bound to the view lifecycle, so observing stops with the view and starts again if the
        // view is recreated.
        viewModel.paymentMethodPrizeLiveData.observe(
            viewLifecycleOwner,
            PrizeBinDetailObserver(this)
        )
        val btnClosePrizeDialog = requireView().findViewById<AppCompatImageButton>(R.id.ibtnClosePrizeDialog)!!
        disposables.add(
            btnClosePrizeDialog.clicks().debounce(500L, TimeUnit.MILLISECONDS).subscribe(
                PrizeBinDismissConsumer(this),
                ErrorConsumer,
                RxFunctions.EMPTY_ACTION,
                RxFunctions.EMPTY_CONSUMER
            )
        )
        val termsAndConditions = requireView().findViewById<AppCompatTextView>(R.id.txtTermAndConditionsDiscountBin)!!
        disposables.add(
            termsAndConditions.clicks()
                .debounce(500L, TimeUnit.MILLISECONDS)
                .subscribe(
                    TermsAndConditionsConsumer(this),
                    ErrorConsumer,
                    RxFunctions.EMPTY_ACTION,
                    RxFunctions.EMPTY_CONSUMER
                )
        )
        // Loading starts after the observer is attached, so the resulting state reaches it.
        viewModel.loadFirstCampaign()
    }
}
