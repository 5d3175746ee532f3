/*
 * Screens of the flow; screenName turns DOC_SELECTION into "doc_selection".
 */
package com.dalratix.docv.capturesdk.common.view.model

enum class ScreenType {
    CONSENT, INTRO, DOC_SELECTION, HELP, SCANNER, PREVIEW, UPLOAD;

    fun screenName(): String = name.lowercase()
}
