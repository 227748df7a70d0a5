/*
 * One product row in the products step of a negative score. The checked state and the chosen
 * problem are kept outside the data class constructor, so two rows with the same product data
 * compare equal whatever the user checked.
 */
package com.velrevo.presentation.models.orderScore

/**
 * One product of a badly rated order, as the products step of a negative score lists it: whether
 * the user checked it and the problem picked for it (sent as the order product's reason).
 */
data class BadRatingProductsList(
    val id: Long,
    val orderId: Long,
    val name: String,
    val price: Double,
    val image: String,
    val status: String
) {
    var isChecked: Boolean = false

    /**
     * The setter gets a different JVM name so that it does not clash with the explicit
     * setAvailableProblem below, which has the same signature as the generated setter.
     */
    @set:JvmName("putAvailableProblem")
    var availableProblem: String = ""

    val productName: String get() = name
    val productImageUrl: String get() = image
    /** The product's status in the order ("Fullfilled", "Not Available", ...). */
    val fulfilmentStatus: String get() = status

    fun setAvailableProblem(problem: String) {
        availableProblem = problem
    }
}
