package com.velrevo.domain.models.campaign

/*
* Atributos de texto y colores del tag (branch) que tiene cada item de campaña
* para mostrarlo en la UI.
* */
interface AttributesTag {
    var backgroundColorTag: String
    var tagText: String
    var textColor: String
}
