package app.department

import app.delegates.ItemDelegate

class CounterHolder : ItemDelegate<Any, Any>() {

    companion object {
        /**
         * Shared across all instances because it lives in the companion object.
         */
        var counter = 0
    }
}
