package app.score

import reactive.ValueConsumer

class FunctionConsumer(
    private val function: Function1<Any?, Any?>,
    // Every kind of callback is invoked the same way
    private val type: Int
) : ValueConsumer<Any?> {

    /**
     * type is never read; every value goes straight to the function, null included.
     */
    override fun accept(obj: Any?) {
        function.invoke(obj)
    }
}
