/*
 * Carries no fields of its own, only the ErrorType.DEFAULT tag passed to ErrorApiV3.
 */
package com.velrevo.data.models.common

class ErrorDefault: ErrorApiV3(ErrorType.DEFAULT)
