/*
 * Bottom sheet that collects a comment and publishes it through a LiveData. onCreate inflates the
 * layout, stretches the window to full width, sends button clicks to CommentSubmitListener and
 * focuses the text field with CommentFocusListener attached. Observers of commentLiveData get the
 * text only after the button is pressed.
 */
package app.rating

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.MutableLiveData
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.velrevo.R

/** Dialog for insert a comment.
 *
 * This dialog contains an EditText and a Button for send the value.
 */

class CommentSheetDialog(context: Context) : BottomSheetDialog(context) {
    val commentLiveData = MutableLiveData<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_sheet_edittext_bottom)
        window?.setLayout(MATCH_PARENT, WRAP_CONTENT)

        findViewById<AppCompatButton>(R.id.btnInsertComment)!!
            .setOnClickListener(CommentSubmitListener(this))

        // The focus listener is attached before requestFocus so the first focus change already
        // reaches it and opens the keyboard.
        findViewById<AppCompatEditText>(R.id.edtTellUsComment)!!.let {
            it.onFocusChangeListener = CommentFocusListener(this)
            it.requestFocus()
        }
    }
}
