/*
 * One class backs several layouts. Each of the three constructors stamps bindingType with 0, 1 or
 * 2 and fills the same fields with different view types, which is why most fields are declared as
 * Object. The static inflate method serves only the item_products_push layout: it finds seventeen
 * children by ID in a fixed order and passes them to the constructor that sets bindingType 2. If a
 * lookup returns null, it throws a NullPointerException naming the first missing ID. getRoot gives
 * the root for any type, but callers must check bindingType before casting any Object field.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.velrevo.R;

import androidx.viewbinding.ViewBindings;

/**
 * bindingType is 0 for the AppBarLayout-based constructor, 1 for the one taking a MaterialToolbar,
 * and 2 for the Barrier-based one that inflate uses.
 */
public final class ProductsPushBinding {
    /**
     * Which of the layouts sharing this class the instance was built for.
     */
    public final int bindingType;

    /**
     * Root view from whichever constructor ran; it is always a ConstraintLayout, so this field
     * keeps its concrete type.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Holds an AppBarLayout for type 0, a ConstraintLayout for type 1, and the barrierMiddle
     * Barrier for type 2.
     */
    public final Object containerLayout;

    /**
     * Holds an AppCompatButton for types 0 and 1, and the groupProductGif Group for type 2.
     */
    public final Object actionButton;

    /**
     * Holds a TextInputEditText for type 0, a ConstraintLayout for type 1, and the guidelineTop
     * Guideline for type 2.
     */
    public final Object inputEditText;

    /**
     * Holds a TextInputEditText for type 0, a Group for type 1, and the imvItemGift image for type
     * 2.
     */
    public final Object primaryGroup;

    /**
     * Holds a TextInputEditText for type 0, a RecyclerView for type 1, and the imvProductBagIcon
     * image for type 2.
     */
    public final Object recyclerView;

    /**
     * Holds a TextInputEditText for type 0, a MaterialToolbar for type 1, and the
     * imvProductToOrder image for type 2.
     */
    public final Object toolbar;

    /**
     * Holds a TextInputEditText for type 0, an AppCompatTextView for type 1, and the
     * imvStatusToOrder image for type 2.
     */
    public final Object firstInput;

    /**
     * Holds a TextInputEditText for type 0, an AppCompatTextView for type 1, and the
     * rcvProductsGift RecyclerView for type 2.
     */
    public final Object secondInput;

    /**
     * Holds a TextInputEditText for type 0, an AppCompatTextView for type 1, and
     * txvCountProductDiscount for type 2.
     */
    public final Object thirdInput;

    /**
     * Holds an AppCompatImageView for type 0, an AppCompatTextView for type 1, and the imvGift
     * image for type 2.
     */
    public final Object imageView;

    /**
     * For type 0 this holds an OptionShimmerBinding, which is a binding object rather than a view.
     * For type 1 it holds an AppCompatTextView, and for type 2 txvCountProductToOrder.
     */
    public final Object formHolder;

    /**
     * Holds a Toolbar for type 0, an AppCompatTextView for type 1, and
     * txvMeasureUnitProductToOrder for type 2.
     */
    public final Object topToolbar;

    /**
     * Holds a TextInputLayout for type 0, an AppCompatTextView for type 1, and
     * txvMessageFreeProducts for type 2.
     */
    public final Object layoutFirst;

    /**
     * Holds a TextInputLayout for type 0, an AppCompatTextView for type 1, and txvMessageGiftTitle
     * for type 2.
     */
    public final Object layoutSecond;

    /**
     * Holds a TextInputLayout for type 0, an AppCompatTextView for type 1, and
     * txvNameProductToOrder for type 2.
     */
    public final Object layoutThird;

    /**
     * Holds a TextInputLayout for type 0, an AppCompatTextView for type 1, and txvPrice for type
     * 2.
     */
    public final Object layoutFourth;

    /**
     * Holds an AppCompatTextView for types 0 and 1, and the viewContainerGift View for type 2.
     */
    public final Object titleText;

    /**
     * Every branch returns rootLayout, so the result is the same for any bindingType, including
     * values outside 0 to 2.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        switch (bindingType) {
            case 0:
                return rootLayout;
            case 1:
                return rootLayout;
            default:
                return rootLayout;
        }
    }

    /**
     * Builds a type-0 binding from views the caller has already found; nothing is looked up or
     * checked here.
     */
    public ProductsPushBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppBarLayout containerLayout, @NonNull AppCompatButton actionButton,
            @NonNull TextInputEditText inputEditText,
            @NonNull TextInputEditText primaryGroup, @NonNull TextInputEditText recyclerView,
            @NonNull TextInputEditText toolbar, @NonNull TextInputEditText firstInput,
            @NonNull TextInputEditText secondInput, @NonNull TextInputEditText thirdInput,
            @NonNull AppCompatImageView imageView, @NonNull OptionShimmerBinding formHolder,
            @NonNull Toolbar topToolbar, @NonNull TextInputLayout layoutFirst,
            @NonNull TextInputLayout layoutSecond, @NonNull TextInputLayout layoutThird,
            @NonNull TextInputLayout layoutFourth, @NonNull AppCompatTextView titleText) {
        this.bindingType = 0;
        this.rootLayout = rootView;
        this.containerLayout = containerLayout;
        this.actionButton = actionButton;
        this.inputEditText = inputEditText;
        this.primaryGroup = primaryGroup;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.imageView = imageView;
        this.formHolder = formHolder;
        this.topToolbar = topToolbar;
        this.layoutFirst = layoutFirst;
        this.layoutSecond = layoutSecond;
        this.layoutThird = layoutThird;
        this.layoutFourth = layoutFourth;
        this.titleText = titleText;
    }

    /**
     * Builds a type-2 binding and is the only constructor inflate calls; the parameter order must
     * match the order of the arguments in inflate exactly.
     */
    public ProductsPushBinding(@NonNull ConstraintLayout rootView,
            @NonNull Barrier containerLayout, @NonNull Group actionButton,
            @NonNull Guideline inputEditText, @NonNull AppCompatImageView imageView,
            @NonNull AppCompatImageView primaryGroup, @NonNull AppCompatImageView recyclerView,
            @NonNull AppCompatImageView toolbar, @NonNull AppCompatImageView firstInput,
            @NonNull RecyclerView secondInput, @NonNull MaterialTextView thirdInput,
            @NonNull MaterialTextView formHolder, @NonNull MaterialTextView topToolbar,
            @NonNull MaterialTextView layoutFirst, @NonNull MaterialTextView layoutSecond,
            @NonNull MaterialTextView layoutThird, @NonNull MaterialTextView layoutFourth,
            @NonNull View titleText) {
        this.bindingType = 2;
        this.rootLayout = rootView;
        this.containerLayout = containerLayout;
        this.actionButton = actionButton;
        this.inputEditText = inputEditText;
        this.imageView = imageView;
        this.primaryGroup = primaryGroup;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.formHolder = formHolder;
        this.topToolbar = topToolbar;
        this.layoutFirst = layoutFirst;
        this.layoutSecond = layoutSecond;
        this.layoutThird = layoutThird;
        this.layoutFourth = layoutFourth;
        this.titleText = titleText;
    }

    /**
     * Builds a type-1 binding. titleText comes eighth among the parameters here, unlike its last
     * place in the other constructors, so callers must follow this constructor's own order.
     */
    public ProductsPushBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton actionButton, @NonNull ConstraintLayout containerLayout,
            @NonNull ConstraintLayout inputEditText, @NonNull Group primaryGroup,
            @NonNull RecyclerView recyclerView, @NonNull MaterialToolbar toolbar,
            @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView firstInput,
            @NonNull AppCompatTextView secondInput, @NonNull AppCompatTextView thirdInput,
            @NonNull AppCompatTextView imageView, @NonNull AppCompatTextView formHolder,
            @NonNull AppCompatTextView topToolbar, @NonNull AppCompatTextView layoutFirst,
            @NonNull AppCompatTextView layoutSecond, @NonNull AppCompatTextView layoutThird,
            @NonNull AppCompatTextView layoutFourth) {
        this.bindingType = 1;
        this.rootLayout = rootView;
        this.actionButton = actionButton;
        this.containerLayout = containerLayout;
        this.inputEditText = inputEditText;
        this.primaryGroup = primaryGroup;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.imageView = imageView;
        this.formHolder = formHolder;
        this.topToolbar = topToolbar;
        this.layoutFirst = layoutFirst;
        this.layoutSecond = layoutSecond;
        this.layoutThird = layoutThird;
        this.layoutFourth = layoutFourth;
    }

    /**
     * Passing parent to the inflater while attachToParent is false lets the inflater use the
     * parent for layout parameters while the view stays detached. The view is added to parent
     * afterwards, and only when attachToParent is true.
     */
    @NonNull
    public static ProductsPushBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_products_push, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // id is reassigned before each lookup, so the throw after the nested ifs names the first
        // missing view. For example, if the barrier, group and guideline are found but imvGift is
        // not, the error names R.id.imvGift.
        int id = R.id.barrierMiddle;
        // Each result is cast directly to its expected class, so a view of another class under
        // this ID throws ClassCastException instead of the missing-view message.
        Barrier barrierMiddle = (Barrier) ViewBindings.findChildViewById(root, R.id.barrierMiddle);
        if (barrierMiddle != null) {
            id = R.id.groupProductGif;
            Group groupProductGif = (Group) ViewBindings.findChildViewById(root, R.id.groupProductGif);
            if (groupProductGif != null) {
                id = R.id.guidelineTop;
                Guideline guidelineTop = (Guideline) ViewBindings.findChildViewById(root, R.id.guidelineTop);
                if (guidelineTop != null) {
                    id = R.id.imvGift;
                    AppCompatImageView imvGift = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.imvGift);
                    if (imvGift != null) {
                        id = R.id.imvItemGift;
                        AppCompatImageView imvItemGift = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.imvItemGift);
                        if (imvItemGift != null) {
                            id = R.id.imvProductBagIcon;
                            AppCompatImageView imvProductBagIcon = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.imvProductBagIcon);
                            if (imvProductBagIcon != null) {
                                id = R.id.imvProductToOrder;
                                AppCompatImageView imvProductToOrder = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.imvProductToOrder);
                                if (imvProductToOrder != null) {
                                    id = R.id.imvStatusToOrder;
                                    AppCompatImageView imvStatusToOrder = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.imvStatusToOrder);
                                    if (imvStatusToOrder != null) {
                                        id = R.id.rcvProductsGift;
                                        RecyclerView rcvProductsGift = (RecyclerView) ViewBindings.findChildViewById(root, R.id.rcvProductsGift);
                                        if (rcvProductsGift != null) {
                                            id = R.id.txvCountProductDiscount;
                                            MaterialTextView txvCountProductDiscount = (MaterialTextView) ViewBindings.findChildViewById(root, R.id.txvCountProductDiscount);
                                            if (txvCountProductDiscount != null) {
                                                id = R.id.txvCountProductToOrder;
                                                MaterialTextView txvCountProductToOrder = (MaterialTextView) ViewBindings.findChildViewById(root, R.id.txvCountProductToOrder);
                                                if (txvCountProductToOrder != null) {
                                                    id = R.id.txvMeasureUnitProductToOrder;
                                                    MaterialTextView txvMeasureUnitProductToOrder = (MaterialTextView) ViewBindings.findChildViewById(root, R.id.txvMeasureUnitProductToOrder);
                                                    if (txvMeasureUnitProductToOrder != null) {
                                                        id = R.id.txvMessageFreeProducts;
                                                        MaterialTextView txvMessageFreeProducts = (MaterialTextView) ViewBindings.findChildViewById(root, R.id.txvMessageFreeProducts);
                                                        if (txvMessageFreeProducts != null) {
                                                            id = R.id.txvMessageGiftTitle;
                                                            MaterialTextView txvMessageGiftTitle = (MaterialTextView) ViewBindings.findChildViewById(root, R.id.txvMessageGiftTitle);
                                                            if (txvMessageGiftTitle != null) {
                                                                id = R.id.txvNameProductToOrder;
                                                                MaterialTextView txvNameProductToOrder = (MaterialTextView) ViewBindings.findChildViewById(root, R.id.txvNameProductToOrder);
                                                                if (txvNameProductToOrder != null) {
                                                                    id = R.id.txvPrice;
                                                                    MaterialTextView txvPrice = (MaterialTextView) ViewBindings.findChildViewById(root, R.id.txvPrice);
                                                                    if (txvPrice != null) {
                                                                        id = R.id.viewContainerGift;
                                                                        // Fetched as a plain View because the type-2
                                                                        // constructor takes a View for its last parameter.
                                                                        View viewContainerGift = ViewBindings.findChildViewById(root, R.id.viewContainerGift);
                                                                        if (viewContainerGift != null) {
                                                                            // Reached only when all seventeen lookups succeeded;
                                                                            // the inflated root must be a ConstraintLayout for
                                                                            // this cast to hold.
                                                                            return new ProductsPushBinding((ConstraintLayout) root, barrierMiddle, groupProductGif, guidelineTop, imvGift, imvItemGift, imvProductBagIcon, imvProductToOrder, imvStatusToOrder, rcvProductsGift, txvCountProductDiscount, txvCountProductToOrder, txvMeasureUnitProductToOrder, txvMessageFreeProducts, txvMessageGiftTitle, txvNameProductToOrder, txvPrice, viewContainerGift);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the integer ID into
        // its package:type/entry name for the message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
