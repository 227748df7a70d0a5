/*
 * Shows a survey question in a bottom sheet that cannot be cancelled and lists the survey's
 * answers as selectable options. onCreateView finds the three required views and wraps them in
 * RelativeListBinding. onViewCreated then fills them from `survey`, which must be set beforehand
 * or the sheet dismisses itself. Picking an option calls onSelected, which enables the send
 * button. Throttled button clicks go to SurveySubmitConsumer, and the view model's sent flag is
 * observed through BooleanChangeObserver. The binding and click subscriptions exist only between
 * onCreateView and onDestroyView.
 */
package app.dialogs

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.velrevo.R
import com.velrevo.presentation.models.Survey
import com.velrevo.presentation.models.SurveyOption
import androidx.viewbinding.ViewBindings as ViewBinder
import adapters.SurveyOptionAdapter
import java.util.concurrent.TimeUnit
import app.view.ViewClickSource
import io.reactivex.disposables.CompositeDisposable
import app.json.ErrorConsumer
import app.presentation2.SurveyViewModel
import functions.RxFunctions
import app.binding.RelativeListBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class SurveyDialog : BottomSheetDialogFragment(), SurveyOptionAdapter.OnSurveyOptionSelectedListener {

    /**
     * Null outside the view's lifetime; every use goes through `?.`, so calls after onDestroyView
     * do nothing.
     */
    var binding: RelativeListBinding? = null

    val viewModel: SurveyViewModel by viewModel()
    /**
     * The adapter gets this dialog as its selection listener, which is how onSelected is called
     * back.
     */
    val adapter: SurveyOptionAdapter by lazy { SurveyOptionAdapter(this) }
    /**
     * onDestroyView clears it without disposing it, so the same container can take new
     * subscriptions if the view is created again.
     */
    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }

    var surveyId: Long? = null
    /**
     * Must be assigned before onViewCreated runs; if it is still null there, the sheet dismisses
     * itself without showing anything.
     */
    var survey: Survey? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = layoutInflater.inflate(R.layout.dialog_survey, container, false)
        // Id of the view reported when it is missing from the layout
        var missingId = R.id.btnSurveySend
        val button = ViewBinder.findChildViewById(view, R.id.btnSurveySend) as AppCompatButton?
        if (button != null) {
            // The tracked id moves ahead before each lookup, so the exception names the first view
            // not found, e.g. if the button exists but the list does not, the message names
            // rcvSurveyOptions.
            missingId = R.id.rcvSurveyOptions
            val recyclerView = ViewBinder.findChildViewById(view, R.id.rcvSurveyOptions) as RecyclerView?
            if (recyclerView != null) {
                missingId = R.id.txvTitleSurveyDialog
                val label = ViewBinder.findChildViewById(view, R.id.txvTitleSurveyDialog) as AppCompatTextView?
                if (label != null) {
                    // The layout root must be a RelativeLayout, or this cast throws
                    // ClassCastException.
                    val layout = view as RelativeLayout
                    binding = RelativeListBinding(layout, button, recyclerView, label)
                    return layout
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        binding = null
        disposables.clear()
        super.onDestroyView()
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back press and outside taps are both disabled, so the sheet closes only through dismiss
        // calls.
        setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        binding?.apply {
            survey?.also {
                title.text = it.questions
                recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
                recyclerView.adapter = adapter
                recyclerView.setHasFixedSize(true)
                // Every answer starts unselected; a null answers list becomes an empty list
                // instead of failing.
                val options = it.answers?.map { answer -> SurveyOption(answer, false) } ?: emptyList()
                // Clearing before adding stops options from doubling if the view is created again
                // for the same dialog.
                adapter.options.clear()
                adapter.options.addAll(options)
                adapter.notifyDataSetChanged()
            } ?: run { dismiss() }
        }
        // observables
        viewModel.isSentLiveData.observe(viewLifecycleOwner, BooleanChangeObserver(this))
        // listeners
        binding?.apply {
            // throttleFirst lets the first click through and drops the rest for 500 ms, e.g.
            // clicks at 0, 200 and 600 ms submit at 0 and 600; stream errors go to ErrorConsumer.
            disposables.add(
                ViewClickSource(button)
                    .throttleFirst(500L, TimeUnit.MILLISECONDS)
                    .subscribe(
                        SurveySubmitConsumer(this@SurveyDialog),
                        ErrorConsumer,
                        RxFunctions.EMPTY_ACTION,
                        RxFunctions.EMPTY_CONSUMER,
                    )
            )
        }
    }

    /**
     * Called by the adapter when an option is picked; nothing in this class disables the button
     * again.
     */
    override fun onSelected() {
        binding?.button?.isEnabled = true
    }

    /** The survey was sent (or its sending failed): the sheet closes. */
    fun refreshSurvey() {
        dismiss()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
