/*
 * Maps store identification data between the presentation and domain models in both directions.
 * Both methods copy the same five fields, id, title, isExpress, type and businessStatus, without
 * changing them.
 */
package app.mapper

import com.velrevo.domain.models.StoreIdentificationData

class SessionService {
    fun toDomain(input: com.velrevo.presentation.models.StoreIdentificationData) = StoreIdentificationData(
        id = input.id,
        title = input.title,
        isExpress = input.isExpress,
        type = input.type,
        businessStatus = input.businessStatus
    )

    fun toPresentation(input: StoreIdentificationData) = com.velrevo.presentation.models.StoreIdentificationData(
        id = input.id,
        title = input.title,
        isExpress = input.isExpress,
        type = input.type,
        businessStatus = input.businessStatus
    )
}
