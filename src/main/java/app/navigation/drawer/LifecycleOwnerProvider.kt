package app.navigation.drawer

import androidx.lifecycle.LifecycleOwner as s_2

/**
 * Gives access to an s_2 through getLifecycle2.
 */
interface LifecycleOwnerProvider
{
    fun getLifecycle2(): s_2
}
