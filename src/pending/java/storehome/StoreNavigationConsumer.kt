/*
 * Ignores the emitted item and calls newInstance with the host activity and the fragment's store
 * type. It does nothing when detached.
 */
package storehome

import e.newInstance

class StoreNavigationConsumer<T>(
    private val fragment: DepartmentsFragment,
    disposables: io.reactivex.disposables.CompositeDisposable
) : io.reactivex.functions.Consumer<T> {

    override fun accept(t: T) {
        fragment.activity?.let {
            newInstance(it, fragment.storeType)
        }
    }
}
