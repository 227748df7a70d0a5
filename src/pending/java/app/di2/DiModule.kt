/*
 * Registers Koin factory definitions that build data-layer repositories, adapters and providers on
 * demand. Each definition pulls its APIs, DAOs, preferences and parser from the Koin graph with
 * get() when the object is requested. It also wires in a response mapper, either from
 * RelationshipMapper or as a mapper object built in place. Because every entry uses factory, each
 * lookup yields a fresh instance with fresh inline mappers. A missing dependency only surfaces as
 * a resolution error when that type is first requested.
 */
package app.di2

import app.advertising.AdvertisingPreferenceRepositoryImpl
import app.campaigns.prize.CampaignPrizeRepositoryImpl
import app.cart.bag.BagTaxProductRepository
import app.cartTotals.CartTotalsRepository
import app.credits.RelationshipMapper
import app.data.helpcenter.CancelOrderRepositoryImpl
import app.data.helpcenter.DeliveryTimesRepositoryImpl
import app.data.repository.AddressRepository2
import app.data.repository.StoreIdProvider
import app.prefs.ZoneIdAdapter
import app.prefs2.PrefsHolder
import app.provider.ProviderImpl
import app.stories.data.ChannelRepositoryImpl
import app.stories.data.StoryRepositoryImpl
import app.user.data.UserRepository
import auth.pinvalidation.ValidationResendPinRepository
import auth.pinvalidation.ValidationVerifyPinRepository
import cart2.CartQuantityRepository
import cart2.SuggestedProductsRepository
import data.garretro.GarreTroRepositoryImpl
import featureflag2.FeatureFlagStoreImpl
import featureflag2.RemoteFeatureFlagRepository
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin module with the repository factories and the mappers they are built with.
 */
val diModule: Module = module {
    factory<CartQuantityRepository> { CartQuantityRepository(cartDao = get()) }

    // Registered under the concrete Impl type, so a caller must request
    // CampaignPrizeRepositoryImpl itself; asking for an interface it implements will not resolve
    // through this definition.
    factory<CampaignPrizeRepositoryImpl> { CampaignPrizeRepositoryImpl(campaignsDao = get()) }

    factory<AddressRepository2> {
        // The singleResponseMapper parameter receives arrayResponseMapper here, as it does for
        // suggested products, GarreTro, stories, cancel reasons and delivery times, while cart
        // totals, bag tax, user and PIN verification receive singleResponseMapper.
        AddressRepository2(
            addressApi = get(),
            apiResponseParser = get(),
            singleResponseMapper = RelationshipMapper.arrayResponseMapper,
            addressMapper = AddressMapperFunction(get()),
        )
    }

    factory<ZoneIdAdapter> {
        ZoneIdAdapter(storeConfigPrefs = get(), accountPreferences = get())
    }

    factory<SuggestedProductsRepository> {
        SuggestedProductsRepository(
            api = get(),
            apiResponseParser = get(),
            singleResponseMapper = RelationshipMapper.arrayResponseMapper,
            mapper = SuggestedProductsInCartMapperRef(get()),
        )
    }

    // CartTotalsMapper is constructed inside the lambda, so each CartTotalsRepository built here
    // gets its own CartTotalsMapper wrapping whatever cartTotalsDomainMapper the graph supplies.
    factory<CartTotalsRepository> {
        CartTotalsRepository(
            api = get(),
            apiResponseParser = get(),
            singleResponseMapper = RelationshipMapper.singleResponseMapper,
            mapper = CartTotalsMapper(cartTotalsDomainMapper = get()),
        )
    }

    factory<BagTaxProductRepository> {
        BagTaxProductRepository(
            api = get(),
            singleResponseMapper = RelationshipMapper.singleResponseMapper,
            apiResponseParser = get(),
            mapper = ShoppingBagTaxMapper(orderRepository = get()),
        )
    }

    factory<AdvertisingPreferenceRepositoryImpl> {
        AdvertisingPreferenceRepositoryImpl(api = get(), apiResponseParser = get())
    }

    // No item mapper is passed, so this repository gets only the parser and the array response
    // mapper.
    factory<GarreTroRepositoryImpl> {
        GarreTroRepositoryImpl(
            api = get(),
            apiResponseParser = get(),
            singleResponseMapper = RelationshipMapper.arrayResponseMapper,
        )
    }

    // This has the largest dependency set in the module: two APIs, four preference stores, the
    // parser and the mapper's own dependency must all resolve before an instance can be built.
    factory<UserRepository> {
        UserRepository(
            userApi = get(),
            userPreferences = get(),
            phoneVerificationPrefs = get(),
            addressPreferences = get(),
            accountPreferences = get(),
            apiResponseParser = get(),
            singleResponseMapper = RelationshipMapper.singleResponseMapper,
            mapper = UserMapperFunction(get()),
            userUpdateApi = get(),
        )
    }

    factory<StoryRepositoryImpl> {
        StoryRepositoryImpl(
            storiesApi = get(),
            storyDao = get(),
            apiResponseParser = get(),
            singleResponseMapper = RelationshipMapper.arrayResponseMapper,
            mapper = ChannelsMapperFunction(get()),
        )
    }

    // The explicit PrefsHolder type argument fixes which definition is looked up for this
    // positional constructor argument.
    factory<FeatureFlagStoreImpl> { FeatureFlagStoreImpl(get<PrefsHolder>()) }

    factory<CancelOrderRepositoryImpl> {
        CancelOrderRepositoryImpl(
            cancelOrderApi = get(),
            apiResponseParser = get(),
            singleResponseMapper = RelationshipMapper.arrayResponseMapper,
            mapper = CancelReasonMapperRef(get()),
        )
    }

    factory<ValidationVerifyPinRepository> {
        ValidationVerifyPinRepository(
            smsVoicePinApi = get(),
            apiResponseParser = get(),
            singleResponseMapper = RelationshipMapper.singleResponseMapper,
            phoneVerificationPrefs = get(),
            mapper = MapToDomainValidationVerifyPin(get()),
        )
    }

    factory<DeliveryTimesRepositoryImpl> {
        DeliveryTimesRepositoryImpl(
            deliveryTimesApi = get(),
            apiResponseParser = get(),
            singleResponseMapper = RelationshipMapper.arrayResponseMapper,
            mapper = DeliveryDayMapper(articleRepository = get()),
        )
    }

    factory<ChannelRepositoryImpl> { ChannelRepositoryImpl(channelsDao = get()) }

    // Like AdvertisingPreferenceRepositoryImpl, this receives the response parser but no response
    // mapper.
    factory<RemoteFeatureFlagRepository> {
        RemoteFeatureFlagRepository(
            cityFlagApi = get(),
            userPrefs = get(),
            apiResponseParser = get(),
        )
    }

    factory<StoreIdProvider> { StoreIdProvider(storeConfigPrefs = get()) }

    // Resend and verify both take phoneVerificationPrefs from the graph, but resend gets no
    // response parser and uses ValidationResendPinMappingFunction instead of a RelationshipMapper
    // entry.
    factory<ValidationResendPinRepository> {
        ValidationResendPinRepository(
            smsVoicePinApi = get(),
            phoneVerificationPrefs = get(),
            singleResponseMapper = ValidationResendPinMappingFunction(get<ProviderImpl>()),
        )
    }
}
