/*
 * Function object that turns a stored CountryEntity into a domain Country by handing its eight
 * columns to the Country constructor.
 */
package app.di2

import app.credits.CountryApi as CountryEntityMapper
import com.velrevo.data.db.entities.CountryEntity
import com.velrevo.domain.models.countries.Country

class CountryEntityMapperFunction(
    private val mapper: CountryEntityMapper
) : Function1<CountryEntity, Country> {
    override fun invoke(p1: CountryEntity): Country {
        // Arguments are positional, so their order must follow the Country constructor's parameter
        // order exactly.
        return Country(
            p1.id,
            p1.name,
            p1.code,
            p1.language,
            p1.urlDomain,
            p1.decimalAmount,
            p1.urlFlag,
            p1.phoneCode
        )
    }
}
