/*
 * A ViewModel that only carries the DataProvider it is constructed with.
 */
package com.main.ui

import androidx.lifecycle.ViewModel
import app.data.core.DataProvider

class MainViewModel(val dataProvider: DataProvider) : ViewModel()
