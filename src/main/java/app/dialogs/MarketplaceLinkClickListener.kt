package app.dialogs

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.velrevo.presentation.views.activities.marketplace.MarketplaceActivity

/**
 * Opens the marketplace with the notification flag set, using the text view's context as the
 * starting context.
 */
class MarketplaceLinkClickListener(private val textView: AppCompatTextView) : View.OnClickListener {

    override fun onClick(v: View) {
        MarketplaceActivity.start(
            textView.context, newTask = true
        )
    }
}
