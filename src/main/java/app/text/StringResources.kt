/*
 * Thin wrapper over Context.getString: the varargs are spread, in order, into the resource's
 * format placeholders.
 */
package app.text

import android.content.Context
import androidx.annotation.StringRes

/** Formatted string resources for the sheets that build their texts from a context. */
object StringResources {
    fun getFormatted(context: Context, @StringRes id: Int, vararg args: Any): String = context.getString(id, *args)
}
