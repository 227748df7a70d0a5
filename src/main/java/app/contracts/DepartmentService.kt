package app.contracts

import com.velrevo.domain.models.department.Department
import io.reactivex.Single as q_2

/**
 * Contract for a brand department, paged by page and perPage.
 */
interface DepartmentService {
    fun getDepartment(storeId: Long, brandId: Long, cartId: Long, page: Int, perPage: Int): q_2<Department>
}
