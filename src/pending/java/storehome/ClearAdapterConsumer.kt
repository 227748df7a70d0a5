/*
 * Ignores the emitted item and asks the departments view model to clear its departments.
 */
package storehome

class ClearAdapterConsumer<T>(
    private val fragment: DepartmentsFragment
) : io.reactivex.functions.Consumer<T> {

    override fun accept(t: T) {
        fragment.departmentsViewModel.clearDepartments()
    }
}
