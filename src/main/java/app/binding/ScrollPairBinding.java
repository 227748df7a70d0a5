package app.binding;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;

public final class ScrollPairBinding {
  @NonNull
  public final NestedScrollView topScroll;

  @NonNull
  public final NestedScrollView bottomScroll;

  /**
   * Only the two scroll views are kept; the fragment containers are not retained.
   */
  public ScrollPairBinding(@NonNull NestedScrollView topScroll,
      @NonNull FragmentContainerView firstFragment,
      @NonNull FragmentContainerView listContainerFrag, @NonNull NestedScrollView bottomScroll) {
    this.topScroll = topScroll;
    this.bottomScroll = bottomScroll;
  }
}
