/*
 * Loads one page of home departments for a store identifier, with an integer catalogProducts
 * value.
 */
package app.contracts

import com.velrevo.domain.models.home.Department
import io.reactivex.Single as q_2

interface HomeDepartmentService {
    fun getDepartments(
        storeIdentifier: String,
        page: Int,
        catalogProducts: Int
    ): q_2<List<Department>>
}
