/*
 * ViewModel that holds a FeatureRepository.
 */
package com.feature.presentation.viewmodel

import androidx.lifecycle.ViewModel
import app.feature.data.repository.FeatureRepository

class FeatureViewModel(val repository: FeatureRepository) : ViewModel()
