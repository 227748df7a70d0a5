/*
 * Assembles the ConfigRepositoryImpl for Koin from user, currency and store config preferences,
 * the country config API, the document type DAO, the response parser, the shared single response
 * mapper and four mapping wrappers.
 */
package app.di2

import app.credits.ChatMessageState
import app.credits.ConfigProvider
import app.credits.RelationshipMapper
import app.data.repository.ConfigRepositoryImpl
import app.json.ApiResponseParser
import app.network.api2.CountryConfigApi
import app.prefs2.CurrencyPrefs
import app.prefs2.StoreConfigPrefs
import app.prefs2.UserPrefs
import com.velrevo.data.db.dao.DocumentTypeDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

object DocumentTypeDefinition : Function2<Scope2, ParametersHolder, ConfigRepositoryImpl> {
    override fun invoke(p1: Scope2, p2: ParametersHolder): ConfigRepositoryImpl {
        // ConfigProvider and ChatMessageState are each resolved twice, once per wrapper, so each
        // wrapper receives whatever instance the scope returns for its own lookup. All eleven
        // arguments are positional and must keep this order.
        return ConfigRepositoryImpl(
            p1.get<UserPrefs>(UserPrefs::class, null, null),
            p1.get<CurrencyPrefs>(CurrencyPrefs::class, null, null),
            p1.get<StoreConfigPrefs>(StoreConfigPrefs::class, null, null),
            p1.get<CountryConfigApi>(CountryConfigApi::class, null, null),
            p1.get<DocumentTypeDao>(DocumentTypeDao::class, null, null),
            DocumentTypeEntityMapperFunction(p1.get(ConfigProvider::class, null, null)),
            DocumentTypeMapper2(p1.get(ConfigProvider::class, null, null)),
            p1.get<ApiResponseParser>(ApiResponseParser::class, null, null),
            RelationshipMapper.singleResponseMapper,
            ConfigMappingReference(p1.get(ChatMessageState::class, null, null)),
            MapEmailCountry(p1.get(ChatMessageState::class, null, null))
        )
    }
}
