/*
 * Bottom sheet fragment asking the user to rate the app, with not-now and rate buttons wired
 * through throttled click streams. ratingSubmitted is the shared guard: trackDismiss logs a
 * dismissal and marks the prompt shown only while it is false. Both button handlers set it so that
 * the following onDismiss call doesn't log again. Subscriptions live in disposables and are
 * cleared when the view is destroyed.
 */
package app.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jakewharton.rxbinding3.view.clicks
import databinding.DialogAppRatingBinding
import app.analytics.events.EventTracker
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.presentation2.NotificationViewModel
import app.json.ErrorConsumer

class RatingAppDialog : BottomSheetDialogFragment() {

    var binding: DialogAppRatingBinding? = null
    val ratingStore: NotificationViewModel by viewModel()
    val disposables: CompositeDisposable by lazy { CompositeDisposable() }
    val dismissEvents = MutableLiveData<Unit>()

    val eventTracker: EventTracker by inject()

    var ratingSubmitted = false

    /**
     * Called from onDismiss and from the not-now handler; once a button has set the flag, a later
     * call does nothing, so a swipe-away is the only path where onDismiss itself logs.
     */
    fun trackDismiss() {
        if (!ratingSubmitted) {
            eventTracker.trackAppRatingDismissed()

            ratingStore.markRatingAppShown()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        DialogAppRatingBinding.inflate(inflater, container, false).apply {
            binding = this
        }
        return binding?.root!!
    }

    override fun onDestroyView() {
        // clear rather than dispose, so the same container can accept new subscriptions if the
        // view is recreated.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        trackDismiss()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        eventTracker.trackAppRatedModuleViewed()
        binding!!.let {
            disposables.apply {
                // throttleFirst passes the first click and drops others within 500 ms, so a double
                // tap runs the handler once.
                add(
                    it.btnNotNow.clicks().throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe(NotNowConsumer(this@RatingAppDialog), ErrorConsumer)
                )

                add(
                    it.btnRatingApp.clicks().throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe(
                            RateNowConsumer(this@RatingAppDialog),
                            ErrorConsumer
                        )
                )
            }
        }
    }
}
