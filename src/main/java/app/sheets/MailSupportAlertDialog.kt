/*
 * Bottom sheet fragment showing an alert whose title and description come from the arguments that
 * newInstance sets. onViewCreated fills both texts and gives the understand button a listener that
 * only posts a one-shot Event on resultEvents. The sheet stays open until onResult dismisses it.
 * Views are found through a lazily created id-to-view cache, which onDestroyView empties so that a
 * recreated view never gets old views.
 */
package app.sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.util.Event
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.velrevo.R
import androidx.core.os.bundleOf
import java.util.HashMap

class MailSupportAlertDialog : BottomSheetDialogFragment() {

    val resultEvents = MutableLiveData<Event<Unit>>()
    val results: LiveData<Event<Unit>> = resultEvents

    /**
     * Null until the first lookup creates it.
     */
    private var viewCache: HashMap<Int, View?>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_alert_mail_support, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache?.let(HashMap<Int, View?>::clear)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments, or no such key, the text is an empty string rather than null.
        val titleAlert = arguments?.getString("title_alert").orEmpty()
        getViewById(R.id.txvTitleAlert).run {
            // The cast throws if the view is missing or is of another type.
            this as AppCompatTextView
            text = titleAlert
        }
        val descriptionAlert = arguments?.getString("description_alert").orEmpty()
        getViewById(R.id.txvDescriptionAlert).run {
            this as AppCompatTextView
            text = descriptionAlert
        }
        getViewById(R.id.btnUnderstandAlert).run {
            this as AppCompatButton
            setOnClickListener(UnderstandClickListener(this@MailSupportAlertDialog))
        }
    }

    /** The result the alert waits for has come (ResultObserver): the alert closes. */
    fun onResult() = dismiss()

    /**
     * Returns the cached view for the id, or otherwise finds it in the fragment's root view and
     * caches it. Returns null without caching when there is no root view yet. A cached null reads
     * as a miss, so that id is searched again on the next call.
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

    companion object {
        @JvmStatic
        fun newInstance(descriptionAlert: String, titleAlert: String) = MailSupportAlertDialog().apply {
            // These keys must match the ones onViewCreated reads.
            arguments = bundleOf(
                "description_alert" to descriptionAlert,
                "title_alert" to titleAlert
            )
        }
    }
}
