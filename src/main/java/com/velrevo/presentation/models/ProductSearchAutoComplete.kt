package com.velrevo.presentation.models

/**
 * Clase que almacena la información básica del producto para ser usado en el autocompletado
 * de busqueda de producto
 * @property name Nombre del producto
 * @property unit Unidad de medida
 * @property quantity Cantidad de producto en la unidad de medida
 */
class ProductSearchAutoComplete(val name: String, val unit: String, val quantity: String)
