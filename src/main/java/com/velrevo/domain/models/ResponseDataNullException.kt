/*
 * An IllegalStateException with the fixed message "Response data null", built without arguments.
 */
package com.velrevo.domain.models

class ResponseDataNullException : IllegalStateException("Response data null")
