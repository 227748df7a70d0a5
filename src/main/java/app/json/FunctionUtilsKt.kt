/*
 * Composes functions: f runs first, and its result feeds the receiver.
 */
package app.json

infix fun <F, G, R> ((F) -> R).after(f: (G) -> F): (G) -> R = {
    invoke(f(it))
}
