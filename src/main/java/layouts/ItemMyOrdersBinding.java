/*
 * A view binding for one order row. inflate is the only way to create it: it inflates the layout
 * and looks up the status icon, status text, date and total price views once. Holders can then
 * reach these views without repeated lookups.
 */
package layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velrevo.R;

/** Binding of item_my_orders (one order of the store home's orders tab). */
public final class ItemMyOrdersBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imvIconOrderStatus;

  @NonNull
  public final TextView txvOrderStatus;

  @NonNull
  public final TextView txvDateStatusToOrder;

  @NonNull
  public final TextView txvTotalPriceOrder;

  private ItemMyOrdersBinding(@NonNull View rootView) {
    this.rootView = rootView;
    imvIconOrderStatus = rootView.findViewById(R.id.imvIconOrderStatus);
    txvOrderStatus = rootView.findViewById(R.id.txvOrderStatus);
    txvDateStatusToOrder = rootView.findViewById(R.id.txvDateStatusToOrder);
    txvTotalPriceOrder = rootView.findViewById(R.id.txvTotalPriceOrder);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyOrdersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, LayoutInflater returns the parent instead of the row. rootView is
    // then the parent, and the lookups search all of it.
    return new ItemMyOrdersBinding(inflater.inflate(R.layout.item_my_orders, parent, attachToParent));
  }
}
