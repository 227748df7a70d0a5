/*
 * Binds the home screen's root to sixteen typed fields: cart icon, dot indicator, tab layout, view
 * pager, shimmer placeholder, images, texts and plain views. bind finds each view by id with
 * findViewById and passes them to a private constructor that takes exactly those sixteen. The
 * public constructor accepts 49 views and keeps the same sixteen, so both paths fill the same
 * fields. No method here checks for missing views.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager.widget.ViewPager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;
import com.velrevo.presentation.views.components.DotIndicator;
import com.velrevo.presentation.views.components.ShoppingCartIconComponent;
import com.velrevo.R;

public final class HomeScreenBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShoppingCartIconComponent cartIcon;

  @NonNull
  public final DotIndicator dotIndicator;

  @NonNull
  public final Group group;

  @NonNull
  public final AppCompatImageView imageBackground;

  @NonNull
  public final AppCompatImageView imageLocation;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MaterialTextView textView7;

  @NonNull
  public final MaterialTextView textView15;

  @NonNull
  public final View view10;

  @NonNull
  public final View view11;

  @NonNull
  public final MaterialCardView view12;

  @NonNull
  public final View view14;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Of the 49 arguments, the five buttons, the inner ConstraintLayout, the five Flow helpers, six
   * of the images, fifteen text views and view13 are dropped. Only the sixteen views that have
   * fields are stored.
   */
  public HomeScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton AppCompatButton, @NonNull MaterialButton AppCompatButton2,
      @NonNull MaterialButton AppCompatButton3, @NonNull MaterialButton AppCompatButton4,
      @NonNull MaterialButton AppCompatButton5,
      @NonNull ConstraintLayout ConstraintLayout,
      @NonNull ShoppingCartIconComponent cartIcon, @NonNull DotIndicator dotIndicator,
      @NonNull Flow Flow, @NonNull Flow Flow2, @NonNull Flow Flow3, @NonNull Flow Flow4,
      @NonNull Flow Flow5, @NonNull Group group, @NonNull AppCompatImageView imageBackground,
      @NonNull AppCompatImageView imageCart, @NonNull AppCompatImageView imageHasNotifications,
      @NonNull AppCompatImageView imageLocation, @NonNull AppCompatImageView imageNotification,
      @NonNull AppCompatImageView imageSearch, @NonNull AppCompatImageView imageUserLocation,
      @NonNull AppCompatImageView imgLogo,
      @NonNull MaterialCardView cardView,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull TabLayout tabLayout,
      @NonNull AppCompatTextView textView, @NonNull AppCompatTextView textView2,
      @NonNull AppCompatTextView textView3, @NonNull AppCompatTextView textView4,
      @NonNull AppCompatTextView textView5, @NonNull AppCompatTextView textView6,
      @NonNull MaterialTextView textView7, @NonNull AppCompatTextView textView8,
      @NonNull AppCompatTextView textView9, @NonNull AppCompatTextView textView10,
      @NonNull AppCompatTextView textView11, @NonNull AppCompatTextView textView12,
      @NonNull AppCompatTextView textView13, @NonNull AppCompatTextView textView14,
      @NonNull MaterialTextView textView15, @NonNull AppCompatTextView textView16,
      @NonNull AppCompatTextView textView17, @NonNull View view10, @NonNull View view11,
      @NonNull MaterialCardView view12, @NonNull View view13, @NonNull View view14,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.cartIcon = cartIcon;
    this.dotIndicator = dotIndicator;
    this.group = group;
    this.imageBackground = imageBackground;
    this.imageLocation = imageLocation;
    this.cardView = cardView;
    this.shimmerLayout = shimmerLayout;
    this.tabLayout = tabLayout;
    this.textView7 = textView7;
    this.textView15 = textView15;
    this.view10 = view10;
    this.view11 = view11;
    this.view12 = view12;
    this.view14 = view14;
    this.viewpager = viewpager;
  }

  /** Takes the kept views of fragment_shelves only; the others are not in that layout. */
  private HomeScreenBinding(@NonNull ConstraintLayout rootView, @NonNull ShoppingCartIconComponent cartIcon,
      @NonNull DotIndicator dotIndicator, @NonNull Group group,
      @NonNull AppCompatImageView imageBackground, @NonNull AppCompatImageView imageLocation,
      @NonNull MaterialCardView cardView, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull TabLayout tabLayout, @NonNull MaterialTextView textView7,
      @NonNull MaterialTextView textView15, @NonNull View view10, @NonNull View view11,
      @NonNull MaterialCardView view12, @NonNull View view14, @NonNull ViewPager viewpager) {
    // Assigns field for field the same as the public constructor. A binding from bind and one
    // built directly differ only in which views were supplied.
    this.rootView = rootView;
    this.cartIcon = cartIcon;
    this.dotIndicator = dotIndicator;
    this.group = group;
    this.imageBackground = imageBackground;
    this.imageLocation = imageLocation;
    this.cardView = cardView;
    this.shimmerLayout = shimmerLayout;
    this.tabLayout = tabLayout;
    this.textView7 = textView7;
    this.textView15 = textView15;
    this.view10 = view10;
    this.view11 = view11;
    this.view12 = view12;
    this.view14 = view14;
    this.viewpager = viewpager;
  }

  /**
   * The call resolves to the private constructor, the only one with sixteen parameters. Casting
   * rootView throws ClassCastException for any root that is not a ConstraintLayout. Each generic
   * findViewById result is cast to its parameter's type at the call, so a view of another class
   * under that id throws ClassCastException. An absent id passes null straight into the field; for
   * example, a tree without view14 gives a binding whose view14 is null.
   */
  @NonNull
  public static HomeScreenBinding bind(@NonNull View rootView) {
    return new HomeScreenBinding((ConstraintLayout) rootView,
        rootView.findViewById(R.id.cartIcon), rootView.findViewById(R.id.dotIndicator),
        rootView.findViewById(R.id.group), rootView.findViewById(R.id.imageBackground),
        rootView.findViewById(R.id.imageLocation), rootView.findViewById(R.id.cardView),
        rootView.findViewById(R.id.shimmerLayout), rootView.findViewById(R.id.tabLayout),
        rootView.findViewById(R.id.textView7), rootView.findViewById(R.id.textView15),
        rootView.findViewById(R.id.view10), rootView.findViewById(R.id.view11),
        rootView.findViewById(R.id.view12), rootView.findViewById(R.id.view14),
        rootView.findViewById(R.id.viewpager));
  }
}
