/*
 * Builds a mutable one-argument property reference from an owner class, a property name, a JVM
 * signature and flags, then passes it through Reflection to get the returned KMutableProperty1.
 */
package app.adapters

import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KMutableProperty1

internal object MutablePropertyFactory {

    fun mutableProperty1(owner: Class<*>, name: String, signature: String, flags: Int): KMutableProperty1<*, *> {
        val reference = MutablePropertyReference1Impl(owner, name, signature, flags)
        return Reflection.mutableProperty1(reference)
    }

}
