/*
 * Resolves a ProcessRunner from Koin through the given ComponentCallbacks each time it is invoked,
 * using the stored qualifier and parameters supplier.
 */
package app.di2

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import util.tags.TagValue
import app.process.ProcessRunner

internal class KoinDependencyProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: TagValue,
    private val parameters: Function0<ParametersHolder>
): Function0<ProcessRunner> {
    override fun invoke(): ProcessRunner {
        // The lookup happens per call, so constructing the provider needs no running Koin.
        val holder = callbacks.getKoin()
        return holder.get(ProcessRunner::class, qualifier, parameters)
    }
}
