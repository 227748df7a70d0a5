/*
 * Keeps one process-wide mutable counter in the companion, starting at zero.
 */
package app.department

class CounterHolder {

    companion object {
        var counter = 0
    }
}
