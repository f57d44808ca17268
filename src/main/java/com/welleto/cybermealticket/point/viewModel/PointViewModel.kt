/*
 * An Android view model bound to the application, holding no state.
 */
package com.welleto.cybermealticket.point.viewModel

import android.app.Application

import androidx.lifecycle.AndroidViewModel

class PointViewModel(application: Application) : AndroidViewModel(application) {

}
