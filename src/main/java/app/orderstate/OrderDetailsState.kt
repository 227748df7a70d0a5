/*
 * Sealed set of order-details states: initial, loading, unavailable, or a loaded OrderDetails with
 * an isUpdate flag.
 */
package app.orderstate

import com.velrevo.presentation.models.OrderDetails

public sealed class OrderDetailsState {
  public data class Success(
    public val result: OrderDetails,
    public val isUpdate: Boolean,
  ) : OrderDetailsState()

  public object OrderDetailsInitial : OrderDetailsState()

  public object OrderDetailsUnavailable : OrderDetailsState()

  public object Loading : OrderDetailsState()
}
