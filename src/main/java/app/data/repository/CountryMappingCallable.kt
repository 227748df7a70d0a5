/*
 * Maps saved country entities to domain countries with the repository's mapCountry, but only when
 * call runs, which CountryRepository arranges to happen after saving.
 */
package app.data.repository

import com.velrevo.data.db.entities.CountryEntity
import com.velrevo.domain.models.countries.Country
import java.util.concurrent.Callable

internal class CountryMappingCallable(
    private val parent: CountryRepository,
    private val entities: List<CountryEntity>
) : Callable<List<Country>> {
    override fun call(): List<Country> = entities.map { parent.mapCountry(it) }
}
