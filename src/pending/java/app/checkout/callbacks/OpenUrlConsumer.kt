/*
 * Opens the URL from the checkout view model's URL provider with an ACTION_VIEW intent, letting
 * the system choose an app to handle it; the event value is ignored.
 */
package app.checkout.callbacks

import android.content.Intent
import android.net.Uri
import com.velrevo.presentation.views.activities.checkout.ConfirmOrderActivity
import kotlin.Unit
import io.reactivex.functions.Consumer

class OpenUrlConsumer<T>(
    val activity: ConfirmOrderActivity
) : Consumer<Unit> {
    override fun accept(o: Unit) {
        activity.startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(activity.checkoutViewModel.urlProvider.getUrl())
            )
        )
    }
}
