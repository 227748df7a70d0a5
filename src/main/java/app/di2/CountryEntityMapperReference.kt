/*
 * Turns one API country object into a database CountryEntity by passing the object's id and its
 * attribute fields straight into the entity constructor.
 */
package app.di2

import com.velrevo.data.db.entities.CountryEntity
import com.velrevo.data.models.common.ObjectResponseApiV3
import com.velrevo.data.models.countries.CountryResponse
import app.credits.DefaultHelper

/** Reference to [DefaultHelper]'s mapToEntityCountry; a missing flag URL becomes an empty string. */
class CountryEntityMapperReference(private val helper: DefaultHelper) : (ObjectResponseApiV3<CountryResponse, Any>) -> CountryEntity {
    override fun invoke(p: ObjectResponseApiV3<CountryResponse, Any>): CountryEntity {
        // These arguments are positional, so their order must stay in step with CountryEntity's
        // constructor parameters.
        return CountryEntity(
            p.id.toInt(),
            p.attributes.name,
            p.attributes.code,
            p.attributes.language,
            p.attributes.urlDomain,
            p.attributes.decimalAmount,
            p.attributes.urlFlag ?: "",
            p.attributes.phoneCode
        )
    }
}
