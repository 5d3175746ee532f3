/*
 * Builds ScannerViewModel instances that carry the Application and ScanType given here, for use
 * with ViewModelProvider.
 */
package com.dalratix.docv.capturesdk.feature.scanner.presentation.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dalratix.docv.capturesdk.core.pipeline.model.ScanType

class ScannerViewModelFactory(
    private val app: Application,
    private val scanType: ScanType
): ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return if (modelClass.isAssignableFrom(ScannerViewModel::class.java)) {
            // The unchecked cast holds because of the class check above. A request for any other
            // class throws.
            ScannerViewModel(app,scanType) as T
        } else throw IllegalArgumentException("Unknown ViewModel Class")
    }
}
