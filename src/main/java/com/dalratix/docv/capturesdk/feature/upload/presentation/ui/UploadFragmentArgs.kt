package com.dalratix.docv.capturesdk.feature.upload.presentation.ui

import android.os.Bundle
import androidx.navigation.NavArgs

/** The upload destination's arguments (it declares none). */
class UploadFragmentArgs : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UploadFragmentArgs = UploadFragmentArgs()
    }
}
