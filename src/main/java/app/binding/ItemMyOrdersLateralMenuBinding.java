/*
 * Lets callers reach one orders-list row's five texts, its status icon and the icon's card through
 * typed fields, so no one repeats the lookups. The private constructor finds every view once,
 * which makes inflate the only factory. getRoot returns the row itself, as ViewBinding requires.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.velrevo.R;

/** Binding of item_my_orders_lateral_menu (one row of the orders list). */
public final class ItemMyOrdersLateralMenuBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView txvMyOrderSection;

  @NonNull
  public final TextView txvMyOrderTotal;

  @NonNull
  public final TextView txvMyOrderReceivedDate;

  @NonNull
  public final TextView txvMyOrderReceivedDateStatus;

  @NonNull
  public final TextView txvMyOrderNeedHelp;

  @NonNull
  public final ImageView imvIconStatus;

  @NonNull
  public final MaterialCardView mcIconOrderStatus;

  /**
   * Each findViewById result is cast to its field's declared type on assignment, so a view of
   * another class under one of these ids fails here with ClassCastException.
   */
  private ItemMyOrdersLateralMenuBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.txvMyOrderSection = rootView.findViewById(R.id.txvMyOrderSection);
    this.txvMyOrderTotal = rootView.findViewById(R.id.txvMyOrderTotal);
    this.txvMyOrderReceivedDate = rootView.findViewById(R.id.txvMyOrderReceivedDate);
    this.txvMyOrderReceivedDateStatus = rootView.findViewById(R.id.txvMyOrderReceivedDateStatus);
    this.txvMyOrderNeedHelp = rootView.findViewById(R.id.txvMyOrderNeedHelp);
    this.imvIconStatus = rootView.findViewById(R.id.imvIconStatus);
    this.mcIconOrderStatus = rootView.findViewById(R.id.mcIconOrderStatus);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyOrdersLateralMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the row's layout_ attributes resolve
    // from the parent's layout params. Attaching is then a separate addView, so root stays the
    // row.
    View root = inflater.inflate(R.layout.item_my_orders_lateral_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new ItemMyOrdersLateralMenuBinding(root);
  }
}
