package com.velrevo.domain.models.campaign

/*
* Esta interfaz representa a los atributos del tag de un item de campaña.
* */
interface TagInterface {
    val title: String?
    val description: String?
    val buttonText: String?
    val tagText: String
    val urlStyles: String
}
