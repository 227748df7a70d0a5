/*
 * Internal view model exposing onBoardingUC as a public read-only property.
 */
package app.presentation2

import androidx.lifecycle.ViewModel
import app.usecases.OtherPreferencesDependencies

internal class OnBoardingViewModel(val onBoardingUC: OtherPreferencesDependencies): ViewModel()
