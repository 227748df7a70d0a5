/*
 * Wraps the user-data dependencies in a view model without adding behavior.
 */
package app.orderscore

import androidx.lifecycle.ViewModel

import app.usecases.DataUserDependencies

class UserDataViewModel(val userDataUC: DataUserDependencies) : ViewModel()
