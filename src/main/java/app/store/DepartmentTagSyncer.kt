/*
 * Rx map function doing the same as DepartmentTagLinker: tags each shelf's products and returns
 * the department.
 */
package app.store

import tagging.viewClicks
import com.velrevo.domain.models.department.Department
import io.reactivex.functions.Function as e_2

@Suppress("UNCHECKED_CAST")
class DepartmentTagSyncer<T, R>(
  val homeLoader: HomeDepartmentsLoader
) : e_2<T, R> {

  override fun apply(value: T): R {
    // Throws ClassCastException if the stream emits anything other than a Department.
    val department = value as Department
    department.shelves.forEach { shelf ->
      viewClicks(shelf.products, homeLoader.tagRepository)
    }

    return department as R
  }
}
