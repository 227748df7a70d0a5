/*
 * Bottom sheet form that reports its outcome through one LiveData: the receiver's data on a valid
 * save, or Idle on any other close. The caller sets name and phone before showing it and observes
 * resultLiveData.
 */
package app.sheets

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.state.ReceiverState
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.velrevo.R

/**
 * Who receives the order when it is someone else: their name and phone, prefilled from [name] and
 * [phone]. Saving gives the data to [resultLiveData]; closing without it gives Idle.
 */
class ObmeRoSheet : BottomSheetDialogFragment() {

    var name: String = ""
    var phone: String = ""

    private val result = MutableLiveData<ReceiverState>()
    val resultLiveData: LiveData<ReceiverState>
        get() = result

    /**
     * Marks a completed save, so the dismissal that follows it does not overwrite the result with
     * Idle.
     */
    private var saved = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.sheet_who_receives, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Prefilled each time the view is built, from the current name and phone.
        val nameField = view.findViewById<EditText>(R.id.edtWhoReceivesName)!!.apply { setText(name) }
        val phoneField = view.findViewById<EditText>(R.id.edtWhoReceivesPhone)!!.apply { setText(phone) }
        view.findViewById<Button>(R.id.btnSaveWhoReceives)!!.setOnClickListener {
            val receiver = nameField.text.toString().trim()
            val number = phoneField.text.toString().trim()
            // The name is checked first, so with both fields blank only the name field shows an
            // error and the sheet stays open.
            when {
                receiver.isEmpty() -> nameField.error = getString(R.string.error_who_receives_name)
                number.isEmpty() -> phoneField.error = getString(R.string.error_who_receives_phone)
                else -> {
                    // Stored back so that showing the same instance again prefills what was saved.
                    name = receiver
                    phone = number
                    // Set before dismiss, because dismiss leads to onDismiss, which would
                    // otherwise post Idle over this result.
                    saved = true
                    result.value = ReceiverState.WhoReceiveData(receiver, number)
                    dismiss()
                }
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!saved) result.value = ReceiverState.Idle
    }
}
