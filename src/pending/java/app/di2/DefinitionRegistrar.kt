/*
 * Builds a Koin module that maps screen model classes to factory definitions, and each definition
 * calls its class's no-argument constructor. The module only describes these definitions: nothing
 * is created until the module is loaded into Koin and a type is resolved, and then the matching
 * lambda runs. Each lookup is keyed by the concrete class its lambda returns, so the package an
 * import comes from decides which definition a caller reaches. No lambda asks the container for
 * anything, so no model gets another model or service through this module.
 */
package app.di2

import account.AccountOrdersViewModel
import account.AccountProfileViewModel
import account.AccountViewModel
import account.ChangeRequestViewModel
import app.account3.ConfirmOrderViewModel
import app.presentation2.DeleteUserAccountViewModel
import app.presentation2.EmailByCountryViewModel
import account.PurchasedProductsViewModel
import account.SharedStateViewModel
import account.ShoppingCartViewModel
import account.TipsViewModel
import account.UserAccountViewModel
import app.presentation2.ActionsViewModel
import app.banners.presentation.BannerDetailViewModel
import banners.BannerViewModel
import billing.BillingAddressViewModel
import billing.BillingFilterViewModel
import billing.BillingSummaryViewModel
import app.account3.BillingViewModel
import app.prizes.CampaignViewModel
import billing.CouponViewModel
import billing.PaymentMethodsViewModel
import payment.methods.PaymentRetryViewModel
import billing.WalletViewModel
import cart.CartRatingViewModel
import catalog.CatalogFilterViewModel
import catalog.CatalogViewModel
import catalog.CategoryViewModel
import catalog.EmptyStoreViewModel
import catalog.ReviewViewModel
import catalog.SearchHistoryViewModel
import editorder.EditOrderViewModel
import app.presentation2.GeoCodingViewModel
import app.presentation2.DniTypeViewModel
import app.account3.IdentificationViewModel
import identity.IdentityDocumentViewModel
import identity.IdentityValidationViewModel
import identity.VerificationViewModel
import app.presentation2.LegalBannerViewModel
import legal.TermsViewModel
import tooltipconfig.ChangeOrderViewModel
import orders.CurrentOrdersViewModel
import orders.MyOrdersViewModel
import orders.OrderCartViewModel
import tooltipconfig.OrderStatusViewModel
import orders.OrderSubscriptionViewModel
import app.orderscore.BadRatingViewModel
import app.orderscore.OrderScoreViewModel
import app.orderscore.PositiveScoreViewModel
import orderscore.ScoreCommentViewModel
import orderscore.ScoreSummaryViewModel
import orderscore.UserDataViewModel
import org.koin.dsl.module
import payment.PaymentViewModel
import app.presentation2.AcquisitionViewModel
import presentation.AddCardViewModel
import app.presentation2.AddCreditCardViewModel
import presentation.AddressNavigationViewModel
import presentation.AddressViewModel
import app.presentation2.CartActionsViewModel
import presentation.CartStateViewModel
import app.presentation2.CartTotalsViewModel
import cart3.CartViewModel
import app.account3.CheckoutViewModel
import app.presentation2.ConfigViewModel
import app.presentation2.CountriesViewModel
import app.presentation2.CountrySelectionViewModel
import presentation.DeliveryViewModel
import presentation.DeliveryWindowViewModel
import presentation.DetailViewModel
import presentation.DocumentTypeViewModel
import presentation.FeaturedViewModel
import app.home.HomeStoreStateViewModel
import presentation.HomeViewModel
import app.presentation2.InitialConfigViewModel
import app.presentation2.InstallmentsCreditCardViewModel
import app.presentation2.LoginStateViewModel
import app.presentation2.LoginViewModel
import app.presentation2.ManagerDeepLinkViewModel
import app.presentation2.MenuViewModel
import app.presentation2.NextAvailableDeliverySlotViewModel
import presentation.NotificationServiceViewModel
import presentation.NotificationViewModel
import app.presentation2.OnBoardingViewModel
import presentation.OrderFlowViewModel
import presentation.PaymentOptionsViewModel
import app.presentation2.ProductListViewModel
import presentation.ProductViewModel
import presentation.PromotionViewModel
import app.presentation2.RecoveryPasswordViewModel
import presentation.RegisterViewModel
import app.presentation2.SaveStoreViewModel
import presentation.SavedStateViewModel
import presentation.SearchViewModel
import presentation.ServicesViewModel
import presentation.SettingsViewModel
import presentation.ShippingViewModel
import app.presentation2.SponsoredProductsViewModel
import app.presentation2.StoreChangeViewModel
import app.presentation2.StoreIdentificationViewModel
import app.presentation2.UserInfoViewModel
import presentation.UserViewModel
import presentation.WishlistViewModel
import privacy.AdvertisingPreferencesViewModel
import user.privacy.PrivacyPolicyViewModel
import app.prizes.viewmodel.PrizeConfirmationViewModel
import app.prizes.JalvoDexViewModel
import app.prizes.viewmodel.PrizesValidationViewModel
import app.prizes.viewmodel.PrizesViewModel
import garretro.GarreTroViewModel
import products.ProductCardViewModel
import rating.RatingCommentViewModel
import cart3.RatingViewModel
import receipts.ReceiptDetailViewModel
import receipts.ReceiptHistoryViewModel
import receipts.ReceiptViewModel
import reorder.ReorderSummaryViewModel
import reorder.ReorderViewModel
import app.savings.FreeDeliveryViewModel
import stores.StoreAddressViewModel
import stores.StoreDocumentsViewModel
import stores.StoreListViewModel
import stores.StoreSearchViewModel
import stores.StoreSelectionViewModel
import subscriptions.SubscriptionPlanViewModel
import subscriptions.SubscriptionWalletViewModel
import app.presentation2.SurveyViewModel
import app.cancel.order.HelpCenterViewModel
import support.SupportSearchViewModel
import support.SupportViewModel
import support.TicketTrackingViewModel
import app.account.viewmodels.EmptyStateViewModel
import tracking.TrackingViewModel
import video.ProductVideoViewModel
import app.video.VideoReproductionViewModel
import app.obmero.viewmodel.OptionsWhoReceiveViewModel
import app.obmero.viewmodel.ObmeRoViewModel

/**
 * Registers every screen model as a factory in the root scope.
 */
val definitionRegistrar = module {
    // Each factory builds a new instance every time the type is resolved, so two screens asking
    // for the same type never share state. State that must outlive one screen has to be held
    // outside these models. Changing a line to single would turn that type into one shared object
    // for the whole process, which changes behaviour for every caller.
    factory { ServicesViewModel() }
    // Each lambda runs lazily, so an exception thrown by a constructor surfaces where the type is
    // resolved, not when the module is declared or loaded.
    factory { NotificationServiceViewModel() }
    // The order of these lines does not affect lookup, because each definition is found by its
    // type alone. A new entry can go anywhere inside the block.
    factory { SearchViewModel() }
    factory { OrderSubscriptionViewModel() }
    factory { HomeViewModel() }
    // IdentificationViewModel from app.account3 is a separate key from VerificationViewModel,
    // IdentityValidationViewModel and IdentityDocumentViewModel, so asking for one of them never
    // returns another.
    factory { IdentificationViewModel() }
    factory { VerificationViewModel() }
    factory { UserInfoViewModel() }
    factory { DeliveryWindowViewModel() }
    factory { ProductViewModel() }
    // BillingViewModel comes from app.account3, while BillingAddressViewModel,
    // BillingFilterViewModel and BillingSummaryViewModel come from billing. A shared name prefix
    // does not put them under one import.
    factory { BillingViewModel() }
    factory { AccountViewModel() }
    // PaymentViewModel is imported from payment, PaymentRetryViewModel from payment.methods, and
    // PaymentMethodsViewModel from billing. Each is registered under its own class.
    factory { PaymentViewModel() }
    // This is cart3.CartViewModel, not a type from presentation. A caller must ask for this exact
    // class to get this factory.
    factory { CartViewModel() }
    factory { AccountOrdersViewModel() }
    factory { PurchasedProductsViewModel() }
    factory { TipsViewModel() }
    // ShoppingCartViewModel comes from account. A caller that asks for it never receives
    // cart3.CartViewModel or any of the presentation cart types, and the reverse holds as well.
    factory { ShoppingCartViewModel() }
    factory { ChangeRequestViewModel() }
    factory { ConfirmOrderViewModel() }
    factory { ShippingViewModel() }
    factory { BillingAddressViewModel() }
    factory { GeoCodingViewModel() }
    factory { CheckoutViewModel() }
    factory { ActionsViewModel() }
    factory { ProductListViewModel() }
    // The constructor here takes no shared argument, so two resolutions of SharedStateViewModel
    // give two objects. Whatever sharing its name suggests must come from inside the class, not
    // from this definition.
    factory { SharedStateViewModel() }
    factory { CartStateViewModel() }
    factory { SupportSearchViewModel() }
    // AddCardViewModel from presentation and AddCreditCardViewModel from app.presentation2 are two
    // distinct keys. Code that wants the credit card flow must import the app.presentation2 class.
    factory { AddCardViewModel() }
    factory { TicketTrackingViewModel() }
    factory { WalletViewModel() }
    factory { CouponViewModel() }
    factory { OrderCartViewModel() }
    factory { WishlistViewModel() }
    factory { BannerViewModel() }
    factory { UserViewModel() }
    factory { RecoveryPasswordViewModel() }
    // AddressViewModel is separate from AddressNavigationViewModel, StoreAddressViewModel and
    // BillingAddressViewModel, and each has its own line in this block.
    factory { AddressViewModel() }
    factory { SupportViewModel() }
    factory { MenuViewModel() }
    factory { CountriesViewModel() }
    factory { CampaignViewModel() }
    factory { CountrySelectionViewModel() }
    factory { CurrentOrdersViewModel() }
    factory { LoginStateViewModel() }
    // The five stores types each have their own definition. Resolving one of them never builds the
    // others, so any link between these screens lies outside this module.
    factory { StoreListViewModel() }
    factory { StoreSearchViewModel() }
    factory { ProductCardViewModel() }
    factory { StoreDocumentsViewModel() }
    factory { StoreAddressViewModel() }
    factory { StoreSelectionViewModel() }
    // The three receipts types are registered one by one, and each resolution returns only the
    // class that was asked for.
    factory { ReceiptViewModel() }
    factory { ReceiptDetailViewModel() }
    factory { ReceiptHistoryViewModel() }
    // RatingViewModel is imported from cart3. It is a different key from RatingCommentViewModel
    // and CartRatingViewModel, so each of the three must be resolved by its own type.
    factory { RatingViewModel() }
    factory { CatalogViewModel() }
    factory { CatalogFilterViewModel() }
    factory { SearchHistoryViewModel() }
    factory { ReviewViewModel() }
    // SavedStateViewModel gets no arguments here, so whatever it starts with comes from its own
    // constructor every time it is resolved.
    factory { SavedStateViewModel() }
    factory { EmptyStoreViewModel() }
    factory { SubscriptionWalletViewModel() }
    factory { SubscriptionPlanViewModel() }
    factory { SurveyViewModel() }
    factory { InitialConfigViewModel() }
    factory { LegalBannerViewModel() }
    factory { LoginViewModel() }
    factory { ManagerDeepLinkViewModel() }
    factory { ReorderViewModel() }
    factory { CartActionsViewModel() }
    factory { TermsViewModel() }
    factory { PaymentOptionsViewModel() }
    factory { OrderFlowViewModel() }
    factory { CategoryViewModel() }
    // The score types are split across two packages: PositiveScoreViewModel, BadRatingViewModel
    // and OrderScoreViewModel come from app.orderscore, while UserDataViewModel,
    // ScoreCommentViewModel and ScoreSummaryViewModel come from orderscore. Moving a class between
    // these packages changes its key, so its import here must follow it.
    factory { PositiveScoreViewModel() }
    factory { BadRatingViewModel() }
    factory { UserDataViewModel() }
    factory { OrderScoreViewModel() }
    factory { ScoreCommentViewModel() }
    factory { ScoreSummaryViewModel() }
    factory { DetailViewModel() }
    factory { BillingFilterViewModel() }
    factory { AccountProfileViewModel() }
    factory { HomeStoreStateViewModel() }
    factory { NotificationViewModel() }
    factory { SettingsViewModel() }
    factory { RegisterViewModel() }
    factory { OnBoardingViewModel() }
    factory { IdentityValidationViewModel() }
    // The prizes types come from two packages, app.prizes and app.prizes.viewmodel. Moving one of
    // these classes to the other package changes its key, so this line and its import must move
    // with it.
    factory { PrizesViewModel() }
    factory { PrizeConfirmationViewModel() }
    factory { PrizesValidationViewModel() }
    factory { JalvoDexViewModel() }
    factory { BannerDetailViewModel() }
    factory { StoreChangeViewModel() }
    factory { StoreIdentificationViewModel() }
    factory { GarreTroViewModel() }
    factory { MyOrdersViewModel() }
    // OrderStatusViewModel and ChangeOrderViewModel are imported from tooltipconfig, not from
    // orders. A caller that imports a class of the same name from orders would not match these
    // lines.
    factory { OrderStatusViewModel() }
    factory { ChangeOrderViewModel() }
    factory { DeliveryViewModel() }
    // DocumentTypeViewModel from presentation, DniTypeViewModel from app.presentation2 and
    // IdentityDocumentViewModel from identity are three unrelated keys, and each must be requested
    // by its exact type.
    factory { DocumentTypeViewModel() }
    factory { DeleteUserAccountViewModel() }
    factory { PrivacyPolicyViewModel() }
    factory { EmailByCountryViewModel() }
    factory { AdvertisingPreferencesViewModel() }
    factory { HelpCenterViewModel() }
    // UserAccountViewModel is its own key, apart from DeleteUserAccountViewModel and
    // AccountViewModel, even though the three names overlap.
    factory { UserAccountViewModel() }
    factory { PromotionViewModel() }
    factory { SponsoredProductsViewModel() }
    factory { TrackingViewModel() }
    // EmptyStateViewModel comes from app.account.viewmodels and is distinct from
    // catalog.EmptyStoreViewModel, so a caller must import the right one.
    factory { EmptyStateViewModel() }
    factory { FeaturedViewModel() }
    // VideoReproductionViewModel is imported from app.video and ProductVideoViewModel from video.
    // The two are resolved independently.
    factory { VideoReproductionViewModel() }
    factory { ProductVideoViewModel() }
    factory { FreeDeliveryViewModel() }
    factory { NextAvailableDeliverySlotViewModel() }
    factory { ReorderSummaryViewModel() }
    factory { DniTypeViewModel() }
    factory { AcquisitionViewModel() }
    // ObmeRoViewModel and OptionsWhoReceiveViewModel share the package app.obmero.viewmodel but
    // are registered on separate lines, and neither is built when the other is resolved.
    factory { ObmeRoViewModel() }
    factory { AddCreditCardViewModel() }
    factory { InstallmentsCreditCardViewModel() }
    factory { SaveStoreViewModel() }
    factory { PaymentRetryViewModel() }
    factory { PaymentMethodsViewModel() }
    factory { EditOrderViewModel() }
    factory { AddressNavigationViewModel() }
    factory { RatingCommentViewModel() }
    // CartTotalsViewModel and CartActionsViewModel come from app.presentation2, while
    // CartStateViewModel comes from presentation. The import path decides which definition answers
    // a request.
    factory { CartTotalsViewModel() }
    factory { ConfigViewModel() }
    factory { OptionsWhoReceiveViewModel() }
    factory { BillingSummaryViewModel() }
    factory { CartRatingViewModel() }
    // A class has to be both imported and given a line in this block to be resolvable through this
    // module. A type without a line here cannot be found by lookups that go through it.
    factory { IdentityDocumentViewModel() }
}
