package androidx.navigation

import android.os.Bundle
import kotlin.reflect.KClass

/**
 * Lazily creates the arguments by calling the static `fromBundle` method of [navArgsClass]
 * with the [Bundle] provided by [argumentProducer]. The looked-up method is cached in [f_2.b].
 */
class e_2<Args : NavArgs>(
    private val navArgsClass: KClass<Args>,
    private val argumentProducer: () -> Bundle
) : Lazy<Args> {
    private var b: Args? = null
    override val value: Args
        get() {
            // Reads the cached instance once, so a concurrent write to b cannot turn the returned
            // value null; there is no locking, so two first calls may both create arguments.
            var args = b
            if (args == null) {
                val bundle = argumentProducer()
                // The reflective lookup happens once per arguments class and later instances reuse
                // the stored Method.
                val method = f_2.b.getOrPut(navArgsClass) {
                    navArgsClass.java.getMethod("fromBundle", *f_2.a)
                }
                @Suppress("UNCHECKED_CAST")
                args = method.invoke(null, bundle) as Args
                b = args
            }
            return args
        }
    override fun isInitialized() = b != null
}
