package com.velrevo.domain.models.editOrder

data class CartTotalsEditOrder(
    val deliveryAmount: Double,
    val discount: Double,
    val subTotal: Double,
    val total: Double,
    val campaigns: List<Campaign> = listOf()
) {
    /**
     * @property id Id de la campaña aplicada al carrito
     * @property amount Monto de la campaña
     * @property campaignId ID de la campaña
     * @property campaignPrizeType Tipo de premio
     * @property campaignType Tipo de campaña
     * @property code Código de la campaña
     * @property message Mensaje de la campaña
     */
    data class Campaign(
        val id: Long,
        val amount: Double,
        val campaignId: Long,
        val campaignPrizeType: String,
        val campaignType: String,
        val code: String,
        val message: String
    )
}
