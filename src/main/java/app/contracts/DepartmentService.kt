package app.contracts

import com.velrevo.domain.models.department.Department
import io.reactivex.Single as q_2

/**
 * A department of a store and warehouse, with the express and acquisition flags.
 */
interface DepartmentService {
    fun getDepartment(storeId: Long, departmentId: Long, warehouseId: Long, express: Int, acquisition: Int): q_2<Department>
}
