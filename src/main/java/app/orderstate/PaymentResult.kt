/*
 * Sealed payment outcome: a PaymentState response with an isUpdate flag, or PaymentEmpty carrying
 * nothing.
 */
package app.orderstate

import com.velrevo.domain.models.orderDetails.PaymentState

public sealed class PaymentResult {
  public data class Success(
    public val response: PaymentState,
    public val isUpdate: Boolean,
  ) : PaymentResult()

  public object PaymentEmpty : PaymentResult()
}
