/*
 * Bottom sheet fragment that shows the updated domicile cost and asks whether to update.
 * onViewCreated formats two doubles from the arguments into the description and hands the no
 * button to UpdateCostDismissClickListener. It also subscribes to the yes button's clicks,
 * throttled to the first per 500 ms, with UpdateCostConfirmHandler posting a one-shot Event on
 * resultEvents and dismissing. Views come from an id cache that onDestroyView empties, and the
 * click subscription is cleared in onDetach.
 */
package app.sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.json.ErrorConsumer
import app.json.formatted
import app.util.Event
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.velrevo.R
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.disposables.CompositeDisposable as b_2
import io.reactivex.internal.functions.Functions as a_2
import java.util.HashMap
import java.util.concurrent.TimeUnit

class UpdateDomicileCostDialog : BottomSheetDialogFragment() {

    val resultEvents = MutableLiveData<Event<Unit>>()
    val results: LiveData<Event<Unit>> = resultEvents

    /**
     * Created on first use, and holds the yes-button subscription.
     */
    private val disposables by lazy { b_2() }

    /**
     * Null until the first lookup creates it.
     */
    private var viewCache: HashMap<Int, View?>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_update_cost_of_domicile, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache?.let(HashMap<Int, View?>::clear)
    }

    override fun onDetach() {
        // Disposes the yes-button subscription but keeps the container usable if the fragment is
        // attached again.
        disposables.clear()
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read under the keys "productsId" and "title". With no arguments both become 0.0, and a
        // Bundle also returns 0.0 for a missing key.
        val domicileCostSubsidized = arguments?.getDouble("productsId") ?: 0.0
        val domicileSubsidized = arguments?.getDouble("title") ?: 0.0
        getViewById(R.id.txvDescriptionDomicileCost).run {
            this as AppCompatTextView
            // Fills the string's two placeholders in order: first the value from "productsId",
            // then the one from "title", each passed through formatted().
            text = getString(
                R.string.description_update_cost_of_domicile,
                domicileCostSubsidized.formatted(),
                domicileSubsidized.formatted()
            )
        }
        getViewById(R.id.btnNoUpdate).run {
            // The cast throws if the view is missing or is of another type.
            this as MaterialButton
            setOnClickListener(UpdateCostDismissClickListener(this@UpdateDomicileCostDialog))
        }
        getViewById(R.id.btnYesUpdate).run {
            this as AppCompatButton
            // throttleFirst lets one click through per 500 ms window, so taps at 0 ms and 300 ms
            // confirm only once.
            disposables.add(
                this.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(
                    UpdateCostConfirmHandler(this@UpdateDomicileCostDialog),
                    ErrorConsumer,
                    a_2.EMPTY_ACTION,
                    a_2.emptyConsumer()
                )
            )
        }
    }

    /** Shows the sheet over the given manager's screen. */
    fun showSheet(manager: FragmentManager, tag: String) = show(manager, tag)

    /**
     * Same lookup as a cache hit, else a search of the root view. Returns null when no view exists
     * yet, and a cached null is searched again.
     */
    private fun getViewById(id: Int): View? {
        if (viewCache == null) viewCache = HashMap()
        var view: View? = viewCache?.get(id)
        if (view == null) {
            val contentView: View = this.view ?: return null
            view = contentView.findViewById(id)
            viewCache?.put(id, view)
        }
        return view
    }
}
