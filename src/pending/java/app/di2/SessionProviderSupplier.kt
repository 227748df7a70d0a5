/*
 * Holds a coroutine scope, a lifecycle owner and three home views, and on each call returns them
 * in a new mutable list typed only as Any.
 */
package app.di2

import androidx.lifecycle.LifecycleOwner as s_2
import app.scope.AppCoroutineScope
import app.home2.MasterHomeView
import app.home2.MenuView
import app.home2.PromptView

@Suppress("ClassName")
class SessionProviderSupplier(
    private val storeSource: AppCoroutineScope,
    private val lifecycleOwner: s_2,
    private val dataSource: MasterHomeView,
    private val cacheSource: MenuView,
    private val eventSource: PromptView
) : () -> Any {

    /**
     * Callers reading by index depend on this order: scope, owner, master view, menu view, prompt
     * view.
     */
    override fun invoke() = mutableListOf(
        storeSource,
        lifecycleOwner,
        dataSource,
        cacheSource,
        eventSource
    )
}
