/*
 * Warns with an image, a description and one button that the account has been deleted. The button
 * starts MarketplaceActivity with newTask = true and then dismisses the sheet; without a context,
 * only the dismiss happens.
 */
package app.sheets

import android.os.Bundle
import com.velrevo.R
import com.velrevo.presentation.views.activities.marketplace.MarketplaceActivity
import app.bottomsheet.ImageFullButtonsBottomSheet

internal class DeletedAccountWarningDialog : ImageFullButtonsBottomSheet() {

	companion object {

		/**
		 * Canonical class name, suitable as a fragment tag.
		 */
		val TAG: String? = DeletedAccountWarningDialog::class.java.canonicalName

		fun newInstance() = DeletedAccountWarningDialog()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		description = context?.getString(R.string.description_warning_account_deleted)
		context?.let { image = it.getDrawable(R.drawable.ic_account_deleted) }
		primaryText = context?.getString(R.string.btn_understand)
		onPrimaryClick = {
			context?.also { MarketplaceActivity.start(it, newTask = true) }
			dismiss()
		}
	}
}
