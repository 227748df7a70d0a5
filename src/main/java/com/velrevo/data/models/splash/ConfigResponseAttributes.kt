/*
 * Holds the config attributes as a tree of immutable data classes that Moshi maps from JSON, with
 * one nested class per settings group plus a few top-level flags and an optional postal code
 * pattern. Json is imported under the alias SerializedName, so every annotation here is Moshi's,
 * and its name argument fixes the JSON key. That leaves Kotlin property names free to differ from
 * the keys. Data flows one way, from JSON into these objects; nothing here computes or changes
 * state.
 */
package com.velrevo.data.models.splash

import com.squareup.moshi.Json as SerializedName

/**
 * Non-null properties mark keys the payload is expected to carry. Only the contact details,
 * urlSic, urlAbout, the two banner extras and postalCodeRegex are declared nullable.
 */
data class ConfigResponseAttributes(
    @SerializedName(name = "social")
    val social: Social,
    @SerializedName(name = "download")
    val download: Download,
    @SerializedName(name = "contactUs")
    val contactUs: ContactUs,
    @SerializedName(name = "discounts")
    val discounts: Discounts,
    @SerializedName(name = "referred")
    val referred: Referred,
    @SerializedName(name = "products")
    val products: Products,
    @SerializedName(name = "terms")
    val terms: Terms,
    @SerializedName(name = "policy")
    val policy: Policy,
    @SerializedName(name = "about")
    val about: About,
    @SerializedName(name = "path")
    val path: Path,
    @SerializedName(name = "express_capacity")
    val expressCapacity: ExpressCapacity,
    @SerializedName(name = "legal_banner")
    val legalBanner: LegalBanner,
    @SerializedName(name = "currency_formatter")
    val currencyFormatter: CurrencyFormatter,
    @SerializedName(name = "is_invoice_required")
    val isInvoiceRequired: Boolean,
    @SerializedName(name = "is_required_identification")
    val isRequiredIdentification: Boolean,
    @SerializedName(name = "postal_code_regex")
    val postalCodeRegex: String?
) {

    data class Social(
        @SerializedName(name = "facebook")
        val facebook: String,
        @SerializedName(name = "twitter")
        val twitter: String,
        @SerializedName(name = "instagram")
        val instagram: String
    )

    data class Download(
        @SerializedName(name = "google_play")
        val googlePlay: String
    )

    /**
     * All three contact values are nullable, so callers must handle each missing one separately.
     */
    data class ContactUs(
        @SerializedName(name = "email")
        val email: String?,
        @SerializedName(name = "admin_phone")
        val adminPhone: String?,
        @SerializedName(name = "phone_code")
        val phoneCode: String?,
    )

    /**
     * The credit threshold is a Float while the promo day count is an Int.
     */
    data class Discounts(
        @SerializedName(name = "minimum_order_total_use_credit")
        val minimumOrderTotalUseCredit: Float,
        @SerializedName(name = "minimum_order_promo_days")
        val minimumOrderPromoDays: Int
    )

    /**
     * The two credit amounts are Float but the minimum order amount is Double, so comparing across
     * them needs a conversion.
     */
    data class Referred(
        @SerializedName(name = "share_image_url")
        val shareImageUrl: String,
        @SerializedName(name = "referred_credit")
        val referredCredit: Float,
        @SerializedName(name = "referred_by_credit")
        val referredByCredit: Float,
        @SerializedName(name = "referred_users_limit")
        val referredUsersLimit: Int,
        @SerializedName(name = "referred_credit_expiration_days")
        val referredCreditExpirationDays: Int,
        @SerializedName(name = "referred_orders_minimum")
        val referredOrdersMinimum: Int,
        @SerializedName(name = "referred_minimum_order_amount")
        val referredMinimumOrderAmount: Double
    )

    /**
     * enablePum arrives as an Int, not a Boolean like the flags elsewhere, so callers decide which
     * values count as enabled.
     */
    data class Products(
        @SerializedName(name = "enable_pum")
        val enablePum: Int
    )

    data class Terms(
        @SerializedName(name = "url_terms")
        val urlTerms: String,
        @SerializedName(name = "url_referred")
        val urlReferred: String,
        @SerializedName(name = "url_best_price")
        val urlBestPrice: String
    )

    data class Policy(
        @SerializedName(name = "url_privacy_policy")
        val urlPrivacyPolicy: String,
        @SerializedName(name = "url_sic")
        val urlSic: String?
    )

    data class About(
        @SerializedName(name = "url_about")
        val urlAbout: String?
    )

    data class Path(
        @SerializedName(name = "register")
        val register: String,
        @SerializedName(name = "share_order")
        val shareOrder: String
    )

    /**
     * The property names drop the _capacity suffix of their keys, and each capacity is held as a
     * Long.
     */
    data class ExpressCapacity(
        @SerializedName(name = "volume_capacity")
        val volume: Long,
        @SerializedName(name = "weight_capacity")
        val weight: Long
    )

    /**
     * numberVisitShow is read from the department_visits_top key, so renaming the property is
     * harmless but changing the annotation changes which key is read. Both extras are nullable
     * even when isEnable is true.
     */
    data class LegalBanner(
        @SerializedName(name = "is_enable")
        val isEnable: Boolean,
        @SerializedName(name = "department_visits_top")
        val numberVisitShow: Int?,
        @SerializedName(name = "url")
        val urlBanner: String?
    )

    /**
     * Separators are Strings rather than Chars, so they may hold more or fewer than one character.
     */
    data class CurrencyFormatter(
        @SerializedName(name = "currency_code")
        val currencyCode: String,
        @SerializedName(name = "decimal_separator")
        val decimalSeparator: String,
        @SerializedName(name = "thousand_separator")
        val thousandSeparator: String,
        @SerializedName(name = "currency_symbol")
        val currencySymbol: String,
        @SerializedName(name = "decimal_quantity")
        val decimalQuantity: Int,
    )
}
