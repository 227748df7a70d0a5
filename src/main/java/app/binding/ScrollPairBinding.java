/*
 * Inflates the scroll_pair layout and confirms that its two fragment containers and inner scroll
 * view exist. Both inflate overloads finish in bind, which throws on the first missing view. Only
 * the outer and inner NestedScrollViews are kept, and getRoot returns the outer one, which is the
 * layout's root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrevo.R;

public final class ScrollPairBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView topScroll;

  @NonNull
  public final NestedScrollView bottomScroll;

  /**
   * bind checks the two fragment containers, but they are not stored; only topScroll, the root,
   * and bottomScroll are kept.
   */
  public ScrollPairBinding(@NonNull NestedScrollView topScroll,
      @NonNull FragmentContainerView firstFragment,
      @NonNull FragmentContainerView listContainerFrag, @NonNull NestedScrollView bottomScroll) {
    this.topScroll = topScroll;
    this.bottomScroll = bottomScroll;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return topScroll;
  }

  @NonNull
  public static ScrollPairBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes root the NestedScrollView itself. attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.scroll_pair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollPairBinding bind(@NonNull View rootView) {
    // Lookups run in the order fcvOrderStatus, fcvOrderDetail, bottomScroll, with id updated
    // before each. A layout lacking fcvOrderDetail reports that id even if bottomScroll is also
    // missing.
    int id = R.id.fcvOrderStatus;
    FragmentContainerView fcvOrderStatus = ViewBindings.findChildViewById(rootView, id);
    if (fcvOrderStatus != null) {
      id = R.id.fcvOrderDetail;
      FragmentContainerView fcvOrderDetail = ViewBindings.findChildViewById(rootView, id);
      if (fcvOrderDetail != null) {
        id = R.id.bottomScroll;
        NestedScrollView bottomScroll = ViewBindings.findChildViewById(rootView, id);
        if (bottomScroll != null) {
          // The root cast throws ClassCastException if the layout's root element is not a
          // NestedScrollView.
          return new ScrollPairBinding((NestedScrollView) rootView, fcvOrderStatus, fcvOrderDetail,
              bottomScroll);
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
