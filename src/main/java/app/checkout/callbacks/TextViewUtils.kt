package app.checkout.callbacks

import androidx.appcompat.widget.AppCompatTextView

object TextViewUtils {

    /**
     * Only the char array is shown; the string parameter is ignored.
     */
    fun setCharsText(view: AppCompatTextView, unused: String, otp: CharArray) {
        view.text = String(otp)
    }

}
