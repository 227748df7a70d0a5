/*
 * Bottom sheet for a phone number error. Its single button reports, through onRetryResult, whether
 * retry is enabled. onCreate picks the texts and the flag from errorCode, then wires the button to
 * RetryClickListener, which reads retryEnabled and dismisses the sheet.
 */
package app.dialogs

import android.content.Context
import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.velrevo.R
import java.util.concurrent.atomic.AtomicBoolean

class PhoneErrorDialog(context: Context, private val errorCode: Int) : BottomSheetDialog(context) {

    //Callback used to notify the result (retry/new phone number)
    var onRetryResult: ((retryEnabled: Boolean) -> Unit)? = null
    /**
     * Set only in onCreate and read when the button is tapped.
     */
    val retryEnabled = AtomicBoolean(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_error_phone_number)

        // With 429 both texts are swapped and the flag is set true. With 500 the layout texts stay
        // and the flag is set true. Any other code, such as 404, sets it false.
        when (errorCode) {
            CODE_TOO_MANY_REQUESTS -> {
                //If there are too many requests, show special message to user and the option only to add new phone number
                findViewById<AppCompatButton>(R.id.btnRetry)!!
                        .apply { text = context.getString(R.string.btn_send_new_phone_number) }

                findViewById<AppCompatTextView>(R.id.txvMessageErrorPhoneNumber)!!
                        .apply { text = context.getString(R.string.error_too_many_attemps_phone_number) }

                retryEnabled.set(true)
            }
            INTERNAL_SERVER_ERROR -> {
                retryEnabled.set(true)
            }
            else -> {
                retryEnabled.set(false)
            }
        }

        window?.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        findViewById<AppCompatButton>(R.id.btnRetry)!!
                .setOnClickListener(RetryClickListener(this))
    }

    companion object {
        private const val CODE_TOO_MANY_REQUESTS = 429

        private const val INTERNAL_SERVER_ERROR = 500
    }

}
