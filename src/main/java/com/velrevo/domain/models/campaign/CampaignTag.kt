package com.velrevo.domain.models.campaign

/**
 * Contiene la info para crear el branch de la campaña
 *
 * @property url Corresponde al enlace del item
 * @property tagText son los textos para el branch
 * @property textColor color del texto
 * @property backgroundColor color del background
 * */
data class CampaignTag(
    val url: String,
    val tagText: String,
    val textColor: String,
    val backgroundColor: String,
)
