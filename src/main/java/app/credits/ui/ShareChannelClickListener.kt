/*
 * Handles a tap on a row of the share dialog. It records the referral action, gets the credits
 * URLs, and sends the referral message either through the Facebook share dialog or to the chosen
 * app by an explicit ACTION_SEND intent. The row's label picks the path, but the target app is
 * taken from shareItems at the same position. shareItems must therefore be in the same order as
 * the dialog's rows. Both paths build the same description text from the activity's referralData
 * amounts, its referral code and the referrer URL.
 */
package app.credits.ui

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.widget.AdapterView
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.velrevo.R
import com.velrevo.domain.models.config.UrlsCredits
import com.velrevo.presentation.views.activities.credits.CreditActivity
import app.json.AmountFormatter
import app.share.ItemDialogShare
import java.util.Locale

class ShareChannelClickListener(
    private val activity: CreditActivity,
    private val shareItems: List<ResolveInfo>
) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        // The cast depends on the dialog's adapter returning ItemDialogShare objects as its items.
        val itemDialogShare: ItemDialogShare = parent.getItemAtPosition(position) as ItemDialogShare
        activity.eventTracker.trackReferrerCodeAction()
        val url: UrlsCredits = activity.referreralDependencies.urlsCredits()
        // The label is lowercased with the default locale, so "Facebook" and "FACEBOOK" both
        // match. Any other label goes to shareItem.
        when (itemDialogShare.label.toLowerCase(Locale.getDefault())) {
            "facebook" -> shareFacebook(url)
            else -> shareItem(shareItems[position], url)
        }
    }

    private fun shareFacebook(url: UrlsCredits) {
        val shareDialog = ShareDialog(activity)

        val canShowLinkShare = ShareDialog.canShow(ShareLinkContent::class.java)

        // If the Facebook dialog cannot show link content, nothing is shared and no message is
        // given.
        if (canShowLinkShare) {
            // The content URL fills the register URL with the code shown in txvRefCode, while the
            // description uses referralData.referralCode.
            val linkContent = ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(activity.getString(R.string.general_register_credits, url.urlRegister, activity.binding.txvRefCode.text)))
                .setContentDescription(
                    activity.getString(
                        R.string.description_referred_share_description,
                        AmountFormatter.format(activity.referralData.referredCredit),
                        AmountFormatter.format(activity.referralData.referredMinimumOrderAmount),
                        activity.referralData.referralCode,
                        url.urlReferrer
                    )
                ).build()

            shareDialog.show(linkContent)
        }
    }

    private fun shareItem(shareItem: ResolveInfo, url: UrlsCredits) {
        val activityInfo = shareItem.activityInfo
        // The component names the chosen activity inside its own package, so the intent goes
        // straight to that app with no chooser.
        val component = ComponentName(
            activityInfo.applicationInfo.packageName,
            activityInfo.name
        )
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.addCategory(Intent.CATEGORY_LAUNCHER)
        // With FLAG_ACTIVITY_NEW_DOCUMENT, the target app opens as its own entry in the recent
        // tasks list.
        shareIntent.flags = Intent.FLAG_ACTIVITY_NEW_DOCUMENT
        shareIntent.component = component
        shareIntent.putExtra(
            Intent.EXTRA_TEXT,
            activity.getString(
                R.string.description_referred_share_description,
                AmountFormatter.format(activity.referralData.referredCredit),
                AmountFormatter.format(activity.referralData.referredMinimumOrderAmount),
                activity.referralData.referralCode,
                url.urlReferrer
            )
        )
        activity.startActivity(shareIntent)
    }
}
