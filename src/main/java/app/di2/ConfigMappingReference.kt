/*
 * Turns a config response into the domain Config in two passes. It first walks the relationships
 * and collects every DNI document type. It then reads the top-level attributes as
 * ConfigResponseAttributes and rebuilds each settings group, such as social links, contact,
 * discounts, referrals, terms and currency format, as its domain model. Only a few nullable fields
 * get defaults here, and all other values are passed through as received.
 */
package app.di2

import app.credits.ChatMessageState
import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.data.models.included.DniTypeIncluded
import com.velrevo.data.models.splash.ConfigResponseAttributes
import com.velrevo.domain.models.config.About
import com.velrevo.domain.models.config.Config
import com.velrevo.domain.models.config.ContactUs
import com.velrevo.domain.models.config.CurrencyFormatter
import com.velrevo.domain.models.config.Discounts
import com.velrevo.domain.models.config.DocumentType
import com.velrevo.domain.models.config.Download
import com.velrevo.domain.models.config.ExpressCapacity
import com.velrevo.domain.models.config.LegalBanner
import com.velrevo.domain.models.config.Path
import com.velrevo.domain.models.config.Products
import com.velrevo.domain.models.config.Referred
import com.velrevo.domain.models.config.Social
import com.velrevo.domain.models.config.Terms
import com.velrevo.domain.models.config.UrlsPolicy

/**
 * Implements the function type (ResponseJsonApi) -> Config, so an instance can be handed to any
 * code that takes a plain mapping function and can be called like one.
 */
class ConfigMappingReference(private val chatMessageState: ChatMessageState) :
    (ResponseJsonApi) -> Config {
    /**
     * Precondition: input.attributes must be a ConfigResponseAttributes, because every field below
     * is read through an as cast, which throws ClassCastException on any other type. The
     * relationships, by contrast, may hold mixed attribute types.
     */
    override operator fun invoke(input: ResponseJsonApi): Config {
        // Collects document types in the order the relationships arrive. It stays empty when no
        // relationship carries DniTypeAttributes, which gives an empty documents list.
        val listDocumentType: ArrayList<DocumentType> = ArrayList<DocumentType>()
        // Each relationship is sorted by the runtime class of its attributes, so the result
        // depends on how the response was deserialized into included classes.
        for (item in input.relationships) {
            // Only DniTypeAttributes are handled, and any other relationship type falls through
            // and is ignored. For example, with three relationships of which two are DNI types,
            // the result holds two documents.
            when (item.attributes) {
                is DniTypeIncluded.DniTypeAttributes -> {
                    // Builds each document from the relationship id, converted to Long, plus the
                    // code, document name, type and validation regex of the DNI attributes.
                    listDocumentType.add(
                        DocumentType(
                            item.id.toLong(),
                            (item.attributes as DniTypeIncluded.DniTypeAttributes).code,
                            (item.attributes as DniTypeIncluded.DniTypeAttributes).document,
                            (item.attributes as DniTypeIncluded.DniTypeAttributes).type,
                            (item.attributes as DniTypeIncluded.DniTypeAttributes).regex
                        )
                    )
                }
            }
        }
        // Missing values are defaulted only for urlSic and the legal banner URL, both to an empty
        // string, and for numberVisitShow, where null becomes 0 before toInt, so null yields 0
        // visits. Every other field is copied unchanged. The documents field gets a new list from
        // toList, so later changes to the local ArrayList do not reach the Config.
        return Config(
            social = Social(
                facebook = (input.attributes as ConfigResponseAttributes).social.facebook,
                twitter = (input.attributes as ConfigResponseAttributes).social.twitter,
                instagram = (input.attributes as ConfigResponseAttributes).social.instagram
            ),
            download = Download(googlePlay = (input.attributes as ConfigResponseAttributes).download.googlePlay),
            contactUs = ContactUs(
                email = (input.attributes as ConfigResponseAttributes).contactUs.email,
                adminPhone = (input.attributes as ConfigResponseAttributes).contactUs.adminPhone,
                phoneCode = (input.attributes as ConfigResponseAttributes).contactUs.phoneCode
            ),
            discounts = Discounts(
                minimumOrderTotalUseCredit = (input.attributes as ConfigResponseAttributes).discounts.minimumOrderTotalUseCredit,
                minimumOrderPromoDays = (input.attributes as ConfigResponseAttributes).discounts.minimumOrderPromoDays
            ),
            referred = Referred(
                shareImageUrl = (input.attributes as ConfigResponseAttributes).referred.shareImageUrl,
                referredCredit = (input.attributes as ConfigResponseAttributes).referred.referredCredit,
                referredByCredit = (input.attributes as ConfigResponseAttributes).referred.referredByCredit,
                referredUsersLimit = (input.attributes as ConfigResponseAttributes).referred.referredUsersLimit,
                referredCreditExpirationDays = (input.attributes as ConfigResponseAttributes).referred.referredCreditExpirationDays,
                referredOrdersMinimum = (input.attributes as ConfigResponseAttributes).referred.referredOrdersMinimum,
                referredMinimumOrderAmount = (input.attributes as ConfigResponseAttributes).referred.referredMinimumOrderAmount
            ),
            products = Products(
                enablePum = (input.attributes as ConfigResponseAttributes).products.enablePum
            ),
            terms = Terms(
                urlTerms = (input.attributes as ConfigResponseAttributes).terms.urlTerms,
                urlReferred = (input.attributes as ConfigResponseAttributes).terms.urlReferred,
                urlBestPrice = (input.attributes as ConfigResponseAttributes).terms.urlBestPrice
            ),
            policy = UrlsPolicy(
                urlPrivacyPolicy = (input.attributes as ConfigResponseAttributes).policy.urlPrivacyPolicy,
                urlSic = (input.attributes as ConfigResponseAttributes).policy.urlSic ?: ""
            ),
            about = About(urlAbout = (input.attributes as ConfigResponseAttributes).about.urlAbout),
            path = Path(
                register = (input.attributes as ConfigResponseAttributes).path.register,
                shareOrder = (input.attributes as ConfigResponseAttributes).path.shareOrder
            ),
            expressCapacity = ExpressCapacity(
                volume = (input.attributes as ConfigResponseAttributes).expressCapacity.volume,
                weight = (input.attributes as ConfigResponseAttributes).expressCapacity.weight
            ),
            legalBanner = LegalBanner(
                isEnable = (input.attributes as ConfigResponseAttributes).legalBanner.isEnable,
                numberVisitShow = ((input.attributes as ConfigResponseAttributes).legalBanner.numberVisitShow ?: 0).toInt(),
                urlLegalBanner = (input.attributes as ConfigResponseAttributes).legalBanner.urlBanner
                    ?: ""
            ),
            currencyFormatter = CurrencyFormatter(
                currencyCode = (input.attributes as ConfigResponseAttributes).currencyFormatter.currencyCode,
                decimalSeparator = (input.attributes as ConfigResponseAttributes).currencyFormatter.decimalSeparator,
                thousandSeparator = (input.attributes as ConfigResponseAttributes).currencyFormatter.thousandSeparator,
                currencySymbol = (input.attributes as ConfigResponseAttributes).currencyFormatter.currencySymbol,
                decimalQuantity = (input.attributes as ConfigResponseAttributes).currencyFormatter.decimalQuantity
            ),
            isInvoiceRequired = (input.attributes as ConfigResponseAttributes).isInvoiceRequired,
            isRequiredIdentification = (input.attributes as ConfigResponseAttributes).isRequiredIdentification,
            postalCodeRegex = (input.attributes as ConfigResponseAttributes).postalCodeRegex,
            documents = listDocumentType.toList()
        )
    }
}
