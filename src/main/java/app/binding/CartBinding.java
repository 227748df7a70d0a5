/*
 * Collects the views of a shopping cart screen, such as the checkout button, coupon entry, item
 * and suggestion lists, delivery banners and progress bar, into final fields set once by a single
 * constructor. Three nested bindings are kept whole: a summary binding, a FooterButtonBinding and
 * a summary header binding, so their own views are reached through them. Nothing here inflates or
 * looks up views. A caller must find every view first and pass them in the declared order.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.velrevo.presentation.views.components.BannerFreeDeliveryComponent;
import com.velrevo.presentation.views.components.BannerVolumetricWeightComponent;
import com.velrevo.presentation.views.components.FreeDeliveryMessageComponent;
import com.velrevo.presentation.views.components.ShoppingCartIconComponent;

import bindings.DeliveryBinding;
import databinding.DialogAppRatingBinding;

public final class CartBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton checkoutButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final BannerFreeDeliveryComponent freeDeliveryBanner;

  @NonNull
  public final BannerVolumetricWeightComponent volumetricWeightBanner;

  @NonNull
  public final ShoppingCartIconComponent cartIcon;

  @NonNull
  public final AppCompatEditText couponInput;

  /**
   * groupEmpty and groupFilled are ConstraintLayout Groups, and a visibility set on a Group
   * applies to every view it references. One call on each Group therefore shows or hides a whole
   * set of views.
   */
  @NonNull
  public final Group groupEmpty;

  @NonNull
  public final Group groupFilled;

  @NonNull
  public final AppCompatImageView productImage;

  @NonNull
  public final AppCompatImageView closeIcon;

  /**
   * summaryBinding is a child binding, not a view, and its root and views are reached through its
   * own fields.
   */
  @NonNull
  public final DialogAppRatingBinding summaryBinding;

  @NonNull
  public final MaterialCardView summaryCard;

  @NonNull
  public final FooterButtonBinding footer;

  /**
   * ContentLoadingProgressBar delays its show and hide calls, so a brief load does not flash the
   * bar on screen.
   */
  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final RecyclerView itemsList;

  @NonNull
  public final RecyclerView suggestionsList;

  @NonNull
  public final View emptyView;

  @NonNull
  public final RelativeLayout imageContainer;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final View divider;

  @NonNull
  public final MaterialCardView couponCard;

  /**
   * This is another nested binding object, reached the same way as summaryBinding.
   */
  @NonNull
  public final DeliveryBinding summaryHeaderBinding;

  @NonNull
  public final View bottomSpacer;

  /**
   * Takes 31 arguments and stores 25, dropping barrier, footerLayout, freeDeliveryP,
   * seventhSpacer, sixthSpacer and seventhSpacer2. Several parameters share a type: two
   * RecyclerViews, two MaterialCardViews and several AppCompatTextViews. Swapping two of them
   * still compiles but binds the wrong view to a field.
   */
  public CartBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull AppCompatButton checkoutButton, @NonNull ConstraintLayout contentLayout,
      @NonNull ConstraintLayout footerLayout,
      @NonNull BannerFreeDeliveryComponent freeDeliveryBanner,
      @NonNull BannerVolumetricWeightComponent volumetricWeightBanner,
      @NonNull ShoppingCartIconComponent cartIcon, @NonNull AppCompatEditText couponInput,
      @NonNull FreeDeliveryMessageComponent freeDeliveryP, @NonNull Group groupEmpty,
      @NonNull Group groupFilled, @NonNull AppCompatImageView productImage,
      @NonNull AppCompatImageView closeIcon, @NonNull AppCompatImageView seventhSpacer,
      @NonNull AppCompatImageView sixthSpacer, @NonNull DialogAppRatingBinding summaryBinding,
      @NonNull MaterialCardView summaryCard, @NonNull FooterButtonBinding footer,
      @NonNull ContentLoadingProgressBar progressBar, @NonNull RecyclerView itemsList,
      @NonNull RecyclerView suggestionsList, @NonNull View emptyView,
      @NonNull RelativeLayout imageContainer, @NonNull AppCompatTextView seventhSpacer2,
      @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView titleText,
      @NonNull View divider, @NonNull MaterialCardView couponCard,
      @NonNull DeliveryBinding summaryHeaderBinding, @NonNull View bottomSpacer) {
    // Each kept argument is copied to its field once. The fields are final, so a binding never
    // changes which view it points to.
    this.rootView = rootView;
    this.checkoutButton = checkoutButton;
    this.contentLayout = contentLayout;
    this.freeDeliveryBanner = freeDeliveryBanner;
    this.volumetricWeightBanner = volumetricWeightBanner;
    this.cartIcon = cartIcon;
    this.couponInput = couponInput;
    this.groupEmpty = groupEmpty;
    this.groupFilled = groupFilled;
    this.productImage = productImage;
    this.closeIcon = closeIcon;
    this.summaryBinding = summaryBinding;
    this.summaryCard = summaryCard;
    // footer is a FooterButtonBinding, separate from the footerLayout view passed earlier.
    this.footer = footer;
    this.progressBar = progressBar;
    this.itemsList = itemsList;
    this.suggestionsList = suggestionsList;
    this.emptyView = emptyView;
    this.imageContainer = imageContainer;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.divider = divider;
    this.couponCard = couponCard;
    this.summaryHeaderBinding = summaryHeaderBinding;
    this.bottomSpacer = bottomSpacer;
  }
}
