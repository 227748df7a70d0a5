/*
 * Adds read-only extension properties that give HomeScreenBinding's fields the names its callers
 * use. Each getter reads the field on every access and stores nothing.
 */
package app.binding

import android.view.View

// The names ShelvesFragment and its observers give the views of HomeScreenBinding.
val HomeScreenBinding.root get() = rootView
val HomeScreenBinding.titleText get() = textView7
val HomeScreenBinding.subtitleText get() = textView15
val HomeScreenBinding.firstDivider: View get() = view10
/**
 * This and firstDivider both return view10, so they refer to the same view.
 */
val HomeScreenBinding.viewBackgroundGift: View get() = view10
val HomeScreenBinding.secondDivider: View get() = view11
val HomeScreenBinding.thirdDivider: View get() = view14
val HomeScreenBinding.firstCard get() = cardView
val HomeScreenBinding.secondCard get() = view12
val HomeScreenBinding.imageTop get() = imageLocation
val HomeScreenBinding.imvGiftHome get() = imageBackground
val HomeScreenBinding.cvDotIndicator get() = dotIndicator
val HomeScreenBinding.tblDepartmentShelves get() = tabLayout
val HomeScreenBinding.vpDepartmentProducts get() = viewpager
