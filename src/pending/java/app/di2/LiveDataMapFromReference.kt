/*
 * Wraps a LiveData with Transformations.map, so each value it emits is passed through a
 * SumPriceFunction built from the injected SumPriceMapper.
 */
package app.di2

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import app.credits.SumPriceMapper
import app.credits.SumPriceFunction

class LiveDataMapFromReference(private val sumPriceMapper: SumPriceMapper) :
    (LiveData<*>) -> LiveData<*> {
    override operator fun invoke(from: LiveData<*>) =
        Transformations.map(from, SumPriceFunction(sumPriceMapper))
}
