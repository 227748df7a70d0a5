package processes

import android.content.ComponentCallbacks
import app.process.ProcessRunner
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

/**
 * The master home's step chain (app.di2.masterHomeModule, PaymentScreenFactory), built lazily with
 * the screen's coroutine scope, lifecycle owner and views in the order the factory reads them.
 */
fun ComponentCallbacks.injectProcessesDelegate(vararg parameters: Any): Lazy<ProcessRunner> =
    inject(named("MASTER_HOME_PROCESSES")) { parametersOf(*parameters) }
