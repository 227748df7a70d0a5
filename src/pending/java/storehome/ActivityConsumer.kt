/*
 * Consumer that ignores the emitted value and navigates from the fragment's activity using its
 * store type. Nothing happens when the fragment has no activity.
 */
package storehome

import androidx.constraintlayout.widget.Group
import extensions.BundleBuilder
import disposables.DisposableBag
import io.reactivex.functions.Consumer as Consumer2

class ActivityConsumer<T>(group: Group, disposables: DisposableBag, id: Long, val fragment: DepartmentsFragment, otherDisposables: DisposableBag) : Consumer2<T> {
    override fun accept(o: T) {
        fragment.activity?.let { BundleBuilder.navigate(it, fragment.storeType) }
    }
}
