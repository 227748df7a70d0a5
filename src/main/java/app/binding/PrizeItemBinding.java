/*
 * Binds prize item layouts of three shapes into one class whose fields are mostly typed Object.
 * inflate builds the item_campaign_prize shape: it inflates the layout, optionally adds it to a
 * parent, checks twelve child ids in order and passes the found views to the constructor that sets
 * type to 1. Two other constructors build the remaining shapes: one rooted in a MotionLayout (type
 * 2) and one rooted in a ConstraintLayout with groups, a guideline and a RecyclerView (type 0).
 * getRoot casts the stored root back for every type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.velrevo.R;
import com.velrevo.presentation.views.components.orderStatus.StatusComponent;
import com.velrevo.presentation.views.components.prizes.PrizeProgressComponent;

import androidx.viewbinding.ViewBindings;

// Shared by three layouts: what each field holds depends on the constructor used.
public final class PrizeItemBinding {
  // 0, 1 or 2 depending on the constructor that built this binding.
  public final int type;

  /**
   * Holds a ConstraintLayout for types 0 and 1 and a MotionLayout for type 2.
   */
  @NonNull
  public final Object rootView;

  /**
   * This field is typed AppCompatImageView because every constructor passes one here.
   * itemCampaignPrizeNotification is likewise a View in all three.
   */
  @NonNull
  public final AppCompatImageView imvCampaignPrizeSponsor;

  /**
   * Each Object field must be cast to what the building constructor stored. For example,
   * itemPrizeBody is a View for type 1, a MaterialCardView for type 2 and an AppCompatButton for
   * type 0.
   */
  @NonNull
  public final Object imvParticipatingHeader;

  @NonNull
  public final View itemCampaignPrizeNotification;

  @NonNull
  public final Object itemPrizeBody;

  @NonNull
  public final Object itemPrizeHeader;

  @NonNull
  public final Object pvcItemCampaignPrizeProgress;

  @NonNull
  public final Object txvCampaignPrizeAction;

  @NonNull
  public final Object txvCampaignPrizeBody;

  @NonNull
  public final Object txvCampaignPrizeDueTime;

  @NonNull
  public final Object txvCampaignTitle;

  @NonNull
  public final Object vTappableArea;

  @NonNull
  public final Object vTappableGiftArea;

  /**
   * Used by inflate. Its parameter types match the twelve lookups one for one, after the root.
   */
  public PrizeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imvCampaignPrizeSponsor,
      @NonNull AppCompatImageView imvParticipatingHeader,
      @NonNull View itemCampaignPrizeNotification, @NonNull View itemPrizeBody,
      @NonNull View itemPrizeHeader, @NonNull PrizeProgressComponent pvcItemCampaignPrizeProgress,
      @NonNull MaterialTextView txvCampaignPrizeAction,
      @NonNull MaterialTextView txvCampaignPrizeBody,
      @NonNull MaterialTextView txvCampaignPrizeDueTime,
      @NonNull MaterialTextView txvCampaignTitle, @NonNull View vTappableArea,
      @NonNull View vTappableGiftArea) {
    this.type = 1;
    this.rootView = rootView;
    this.imvCampaignPrizeSponsor = imvCampaignPrizeSponsor;
    this.imvParticipatingHeader = imvParticipatingHeader;
    this.itemCampaignPrizeNotification = itemCampaignPrizeNotification;
    this.itemPrizeBody = itemPrizeBody;
    this.itemPrizeHeader = itemPrizeHeader;
    this.pvcItemCampaignPrizeProgress = pvcItemCampaignPrizeProgress;
    this.txvCampaignPrizeAction = txvCampaignPrizeAction;
    this.txvCampaignPrizeBody = txvCampaignPrizeBody;
    this.txvCampaignPrizeDueTime = txvCampaignPrizeDueTime;
    this.txvCampaignTitle = txvCampaignTitle;
    this.vTappableArea = vTappableArea;
    this.vTappableGiftArea = vTappableGiftArea;
  }

  @NonNull
  public static PrizeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes root the item view itself. It is added to parent
    // only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_campaign_prize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // id is set before each lookup, so a break leaves it naming the view that was not found.
    int id;
    missingId: {
      id = R.id.imvCampaignPrizeSponsor;
      // The cast runs on the lookup result before the null check. A missing view gives null and
      // breaks out, while a view of another class under this id throws ClassCastException instead.
      AppCompatImageView imvCampaignPrizeSponsor =
          (AppCompatImageView) ViewBindings.findChildViewById(root, id);
      if (imvCampaignPrizeSponsor == null) {
        break missingId;
      }

      id = R.id.imvParticipatingHeader;
      AppCompatImageView imvParticipatingHeader =
          (AppCompatImageView) ViewBindings.findChildViewById(root, id);
      if (imvParticipatingHeader == null) {
        break missingId;
      }

      // Plain View lookups need no cast, so only absence is checked.
      id = R.id.itemCampaignPrizeNotification;
      View itemCampaignPrizeNotification = ViewBindings.findChildViewById(root, id);
      if (itemCampaignPrizeNotification == null) {
        break missingId;
      }

      id = R.id.itemPrizeBody;
      View itemPrizeBody = ViewBindings.findChildViewById(root, id);
      if (itemPrizeBody == null) {
        break missingId;
      }

      id = R.id.itemPrizeHeader;
      View itemPrizeHeader = ViewBindings.findChildViewById(root, id);
      if (itemPrizeHeader == null) {
        break missingId;
      }

      id = R.id.pvcItemCampaignPrizeProgress;
      PrizeProgressComponent pvcItemCampaignPrizeProgress =
          (PrizeProgressComponent) ViewBindings.findChildViewById(root, id);
      if (pvcItemCampaignPrizeProgress == null) {
        break missingId;
      }

      id = R.id.txvCampaignPrizeAction;
      MaterialTextView txvCampaignPrizeAction =
          (MaterialTextView) ViewBindings.findChildViewById(root, id);
      if (txvCampaignPrizeAction == null) {
        break missingId;
      }

      id = R.id.txvCampaignPrizeBody;
      MaterialTextView txvCampaignPrizeBody =
          (MaterialTextView) ViewBindings.findChildViewById(root, id);
      if (txvCampaignPrizeBody == null) {
        break missingId;
      }

      id = R.id.txvCampaignPrizeDueTime;
      MaterialTextView txvCampaignPrizeDueTime =
          (MaterialTextView) ViewBindings.findChildViewById(root, id);
      if (txvCampaignPrizeDueTime == null) {
        break missingId;
      }

      id = R.id.txvCampaignTitle;
      MaterialTextView txvCampaignTitle =
          (MaterialTextView) ViewBindings.findChildViewById(root, id);
      if (txvCampaignTitle == null) {
        break missingId;
      }

      id = R.id.vTappableArea;
      View vTappableArea = ViewBindings.findChildViewById(root, id);
      if (vTappableArea == null) {
        break missingId;
      }

      id = R.id.vTappableGiftArea;
      View vTappableGiftArea = ViewBindings.findChildViewById(root, id);
      if (vTappableGiftArea == null) {
        break missingId;
      }

      // The arguments match only the type-1 constructor: the root is a ConstraintLayout, not a
      // MotionLayout, and the second argument is not an AppCompatButton.
      return new PrizeItemBinding((ConstraintLayout) root, imvCampaignPrizeSponsor,
          imvParticipatingHeader, itemCampaignPrizeNotification, itemPrizeBody, itemPrizeHeader,
          pvcItemCampaignPrizeProgress, txvCampaignPrizeAction, txvCampaignPrizeBody,
          txvCampaignPrizeDueTime, txvCampaignTitle, vTappableArea, vTappableGiftArea);
    }
    // The view is added to parent before the checks, so with attachToParent true a missing view
    // throws after root is already attached. If every view up to txvCampaignPrizeDueTime exists
    // but txvCampaignTitle does not, id holds R.id.txvCampaignTitle here.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Both branches return the same cast. MotionLayout extends ConstraintLayout, so the cast
   * succeeds for type 2 as well as for types 0 and 1.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    switch (type) {
      case 0:
        return (ConstraintLayout) rootView;
      default:
        return (ConstraintLayout) rootView;
    }
  }

  /**
   * The type-2 shape has a MotionLayout root, and txvCampaignPrizeBody holds a nested
   * MotionLayout. The parameter order differs from the field order, but each argument goes to the
   * field of its own name.
   */
  public PrizeItemBinding(@NonNull MotionLayout rootView,
      @NonNull View itemCampaignPrizeNotification, @NonNull MaterialCardView itemPrizeBody,
      @NonNull StatusComponent itemPrizeHeader,
      @NonNull FragmentContainerView pvcItemCampaignPrizeProgress,
      @NonNull AppCompatImageView imvCampaignPrizeSponsor,
      @NonNull LinearLayoutCompat txvCampaignPrizeAction,
      @NonNull MaterialCardView imvParticipatingHeader, @NonNull MotionLayout txvCampaignPrizeBody,
      @NonNull NestedScrollView vTappableGiftArea,
      @NonNull AppCompatTextView txvCampaignPrizeDueTime,
      @NonNull AppCompatTextView txvCampaignTitle, @NonNull AppCompatTextView vTappableArea) {
    this.type = 2;
    this.rootView = rootView;
    this.itemCampaignPrizeNotification = itemCampaignPrizeNotification;
    this.itemPrizeBody = itemPrizeBody;
    this.itemPrizeHeader = itemPrizeHeader;
    this.pvcItemCampaignPrizeProgress = pvcItemCampaignPrizeProgress;
    this.imvCampaignPrizeSponsor = imvCampaignPrizeSponsor;
    this.txvCampaignPrizeAction = txvCampaignPrizeAction;
    this.imvParticipatingHeader = imvParticipatingHeader;
    this.txvCampaignPrizeBody = txvCampaignPrizeBody;
    this.vTappableGiftArea = vTappableGiftArea;
    this.txvCampaignPrizeDueTime = txvCampaignPrizeDueTime;
    this.txvCampaignTitle = txvCampaignTitle;
    this.vTappableArea = vTappableArea;
  }

  /**
   * In the type-0 shape, itemPrizeBody gets a button, itemPrizeHeader and
   * pvcItemCampaignPrizeProgress get Groups, txvCampaignPrizeAction gets a Guideline and
   * txvCampaignPrizeBody gets a RecyclerView.
   */
  public PrizeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton itemPrizeBody, @NonNull Group itemPrizeHeader,
      @NonNull Group pvcItemCampaignPrizeProgress, @NonNull Guideline txvCampaignPrizeAction,
      @NonNull AppCompatImageView imvCampaignPrizeSponsor,
      @NonNull AppCompatImageView imvParticipatingHeader,
      @NonNull View itemCampaignPrizeNotification, @NonNull RecyclerView txvCampaignPrizeBody,
      @NonNull AppCompatTextView txvCampaignPrizeDueTime,
      @NonNull AppCompatTextView txvCampaignTitle, @NonNull AppCompatTextView vTappableArea,
      @NonNull AppCompatTextView vTappableGiftArea) {
    this.type = 0;
    this.rootView = rootView;
    this.itemPrizeBody = itemPrizeBody;
    this.itemPrizeHeader = itemPrizeHeader;
    this.pvcItemCampaignPrizeProgress = pvcItemCampaignPrizeProgress;
    this.txvCampaignPrizeAction = txvCampaignPrizeAction;
    this.imvCampaignPrizeSponsor = imvCampaignPrizeSponsor;
    this.imvParticipatingHeader = imvParticipatingHeader;
    this.itemCampaignPrizeNotification = itemCampaignPrizeNotification;
    this.txvCampaignPrizeBody = txvCampaignPrizeBody;
    this.txvCampaignPrizeDueTime = txvCampaignPrizeDueTime;
    this.txvCampaignTitle = txvCampaignTitle;
    this.vTappableArea = vTappableArea;
    this.vTappableGiftArea = vTappableGiftArea;
  }
}
