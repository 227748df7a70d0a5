package app.navigation.drawer

import androidx.lifecycle.LifecycleOwner as s_2

/**
 * Gives access to an s_2 through lifecycleOwner; lifecycle2 is the callers' name for it.
 */
interface LifecycleOwnerProvider
{
    val lifecycleOwner: s_2
    val lifecycle2: s_2 get() = lifecycleOwner
}
