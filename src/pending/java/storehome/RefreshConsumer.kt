/*
 * Consumer that refreshes the fragment's departments view model on every emission and ignores the
 * value.
 */
package storehome

import disposables.DisposableBag
import io.reactivex.functions.Consumer as Consumer2

class RefreshConsumer<T>(val fragment: DepartmentsFragment, disposables: DisposableBag) : Consumer2<T> {
    override fun accept(o: T) {
        fragment.departmentsViewModel.refresh()
    }
}
