package app.credits

import androidx.lifecycle.SavedStateHandle
import ui.delegates.SavedStateProperty

/**
 * A Long kept in the saved state under [key]; null while nothing is stored. The same line stands in
 * the pending app/credits/AppUtils.kt: drop this file when that one joins the build.
 */
fun SavedStateHandle.longProperty(key: String) = SavedStateProperty<Long>(this, key)
