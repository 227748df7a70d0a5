/*
 * Stores the subscriber's emitter in a shared reference so ProductClickListener can push values
 * into it; each new subscription overwrites it.
 */
package app.cart3

import kotlin.jvm.internal.Ref
import io.reactivex.ObservableEmitter as l_2
import io.reactivex.ObservableOnSubscribe as m_2

/**
 * Captures the emitter into the shared reference.
 */
internal class ElementCaptureEmitter(
    private val elementRef: Ref.ObjectRef<l_2<Int>?>,
) : m_2<@JvmSuppressWildcards Int> {
    override fun subscribe(it: l_2<Int>) {
        elementRef.element = it
    }
}
