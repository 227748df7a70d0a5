/*
 * Bottom sheet shown for an Infobip error, full width and as tall as its content. Its retry button
 * only dismisses the sheet, through InfobipRetryClickListener.
 */
package app.dialogs

import android.content.Context
import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.velrevo.R

class InfobipErrorDialog(context: Context) : BottomSheetDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_infobip_error)
        window?.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        findViewById<AppCompatButton>(R.id.btnRetry)!!
                .setOnClickListener(InfobipRetryClickListener(this))
    }

}
