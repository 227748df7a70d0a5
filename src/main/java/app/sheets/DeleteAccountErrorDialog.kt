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

/**
 * Tells the user the account could not be deleted; a null message keeps the layout's text. The
 * button closes the sheet and emits one event on deleteResultObservable.
 */
class DeleteAccountErrorDialog(private val message: String? = null) : BottomSheetDialogFragment() {

    private val deleteResult = MutableLiveData<Event<Unit>>()
    val deleteResultObservable: LiveData<Event<Unit>> = deleteResult

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_delete_account_error, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        message?.let { view.findViewById<AppCompatTextView>(R.id.txvErrorDeletingAccount)!!.text = it }
        view.findViewById<AppCompatButton>(R.id.btnUnderstandErrorDeletingAccount)!!.setOnClickListener {
            dismiss()
            deleteResult.value = Event(Unit)
        }
    }
}
