/*
 * Opens the activity's share dialog on click. It queries the installed activities that accept
 * plain-text ACTION_SEND and turns each one whose label and icon can be read into a row with a
 * label and icon. The matching ResolveInfo list is handed to ShareChannelClickListener to handle
 * taps. The dialog is owned by the activity, and its content view, title and list are set again on
 * every call.
 */
package app.credits.ui

import android.content.Intent
import android.content.pm.ResolveInfo
import android.view.View
import android.widget.ListView
import app.share.ItemDialogShare
import app.share.ShareAdapter
import com.velrevo.R
import com.velrevo.presentation.views.activities.credits.CreditActivity
import io.embrace.android.embracesdk.ViewSwazzledHooks

class ShareClickListener(
    private val activity: CreditActivity
) : View.OnClickListener {
    override fun onClick(view: View?) {
        ViewSwazzledHooks.OnClickListener._preOnClick(this, view)
        showShareDialog()
    }

    fun showShareDialog() {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        // With flags 0 no extra match filter is applied, and the order of appsList becomes the
        // order of the rows.
        val appsList = activity.packageManager.queryIntentActivities(shareIntent, 0)
        val packManager = activity.packageManager
        val items = arrayListOf<ItemDialogShare>()
        val shownApps = arrayListOf<ResolveInfo>()
        for (info in appsList) {
            // An app whose label or icon can't be read is skipped; shownApps keeps the apps of the
            // rows, in their order.
            try {
                val packageName = info.activityInfo.applicationInfo.className
                // The cast throws if the label is a CharSequence that is not a String, and the
                // catch then skips that app.
                val label = info.loadLabel(packManager) as String
                val icon = info.loadIcon(packManager)
                items.add(ItemDialogShare(label, icon, packageName))
                shownApps.add(info)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        activity.dialogShare.setContentView(R.layout.dialog_share)
        activity.dialogShare.setCanceledOnTouchOutside(true)
        activity.dialogShare.setTitle(activity.getString(R.string.general_share_on))
        // The !! throws if the dialog_share layout has no list_view_share view.
        val list = activity.dialogShare.findViewById<ListView>(R.id.list_view_share)!!
        val adapter = ShareAdapter(activity, items)
        list.adapter = adapter
        // The click listener indexes shownApps by row position, so a row opens its own app.
        list.onItemClickListener = ShareChannelClickListener(activity, shownApps)
        activity.dialogShare.show()
    }
}
