package app.credits.history

import android.content.Context
import androidx.annotation.StringRes

// Reads a string resource and fails with the given expression text when it is null.
object ResourceStrings {
    /**
     * The location text is used only in the exception message when the lookup returns null.
     */
    fun getStringOrThrow(context: Context, @StringRes resourceId: Int, location: String): String {
        return context.resources.getString(resourceId) ?: throw NullPointerException("$location must not be null")
    }
}
