/*
 * Groups the app configuration: nested section objects, two boolean requirement flags, an optional
 * postal code regex kept as a String, and the list of document types.
 */
package com.velrevo.domain.models.config

data class Config(
	val social: Social,
	val download: Download,
	val contactUs: ContactUs,
	val discounts: Discounts,
	val referred: Referred,
	val products: Products,
	val terms: Terms,
	val policy: UrlsPolicy,
	val about: About,
	val path: Path,
	val expressCapacity: ExpressCapacity,
	val legalBanner: LegalBanner,
	val currencyFormatter: CurrencyFormatter,
	val isInvoiceRequired: Boolean,
	val isRequiredIdentification: Boolean,
	val postalCodeRegex: String?,
	val documents: List<DocumentType>
)
