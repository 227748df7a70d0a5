/*
 * Shows a screen of reasons for changing a delivery time. The toolbar navigation, a next button
 * throttled to 500 ms and a radio group are each wired to a handler class that receives this
 * fragment. Each resume reports "slots/reason_change" to the injected dispatcher. The click
 * subscription and the view lookup cache last only as long as the view.
 */
package com.velrevo.presentation.views.fragments.helpcenter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.analytics.events.ScreenEventsDispatcher
import app.help.ReasonsBackClickListener
import app.help.ReasonsCheckedChangeListener
import app.help.ReasonsSubmitClickConsumer
import app.json.ErrorConsumer
import com.velrevo.R
import com.jakewharton.rxbinding3.view.clicks
import java.util.concurrent.TimeUnit
import io.reactivex.disposables.CompositeDisposable as b_2
import org.koin.android.ext.android.inject
import io.reactivex.internal.functions.Functions as a_2

class ReasonsChangeDeliveryTimeFragment : Fragment() {

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0
    }

    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Cleared, not disposed, in onDestroyView so it can hold the subscription made for the next
     * view.
     */
    private val disposables by lazy { b_2() }

    private val analytics: ScreenEventsDispatcher by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        inflater.inflate(
            R.layout.fragment_reasons_change_delivery_time,
            container,
            false
        )

    override fun onDestroyView() {
        // Subscriptions are dropped before super.onDestroyView, so no click reaches the consumer
        // while the view is torn down; the cache is emptied afterwards.
        disposables.clear()

        super.onDestroyView()

        viewCache?.clear()
    }

    override fun onResume() {
        super.onResume()

        // Sent on every resume, so each return to this screen records it again.
        analytics.trackScreen("slots/reason_change")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (findChildView(R.id.tbReasonsChangeDeliveryTime) as Toolbar).apply {
            setNavigationOnClickListener(
                ReasonsBackClickListener(this@ReasonsChangeDeliveryTimeFragment)
            )
        }

        (findChildView(R.id.btnNext) as AppCompatButton).also { btnNext ->
            btnNext.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(
                    ReasonsSubmitClickConsumer(this),
                    ErrorConsumer,
                    a_2.EMPTY_ACTION,
                    a_2.emptyConsumer()
                )
                .also(disposables::add)
        }
        (findChildView(R.id.rgrpReasons) as RadioGroup).apply {
            // Every change of the checked radio button goes to a listener that holds this
            // fragment.
            setOnCheckedChangeListener(ReasonsCheckedChangeListener(this@ReasonsChangeDeliveryTimeFragment))
        }
    }

    // Looks up views by id and caches them until the view is destroyed.
    fun findChildView(resId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }

        var view = viewCache!![resId]

        // Misses, including ids previously found absent, are looked up again; without a view the
        // method returns null and caches nothing.
        if (view == null) {
            view = (this.view ?: return null).findViewById(resId)
            viewCache!![resId] = view
        }

        return view
    }
}
