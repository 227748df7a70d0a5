/*
 * On click, publishes the text field's current contents to the dialog's commentLiveData and then
 * dismisses the dialog; an empty field is published as an empty string.
 */
package app.rating

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.velrevo.R

class CommentSubmitListener(private val dialog: CommentSheetDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.apply {
            commentLiveData.value = findViewById<AppCompatEditText>(R.id.edtTellUsComment)!!.text.toString()
            dismiss()
        }
    }
}
