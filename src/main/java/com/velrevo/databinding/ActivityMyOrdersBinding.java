/*
 * Looks up the views of the orders screen once, in the private constructor, and exposes them as
 * final fields. The error layout and the empty state layout get small nested bindings of their
 * own. inflate is the only way to build this class, and it inflates without a parent.
 */
package com.velrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velrevo.R;

/** Binding of activity_my_orders (the orders list screen). */
public final class ActivityMyOrdersBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imvBack;

  @NonNull
  public final ProgressBar pbMyOrders;

  @NonNull
  public final RecyclerView rvMyOrdersContainer;

  @NonNull
  public final LayoutServiceErrorBinding viewServiceError;

  @NonNull
  public final LayoutEmptyMyOrdersBinding layoutEmptyMyOrders;

  private ActivityMyOrdersBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.imvBack = rootView.findViewById(R.id.imvBack);
    this.pbMyOrders = rootView.findViewById(R.id.pbMyOrders);
    this.rvMyOrdersContainer = rootView.findViewById(R.id.rvMyOrdersContainer);
    // The include's id finds the error layout's root, and the retry button is then searched only
    // inside that root.
    this.viewServiceError = new LayoutServiceErrorBinding(rootView.findViewById(R.id.viewServiceError));
    // The cast requires the root of the empty state include to be a LinearLayout; any other view
    // type throws ClassCastException.
    this.layoutEmptyMyOrders = new LayoutEmptyMyOrdersBinding(
        (LinearLayout) rootView.findViewById(R.id.layoutEmptyMyOrders));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed and nothing is attached, so the root takes no layout params from a
    // parent.
    return new ActivityMyOrdersBinding(inflater.inflate(R.layout.activity_my_orders, null, false));
  }

  /** The included error layout: its root and retry button. */
  public static final class LayoutServiceErrorBinding {
    @NonNull
    public final View layoutErrorResponse;

    @NonNull
    public final View btnRetry;

    /**
     * The retry button is looked up only below the given root, so an id that appears elsewhere on
     * the screen cannot be picked up.
     */
    LayoutServiceErrorBinding(@NonNull View root) {
      this.layoutErrorResponse = root;
      this.btnRetry = root.findViewById(R.id.btnRetry);
    }
  }

  /** The included empty state layout. */
  public static final class LayoutEmptyMyOrdersBinding {
    @NonNull
    public final LinearLayout layoutEmptyMyOrders;

    LayoutEmptyMyOrdersBinding(@NonNull LinearLayout root) {
      this.layoutEmptyMyOrders = root;
    }
  }
}
