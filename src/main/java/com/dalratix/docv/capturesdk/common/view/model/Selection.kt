package com.dalratix.docv.capturesdk.common.view.model

/** The document kind chosen for this capture, as analytics names it (id_card, passport). */
data class Selection(val documentType: String)
