/*
 * Holds the views of a home screen rooted in a MotionLayout: a banner, a brands list, quick-action
 * channels, a shimmer placeholder, a next-slot component, a cart icon, and two list sections, each
 * with a group, card, image, header and RecyclerView. The constructor receives a long list of
 * views and keeps a subset of them in public final fields for callers to use directly. No
 * inflation or lookup happens here.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.velrevo.presentation.views.components.BannerComponent;
import com.velrevo.presentation.views.components.BrandsListComponent;
import com.velrevo.presentation.views.components.DotIndicator;
import com.velrevo.presentation.views.components.NextAvailableSlotComponent;
import com.velrevo.presentation.views.components.SectionHeaderComponent;
import com.velrevo.presentation.views.components.ShoppingCartIconComponent;
import com.velrevo.presentation.views.components.channels.ChannelsComponent;

import app.analytics.CardComponent;

public final class HomeSectionsBinding {
    /**
     * Top-level MotionLayout this binding was created with; motionPrimary below is a different
     * MotionLayout field.
     */
    @NonNull
    public final MotionLayout rootView;

    @NonNull
    public final BannerComponent bannerComponent;

    @NonNull
    public final BrandsListComponent brandsListComponent;

    /**
     * Shimmer container shown while content loads; its individual placeholder views are
     * constructor arguments only and are not kept as fields.
     */
    @NonNull
    public final ShimmerFrameLayout homeShimmerPlaceholder;

    @NonNull
    public final NextAvailableSlotComponent nextReservedSlot;

    /**
     * Channels component held under a quick-actions name, referenced here by its concrete
     * component type.
     */
    @NonNull
    public final ChannelsComponent quickActionsSection;

    @NonNull
    public final DotIndicator sliderIndicator;

    @NonNull
    public final ShoppingCartIconComponent storeCartIcon;

    /**
     * A ConstraintLayout Group applies visibility changes to all the views it references, so
     * toggling gPrimary shows or hides the primary section's views together.
     */
    @NonNull
    public final Group gPrimary;

    /**
     * Counterpart of gPrimary for the secondary section.
     */
    @NonNull
    public final Group gSecondary;

    @NonNull
    public final AppCompatImageView imvPrimaryLeft;

    @NonNull
    public final AppCompatImageView locationIconView;

    @NonNull
    public final AppCompatImageView imvSecondaryLeft;

    /**
     * Typed as CardComponent from the app.analytics package rather than a plain view type.
     */
    @NonNull
    public final CardComponent accountStatusPlaceholder;

    @NonNull
    public final MaterialCardView cardPrimary;

    /**
     * Nested MotionLayout for the primary section, separate from rootView.
     */
    @NonNull
    public final MotionLayout motionPrimary;

    /**
     * Scroll container for the home content; scrolling state lives on this view, not on rootView.
     */
    @NonNull
    public final NestedScrollView nsHome;

    /**
     * Primary section list; the adapter and layout manager are left to callers.
     */
    @NonNull
    public final RecyclerView rvPrimaryList;

    /**
     * Secondary section list, paired with gSecondary, cardSecondary and imvSecondaryLeft.
     */
    @NonNull
    public final RecyclerView rvSecondaryList;

    /**
     * Only the primary section header is kept as a field; the secondary header is a constructor
     * argument only.
     */
    @NonNull
    public final SectionHeaderComponent scSectionHeaderPrimary;

    /**
     * label1 to label4 are kept in numbered order matching their constructor parameters.
     */
    @NonNull
    public final MaterialTextView label1;

    @NonNull
    public final MaterialTextView label2;

    @NonNull
    public final MaterialTextView label3;

    @NonNull
    public final MaterialTextView label4;

    /**
     * Plain Views kept without a narrower type, so callers can use only View methods on them
     * without a cast.
     */
    @NonNull
    public final View view2;

    @NonNull
    public final View view3;

    @NonNull
    public final MaterialCardView cardSecondary;

    @NonNull
    public final View view5;

    /**
     * Arguments must arrive in exact parameter order. Many share a type (View, MaterialTextView,
     * AppCompatImageView), so swapping two of the same type still compiles but binds the wrong
     * view, for example label2 into label1.
     */
    public HomeSectionsBinding(@NonNull MotionLayout rootView,
            @NonNull View accountRedirectButton, @NonNull View accountStatusGroup,
            @NonNull BannerComponent bannerComponent, @NonNull BrandsListComponent brandsListComponent,
            @NonNull ConstraintLayout mainLayout, @NonNull ShimmerFrameLayout homeShimmerPlaceholder,
            @NonNull NextAvailableSlotComponent nextReservedSlot,
            @NonNull ChannelsComponent quickActionsSection, @NonNull DotIndicator sliderIndicator,
            @NonNull ShoppingCartIconComponent storeCartIcon,
            @NonNull View homeShimmerPlaceholderFirst,
            @NonNull View homeShimmerPlaceholderSecond,
            @NonNull View homeShimmerPlaceholderThird,
            @NonNull View homeShimmerPlaceholderThirth,
            @NonNull View homeShimmerPlaceholderQuads,
            @NonNull View homeShimmerPlaceholderPents,
            @NonNull View homeShimmerPlaceholderSex, @NonNull Flow barrier,
            @NonNull Flow barrier0, @NonNull Flow barrier1, @NonNull Guideline guideline,
            @NonNull Group gPrimary, @NonNull Group gSecondary,
            @NonNull AppCompatImageView imvPrimaryLeft,
            @NonNull AppCompatImageView ivHomeShimmerPlaceholderThird,
            @NonNull AppCompatImageView ivHomeShimmerPlaceholderQuads,
            @NonNull AppCompatImageView ivHomeShimmerPlaceholderPents,
            @NonNull AppCompatImageView ivHomeShimmerPlaceholderSex,
            @NonNull AppCompatImageView locationIconView,
            @NonNull AppCompatImageView ivHomeShimmerSecond, @NonNull AppCompatImageView imvSecondaryLeft,
            @NonNull CardComponent accountStatusPlaceholder, @NonNull MaterialCardView cardPrimary,
            @NonNull MotionLayout motionPrimary, @NonNull NestedScrollView nsHome,
            @NonNull RecyclerView rvPrimaryList, @NonNull RecyclerView rvSecondaryList,
            @NonNull SectionHeaderComponent scSectionHeaderPrimary,
            @NonNull SectionHeaderComponent scSectionHeaderSecondary,
            @NonNull MaterialTextView label1, @NonNull MaterialTextView label2,
            @NonNull MaterialTextView label3, @NonNull MaterialTextView label4,
            @NonNull View view, @NonNull View view0, @NonNull View view1,
            @NonNull View view2, @NonNull View view3, @NonNull MaterialCardView cardSecondary,
            @NonNull View view4, @NonNull View view5) {
        // Fields are assigned straight from the arguments, with no checks or copying.
        this.rootView = rootView;
        this.bannerComponent = bannerComponent;
        this.brandsListComponent = brandsListComponent;
        this.homeShimmerPlaceholder = homeShimmerPlaceholder;
        this.nextReservedSlot = nextReservedSlot;
        this.quickActionsSection = quickActionsSection;
        this.sliderIndicator = sliderIndicator;
        this.storeCartIcon = storeCartIcon;
        this.gPrimary = gPrimary;
        this.gSecondary = gSecondary;
        this.imvPrimaryLeft = imvPrimaryLeft;
        this.locationIconView = locationIconView;
        this.imvSecondaryLeft = imvSecondaryLeft;
        this.accountStatusPlaceholder = accountStatusPlaceholder;
        this.cardPrimary = cardPrimary;
        this.motionPrimary = motionPrimary;
        this.nsHome = nsHome;
        this.rvPrimaryList = rvPrimaryList;
        this.rvSecondaryList = rvSecondaryList;
        this.scSectionHeaderPrimary = scSectionHeaderPrimary;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.view2 = view2;
        this.view3 = view3;
        this.cardSecondary = cardSecondary;
        this.view5 = view5;
    }
}
