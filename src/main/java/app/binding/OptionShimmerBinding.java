/*
 * One class serves layouts whose seven views differ in type. Its seven fields are typed Object,
 * and each of the six constructors accepts a different set of view classes, so a field's runtime
 * class depends on which constructor built the instance. Only bind does lookups: it checks six
 * child ids in order and builds through the constructor taking a ConstraintLayout root and a
 * ConstraintLayout ctlOptionShimmer.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.velrevo.R;

import androidx.viewbinding.ViewBindings;

// Shared by several layouts: what each field holds depends on the constructor used.
public final class OptionShimmerBinding {
  /**
   * Fields typed Object must be cast before use, and a cast to any class other than the one stored
   * throws ClassCastException. After bind, ctlOptionShimmer holds a ConstraintLayout; after the
   * CardView constructor it holds a CardView.
   */
  @NonNull
  public final Object rootView;

  @NonNull
  public final Object borderOptionShimmer;

  @NonNull
  public final Object ctlOptionShimmer;

  @NonNull
  public final Object vwOptionIcon;

  @NonNull
  public final Object vwOptionSubtitle;

  @NonNull
  public final Object vwOptionTitle;

  @NonNull
  public final Object vwProductsButtonTwo;

  /**
   * The root here is a plain View, so a binding built this way may hold a root that is not a
   * ConstraintLayout.
   */
  public OptionShimmerBinding(@NonNull View rootView,
      @NonNull CircularProgressIndicator borderOptionShimmer,
      @NonNull CircularProgressIndicator ctlOptionShimmer, @NonNull AppCompatImageView vwOptionIcon,
      @NonNull View vwOptionSubtitle, @NonNull View vwOptionTitle,
      @NonNull View vwProductsButtonTwo) {
    this.rootView = rootView;
    this.borderOptionShimmer = borderOptionShimmer;
    this.ctlOptionShimmer = ctlOptionShimmer;
    this.vwOptionIcon = vwOptionIcon;
    this.vwOptionSubtitle = vwOptionSubtitle;
    this.vwOptionTitle = vwOptionTitle;
    this.vwProductsButtonTwo = vwProductsButtonTwo;
  }

  /**
   * ViewBindings.findChildViewById searches rootView's children and their descendants but does not
   * match rootView itself, so the root's own id never satisfies a lookup.
   */
  @NonNull
  public static OptionShimmerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup break straight to the error code with id still
    // naming the view that was not found. Control leaves the block only through break, because a
    // full pass returns.
    missingId: {
      id = R.id.borderOptionShimmer;
      View borderOptionShimmer = ViewBindings.findChildViewById(rootView, id);
      if (borderOptionShimmer == null) {
        break missingId;
      }

      id = R.id.ctlOptionShimmer;
      ConstraintLayout ctlOptionShimmer =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (ctlOptionShimmer == null) {
        break missingId;
      }

      id = R.id.vwOptionIcon;
      View vwOptionIcon = ViewBindings.findChildViewById(rootView, id);
      if (vwOptionIcon == null) {
        break missingId;
      }

      id = R.id.vwOptionSubtitle;
      View vwOptionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (vwOptionSubtitle == null) {
        break missingId;
      }

      id = R.id.vwOptionTitle;
      View vwOptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (vwOptionTitle == null) {
        break missingId;
      }

      id = R.id.vwProductsButtonTwo;
      View vwProductsButtonTwo = ViewBindings.findChildViewById(rootView, id);
      if (vwProductsButtonTwo == null) {
        break missingId;
      }

      // Both the root and ctlOptionShimmer are cast to ConstraintLayout. The arguments
      // (ConstraintLayout, View, ConstraintLayout, then four Views) fit only the constructor
      // declared next, so that is the one used.
      return new OptionShimmerBinding((ConstraintLayout) rootView, borderOptionShimmer,
          ctlOptionShimmer, vwOptionIcon, vwOptionSubtitle, vwOptionTitle, vwProductsButtonTwo);
    }
    // Reached only through a break. id then holds the first id whose view was not found; for
    // example, it holds R.id.vwOptionIcon when the first two views were present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public OptionShimmerBinding(@NonNull ConstraintLayout rootView, @NonNull View borderOptionShimmer,
      @NonNull ConstraintLayout ctlOptionShimmer, @NonNull View vwOptionIcon,
      @NonNull View vwOptionSubtitle, @NonNull View vwOptionTitle,
      @NonNull View vwProductsButtonTwo) {
    this.rootView = rootView;
    this.borderOptionShimmer = borderOptionShimmer;
    this.ctlOptionShimmer = ctlOptionShimmer;
    this.vwOptionIcon = vwOptionIcon;
    this.vwOptionSubtitle = vwOptionSubtitle;
    this.vwOptionTitle = vwOptionTitle;
    this.vwProductsButtonTwo = vwProductsButtonTwo;
  }

  /**
   * This constructor takes rootView as its third argument, after the two CardViews, so callers
   * must pass the root third.
   */
  public OptionShimmerBinding(@NonNull CardView borderOptionShimmer,
      @NonNull CardView ctlOptionShimmer, @NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView vwOptionIcon, @NonNull AppCompatTextView vwOptionSubtitle,
      @NonNull AppCompatTextView vwOptionTitle, @NonNull AppCompatTextView vwProductsButtonTwo) {
    this.borderOptionShimmer = borderOptionShimmer;
    this.ctlOptionShimmer = ctlOptionShimmer;
    this.rootView = rootView;
    this.vwOptionIcon = vwOptionIcon;
    this.vwOptionSubtitle = vwOptionSubtitle;
    this.vwOptionTitle = vwOptionTitle;
    this.vwProductsButtonTwo = vwProductsButtonTwo;
  }

  /**
   * With this constructor, five fields hold image views and vwProductsButtonTwo holds a text view.
   */
  public OptionShimmerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView borderOptionShimmer, @NonNull AppCompatImageView ctlOptionShimmer,
      @NonNull AppCompatImageView vwOptionIcon, @NonNull AppCompatImageView vwOptionSubtitle,
      @NonNull AppCompatImageView vwOptionTitle, @NonNull AppCompatTextView vwProductsButtonTwo) {
    this.rootView = rootView;
    this.borderOptionShimmer = borderOptionShimmer;
    this.ctlOptionShimmer = ctlOptionShimmer;
    this.vwOptionIcon = vwOptionIcon;
    this.vwOptionSubtitle = vwOptionSubtitle;
    this.vwOptionTitle = vwOptionTitle;
    this.vwProductsButtonTwo = vwProductsButtonTwo;
  }

  /**
   * With this constructor, vwOptionIcon holds a Flow helper rather than a visible view.
   */
  public OptionShimmerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout borderOptionShimmer, @NonNull ConstraintLayout ctlOptionShimmer,
      @NonNull Flow vwOptionIcon, @NonNull AppCompatTextView vwOptionSubtitle,
      @NonNull AppCompatImageView vwOptionTitle, @NonNull AppCompatImageView vwProductsButtonTwo) {
    this.rootView = rootView;
    this.borderOptionShimmer = borderOptionShimmer;
    this.ctlOptionShimmer = ctlOptionShimmer;
    this.vwOptionIcon = vwOptionIcon;
    this.vwOptionSubtitle = vwOptionSubtitle;
    this.vwOptionTitle = vwOptionTitle;
    this.vwProductsButtonTwo = vwProductsButtonTwo;
  }

  /**
   * With this constructor, the fields hold, in order, three fragment containers, a
   * NestedScrollView, a MaterialToolbar and a MaterialTextView.
   */
  public OptionShimmerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView borderOptionShimmer,
      @NonNull FragmentContainerView ctlOptionShimmer, @NonNull FragmentContainerView vwOptionIcon,
      @NonNull NestedScrollView vwOptionSubtitle, @NonNull MaterialToolbar vwOptionTitle,
      @NonNull MaterialTextView vwProductsButtonTwo) {
    this.rootView = rootView;
    this.borderOptionShimmer = borderOptionShimmer;
    this.ctlOptionShimmer = ctlOptionShimmer;
    this.vwOptionIcon = vwOptionIcon;
    this.vwOptionSubtitle = vwOptionSubtitle;
    this.vwOptionTitle = vwOptionTitle;
    this.vwProductsButtonTwo = vwProductsButtonTwo;
  }
}
