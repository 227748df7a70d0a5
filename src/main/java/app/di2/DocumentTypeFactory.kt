/*
 * Builds a DocumentBillingRepository from the DocumentTypeDao and AccountPreferences, which are
 * fetched from the Koin scope in that order and passed to the constructor by position.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import app.prefs2.AccountPreferences
import app.repository.DocumentBillingRepository
import com.velrevo.data.db.dao.DocumentTypeDao

object DocumentTypeFactory : Function2<Scope2, ParametersHolder, Any> {
    override fun invoke(p1: Scope2, p2: ParametersHolder): Any {
        val dao = p1.get<DocumentTypeDao>(DocumentTypeDao::class, null, null)
        val prefs = p1.get<AccountPreferences>(AccountPreferences::class, null, null)
        return DocumentBillingRepository(dao, prefs)
    }
}
