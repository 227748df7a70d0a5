/*
 * Binds the store orders tab through the ViewBinding interface. inflate forwards its arguments to
 * LayoutInflater and hands the result to the private constructor. The constructor looks up the
 * back icon, progress bar and list, and wraps each included layout's root in an Included that only
 * stores it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velrevo.R;

/** Binding of fragment_orders_store (the store home's orders tab). */
public final class FragmentOrdersStoreBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imvBackOrders;

  @NonNull
  public final ProgressBar pbOrderScore;

  @NonNull
  public final RecyclerView rcvOrdersStore;

  /** The included empty-orders layout. */
  @NonNull
  public final Included layoutEmptyOrders;

  /** The included error layout, with its retry button. */
  @NonNull
  public final Included layoutErrorResponse;

  private FragmentOrdersStoreBinding(@NonNull View rootView) {
    this.rootView = rootView;
    imvBackOrders = rootView.findViewById(R.id.imvBackOrders);
    pbOrderScore = rootView.findViewById(R.id.pbOrderScore);
    rcvOrdersStore = rootView.findViewById(R.id.rcvOrdersStore);
    // Each include gets its own Included, so the empty and error layouts keep separate roots even
    // though they share a class.
    layoutEmptyOrders = new Included(rootView.findViewById(R.id.layoutEmptyOrders));
    layoutErrorResponse = new Included(rootView.findViewById(R.id.layoutErrorResponse));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * attachToParent is passed to LayoutInflater unchanged, and the view it returns becomes
   * rootView.
   */
  @NonNull
  public static FragmentOrdersStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return new FragmentOrdersStoreBinding(inflater.inflate(R.layout.fragment_orders_store, parent, attachToParent));
  }

  /** An included layout; s() is its root, as the shrunk binding names it. */
  public static final class Included implements ViewBinding {
    @NonNull
    private final View rootView;

    /**
     * Package-private, so only code in app.binding can create an Included.
     */
    Included(@NonNull View rootView) {
      this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
      return rootView;
    }

    @NonNull
    public View s() {
      return rootView;
    }
  }
}
