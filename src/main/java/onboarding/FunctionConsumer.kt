/*
 * Adapts a Kotlin function to an RxJava Consumer by forwarding each accepted value.
 */
package onboarding

import io.reactivex.functions.Consumer as d_2

class FunctionConsumer<T>(private val function: (T) -> Unit, private val kind: Int) : d_2<T> {

  override fun accept(t: T) = function.invoke(t)

}
