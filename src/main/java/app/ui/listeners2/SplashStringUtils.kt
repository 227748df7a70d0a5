/*
 * Helper used by the splash deep-link handling to title the error dialog from a resource.
 */
package app.ui.listeners2

import androidx.annotation.StringRes
import app.dialogs.DeepLinkErrorDialog
import com.velrevo.presentation.views.activities.SplashActivity

// Sets the dialog title from a string resource.
internal fun applyStringResource(
    activity: SplashActivity,
    @StringRes resourceId: Int,
    defaultValue: String,
    dialog: DeepLinkErrorDialog
) {
    // Resolved through the activity, so the text follows its current configuration.
    val value = activity.getString(resourceId)
    dialog.setTitle(value)
}
