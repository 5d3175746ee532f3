package com.dalratix.docv.capturesdk.feature.orchestrator.presentation.viewmodel

import androidx.lifecycle.ViewModel
import com.dalratix.docv.capturesdk.common.session.SessionManager

/** The document type of this capture: the one picked, else the flow's first. */
class SharedViewModel : ViewModel() {
    fun setDocumentType(type: String) {
        SessionManager.documentType = type
    }

    fun getDocumentType(): String =
        SessionManager.documentType ?: SessionManager.getStepUp().websdk.documentTypes.firstOrNull().orEmpty()
}
