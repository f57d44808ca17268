/*
 * Gives any AndroidViewModel its application Context, and lets a caller read the context of
 * another view model, which defaults to itself.
 */
package com.welleto.cybermealticket.util

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel

val AndroidViewModel.context: Context
    get() = getApplication<Application>().applicationContext

fun AndroidViewModel.getContext(viewModel: AndroidViewModel = this): Context = viewModel.context
