package storehome

class ClearAdapterConsumer<T>(
    private val fragment: DepartmentsFragment
) : os.d_2<T> {

    override fun accept(t: T) {
        // Any emission clears the departments held by the view model.
        fragment.departmentsViewModel.clearDepartments()
    }
}
