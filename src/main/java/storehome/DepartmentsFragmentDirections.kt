package storehome

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.velrevo.R

/** Where the departments tab navigates: search, home, the campaign's congratulations and a department. */
class DepartmentsFragmentDirections private constructor() {

    private data class ToDepartmentsDetails(val departmentId: Long, val departmentName: String) : NavDirections {
        override fun getActionId(): Int = R.id.action_departmentsFragment_to_departmentsDetailsFragment

        override fun getArguments(): Bundle = Bundle().apply {
            putLong("departmentId", departmentId)
            putString("departmentName", departmentName)
        }
    }

    companion object {
        fun actionDepartmentsFragmentToSearchFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_departmentsFragment_to_searchFragment)

        fun actionDepartmentsFragmentToHomeFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_departmentsFragment_to_homeFragment)

        fun actionDepartmentsFragmentToCongratulationsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_departmentsFragment_to_congratulationsFragment)

        fun actionDepartmentsFragmentToDepartmentsDetailsFragment(departmentId: Long, departmentName: String): NavDirections =
            ToDepartmentsDetails(departmentId, departmentName)
    }
}
