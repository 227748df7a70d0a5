/*
 * Declares an Included subclass with no fields of its own, whose type is always Type.DEFAULT.
 */
package com.velrevo.data.models.common

class IncludeDefault : Included(type = Type.DEFAULT)
