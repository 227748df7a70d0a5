/*
 * Maps a JSON:API department record to a Department. Each relationship is reduced to a
 * ShelveDepartment that holds only its id and shelf name, and order is kept.
 */
package app.di2

import app.credits.DepartmentMapper
import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.data.models.homeStore.AttributesDepartmentsResponse
import com.velrevo.data.models.included.ShelfIncluded
import com.velrevo.domain.models.home.Department
import com.velrevo.domain.models.home.ShelveDepartment

class MapToDomainDepartments(private val receiver: DepartmentMapper) : Function1<ResponseJsonApi, Department> {
    public override operator fun invoke(p1: ResponseJsonApi): Department {
        val response = p1.attributes as AttributesDepartmentsResponse
        val shelves = p1.relationships.map { relationship ->
            ShelveDepartment(relationship.id.toLong(), (relationship.attributes as ShelfIncluded.ShelfAttributes
                        ).name)
        }
        // The record id is converted with toLong and storeId with toInt before Department is
        // built.
        return Department(p1.id.toLong(), response.name, response.slug, response.storeId.toInt(),
            response.imageHeaderAppUrl, response.imageListAppUrl, response.imageListAppUrlTemp,
            response.imageIconUrl, shelves)
    }
}
