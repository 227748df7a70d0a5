/*
 * Observer that, on any change, marks the app rating prompt as shown, then opens a view intent on
 * the store URL resource with the package name appended.
 */
package app.orderstatus.observers

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.Observer
import app.presentation2.NotificationViewModel
import com.velrevo.R
import com.velrevo.presentation.views.activities.orderStatus.OrderStatusActivity

class PlayStoreOpener<T>(private val activity: OrderStatusActivity) : Observer<T> {

  override fun onChanged(t: T) {
    activity.storeViewModel.markRatingAppShown()
    val uri =
      Uri.parse(activity.getString(R.string.android_store_url) + activity.packageName)
    activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
  }
}
