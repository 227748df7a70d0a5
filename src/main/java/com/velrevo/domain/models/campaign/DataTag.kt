package com.velrevo.domain.models.campaign

/*
* Incluye las propiedades de [AttributesTag] y agrega una data-class con
* las propiedades necesarias para visualizar el tag.
* */
interface DataTag : AttributesTag {
    override var backgroundColorTag: String
    override var tagText: String
    override var textColor: String
    val tag: Tag?
    data class Tag(
        override val title: String?,
        override val description: String?,
        override val buttonText: String?,
        override val tagText: String,
        override val urlStyles: String,
    ):TagInterface
}
