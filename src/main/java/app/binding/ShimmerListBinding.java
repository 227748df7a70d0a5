/*
 * Binds a MotionLayout screen to five references: the root, a shimmer placeholder stored under two
 * field names, an image, an inner MotionLayout and a RecyclerView. bind builds the binding through
 * the private constructor using id lookups, and the public constructor takes seventeen views and
 * keeps the same five. Neither path checks for missing views.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.textview.MaterialTextView;

public final class ShimmerListBinding {
  @NonNull
  public final MotionLayout rootView;

  @NonNull
  public final ShimmerFrameLayout fourth;

  /** The same view as {@link #fourth}, under the name the campaign screen reads. */
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final MotionLayout motionContent;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Of the seventeen arguments, only rootView, fourth, imageView, motionContent and recyclerView
   * are kept, and fourth goes into both shimmer fields.
   */
  public ShimmerListBinding(@NonNull MotionLayout rootView,
      @NonNull ConstraintLayout ConstraintLayout, @NonNull ShimmerFrameLayout fourth,
      @NonNull AppCompatImageView imageView, @NonNull AppCompatImageView imageView2,
      @NonNull AppCompatImageView imageView3, @NonNull MotionLayout motionContent,
      @NonNull RecyclerView recyclerView, @NonNull MaterialTextView textView,
      @NonNull MaterialTextView textView2, @NonNull View first, @NonNull View fifth,
      @NonNull View sixth, @NonNull View view2, @NonNull View view3, @NonNull View view4,
      @NonNull View view5) {
    this.rootView = rootView;
    this.fourth = fourth;
    this.shimmerLayout = fourth;
    this.imageView = imageView;
    this.motionContent = motionContent;
    this.recyclerView = recyclerView;
  }

  /**
   * Both shimmer fields point at one ShimmerFrameLayout. Starting or stopping it through either
   * name acts on the same view.
   */
  private ShimmerListBinding(@NonNull MotionLayout rootView, @NonNull ShimmerFrameLayout shimmer,
      @NonNull AppCompatImageView imageView, @NonNull MotionLayout motionContent,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.fourth = shimmer;
    this.shimmerLayout = shimmer;
    this.imageView = imageView;
    this.motionContent = motionContent;
    this.recyclerView = recyclerView;
  }

  /** Binds fragment_campaign_prize: its close image, shimmer placeholder and prize list. */
  @NonNull
  public static ShimmerListBinding bind(@NonNull View rootView) {
    // findViewById results are not checked, so an absent id leaves null in its field. The explicit
    // casts throw ClassCastException when a view of another class has that id, as does the root
    // cast if the root is not a MotionLayout.
    return new ShimmerListBinding((MotionLayout) rootView,
        (ShimmerFrameLayout) rootView.findViewById(com.velrevo.R.id.shimmerCampaignPrize),
        (AppCompatImageView) rootView.findViewById(com.velrevo.R.id.imvCloseCampaignPrize),
        (MotionLayout) rootView.findViewById(com.velrevo.R.id.motionCampaignPrize),
        (RecyclerView) rootView.findViewById(com.velrevo.R.id.rcvCampaignPrize));
  }
}
