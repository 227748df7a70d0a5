/*
 * Binds the product-set story layout through the ViewBinding interface, whose getRoot returns the
 * ConstraintLayout at the top. inflate always inflates detached, attaches by hand when asked, then
 * delegates to bind. bind looks up the six child views one after another and stops at the first
 * one that is absent. It either builds the instance with all six or throws with the name of the
 * missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.velrevo.R;
import com.velrevo.presentation.views.components.BannerFreeDeliveryComponent;
import com.velrevo.presentation.views.components.BannerVolumetricWeightComponent;

/**
 * Holds the views of the story's product set (fragment_set_of_products).
 */
public final class EvnoDorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BannerFreeDeliveryComponent cvBannerFreeDeliverySetOfProducts;

  @NonNull
  public final BannerVolumetricWeightComponent cvBannerVolumetryWeightSetOfProducts;

  @NonNull
  public final AppCompatImageView imvEvnoDorClose;

  @NonNull
  public final RecyclerView rcvStoryWithProducts;

  @NonNull
  public final MaterialTextView txvEvnoDorDescription;

  @NonNull
  public final MaterialTextView txvEvnoDorSeeMore;

  private EvnoDorBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerFreeDeliveryComponent cvBannerFreeDeliverySetOfProducts,
      @NonNull BannerVolumetricWeightComponent cvBannerVolumetryWeightSetOfProducts,
      @NonNull AppCompatImageView imvEvnoDorClose, @NonNull RecyclerView rcvStoryWithProducts,
      @NonNull MaterialTextView txvEvnoDorDescription, @NonNull MaterialTextView txvEvnoDorSeeMore) {
    this.rootView = rootView;
    this.cvBannerFreeDeliverySetOfProducts = cvBannerFreeDeliverySetOfProducts;
    this.cvBannerVolumetryWeightSetOfProducts = cvBannerVolumetryWeightSetOfProducts;
    this.imvEvnoDorClose = imvEvnoDorClose;
    this.rcvStoryWithProducts = rcvStoryWithProducts;
    this.txvEvnoDorDescription = txvEvnoDorDescription;
    this.txvEvnoDorSeeMore = txvEvnoDorSeeMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvnoDorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root even when a parent is given,
    // which bind and its ConstraintLayout cast rely on. An attaching inflate would return the
    // parent instead.
    View root = inflater.inflate(R.layout.fragment_set_of_products, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvnoDorBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up. When a lookup returns null, the code after the nested
    // block therefore knows which view was missing.
    int id = R.id.cvBannerFreeDeliverySetOfProducts;
    // ViewBindings.findChildViewById searches the children of rootView and their descendants, not
    // rootView itself.
    BannerFreeDeliveryComponent freeDelivery = ViewBindings.findChildViewById(rootView, id);
    if (freeDelivery != null) {
      id = R.id.cvBannerVolumetryWeightSetOfProducts;
      BannerVolumetricWeightComponent volumetryWeight = ViewBindings.findChildViewById(rootView, id);
      if (volumetryWeight != null) {
        id = R.id.imvEvnoDorClose;
        AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
        if (close != null) {
          id = R.id.rcvStoryWithProducts;
          RecyclerView products = ViewBindings.findChildViewById(rootView, id);
          if (products != null) {
            id = R.id.txvEvnoDorDescription;
            MaterialTextView description = ViewBindings.findChildViewById(rootView, id);
            if (description != null) {
              id = R.id.txvEvnoDorSeeMore;
              MaterialTextView seeMore = ViewBindings.findChildViewById(rootView, id);
              if (seeMore != null) {
                // The cast throws ClassCastException if the layout's top view is not a
                // ConstraintLayout. It runs only after all six views were found.
                return new EvnoDorBinding((ConstraintLayout) rootView, freeDelivery, volumetryWeight,
                    close, products, description, seeMore);
              }
            }
          }
        }
      }
    }
    // getResourceName gives the full package:type/entry form. For example, if the close icon is
    // absent, id is R.id.imvEvnoDorClose and the message ends in id/imvEvnoDorClose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
