/*
 * Groups brands under one header title; the brand list defaults to empty when omitted.
 */
package com.velrevo.domain.models.priteno

data class BrandsList(
    val headerTitle: String,
    val brands: List<Brand> = emptyList(),
)
