/*
 * Koin definitions for account features: the Retrofit API interfaces, the repositories bound to
 * their contracts, the PIN validation repositories and use cases, and view models. Singles are
 * shared for the app's lifetime, while factories give a new instance on each lookup.
 */
package app.di2

import app.account5.AdvertisingPreferenceRepository
import app.account5.UserDataRepository
import app.addresses.AddressMapper
import app.contracts.AddressService
import app.contracts.LoginService
import app.contracts.RegistrationService
import app.contracts.SessionService
import app.contracts.UserSessionData
import app.data.repository.UserSessionProvider
import app.presentation2.DeleteUserAccountViewModel
import app.presentation2.RecoveryPasswordViewModel
import app.usecases.DeleteAccountUseCase
import app.credits.LoginMapper
import app.credits.RelationshipMapper
import app.data.repository.AddressRepository2 as AddressRepository
import app.data.repository.DeleteAccountRepositoryImpl
import app.data.repository.LoginRepositoryImpl
import app.data.repository.RegisterRepositoryImpl
import app.network.api2.AddressApi
import app.network.api2.CreditsApi
import app.network.api2.DeleteAccountApi
import app.network.api2.RegisterApi
import app.network.api2.SmsVoicePinApi
import app.pinvalidation.ProviderImpl
import loginpin.LoginValidationPinRepository
import loginpin.ValidationPinMapper
import app.usecases.LoginUseCase
import app.usecases.RegisterUseCase
import app.validation.ResendPinUseCase
import app.validation.SendPinUseCase
import app.validation.VerifyPinUseCase
import auth.pinvalidation.ValidationResendPinRepository
import auth.pinvalidation.ValidationSendPinRepository
import auth.pinvalidation.ValidationVerifyPinRepository
import com.velrevo.data.models.login.LoginResponseAttributes
import com.velrevo.domain.models.myAccount.UserInformation
import myaccount.PhoneCodeRepository
import myaccount.UserProfileRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * Login, register, PIN validation, saved addresses and my-account data: the APIs that
 * networkModule does not create, the repositories behind their contracts and the use cases.
 */
val accountModule = module {
    // These four APIs share the Retrofit named retrofitApi. Each one is created once and then
    // reused.
    single<RegisterApi> { get<Retrofit>(named("retrofitApi")).create(RegisterApi::class.java) }
    single<AddressApi> { get<Retrofit>(named("retrofitApi")).create(AddressApi::class.java) }
    single<DeleteAccountApi> { get<Retrofit>(named("retrofitApi")).create(DeleteAccountApi::class.java) }
    single<CreditsApi> { get<Retrofit>(named("retrofitApi")).create(CreditsApi::class.java) }
    // Its paths are absolute: they start at the product services host.
    single<SmsVoicePinApi> { get<Retrofit>(named("retrofitProductServiceApi")).create(SmsVoicePinApi::class.java) }

    // Runs EmptyResponseFactory's create inside the resolving scope, giving a new object on every
    // lookup.
    factory { with(EmptyResponseFactory()) { create() } }
    // Registered as LoginService. The cast throws ClassCastException on the first lookup if the
    // definition builds another type.
    single<LoginService> { GeneratorDefinitionM3(this, it) as LoginRepositoryImpl }
    single<RegistrationService> {
        // LoginMapper()::toLogin binds one mapper, which is made when this single is first built.
        RegisterRepositoryImpl(get(), RelationshipMapper.singleResponseMapper, LoginMapper()::toLogin)
    }
    single<AddressService> {
        // The element mapper uses it!!, so a null element throws NullPointerException. bind lets
        // the same instance be looked up as AddressRepository too.
        AddressRepository(get(), get(), RelationshipMapper.arrayResponseMapper) { AddressMapper().mapToDomainAddress(it!!) }
    } bind AddressRepository::class
    single<UserProfileRepository> {
        // UserInformation takes the email, first name and last name from the login attributes; any
        // other attribute type fails the cast.
        UserDataRepository(get(), get(), RelationshipMapper.singleResponseMapper) {
            (it.attributes as LoginResponseAttributes).let { a -> UserInformation(a.email, a.firstName, a.lastName) }
        }
    }
    single<PhoneCodeRepository> { AdvertisingPreferenceRepository(get(), get()) }
    single<SessionService> { DeleteAccountRepositoryImpl(get(), get()) }
    // A factory, so every lookup gets a new repository.
    factory { LoginValidationPinRepository() }
    factory(definition = ChServiceFactory)
    factory {
        // The resend mapping function wraps a new ProviderImpl each time this factory runs.
        ValidationResendPinRepository(get(), get(), ValidationResendPinMappingFunction(ProviderImpl()))
    }
    factory {
        // A new ValidationPinMapper, wrapped in MapToDomainValidationVerifyPin, is built with each
        // repository.
        ValidationVerifyPinRepository(get(), get(), RelationshipMapper.singleResponseMapper, get(), MapToDomainValidationVerifyPin(ValidationPinMapper()))
    }
    factory { SendPinUseCase(get()) }
    factory { ResendPinUseCase(get()) }
    factory { VerifyPinUseCase(get()) }
    factory(definition = QuintupleDependencyFactoryD)
    // A SetUserLoggedInAction is built for each use case, with its own resolved dependency.
    factory { RegisterUseCase(get(), get(), get(), SetUserLoggedInAction(get())) }
    // One session provider for the whole app, so every reader of UserSessionData sees the same
    // instance.
    single<UserSessionData>(definition = UserSessionProviderDefinition)
    viewModel(definition = TrackingDefinition)
    viewModel { SupportViewModelDefinition(this, it) }
    viewModel(definition = RecoveryPasswordViewModelDefinition)
    factory(definition = ServicesModule.SearchServiceFactory)
    viewModel(definition = DeliveryViewModelFactory)
}
