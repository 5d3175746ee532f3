/*
 * Builds a vertical column of buttons in code, one per document type in the step-up session's
 * websdk settings, in list order. A tap records the type through setDocumentType, which stores it
 * on SessionManager, then moves to the help screen. OrchestratorActivity.startScanning reads the
 * type back from there.
 */
package com.dalratix.docv.capturesdk.feature.flow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.NavHostFragment
import com.dalratix.docv.capturesdk.R
import com.dalratix.docv.capturesdk.common.session.SessionManager
import com.dalratix.docv.capturesdk.common.utils.safeNavigate
import com.dalratix.docv.capturesdk.feature.base.presentation.ui.BaseFragment

/** One button per document type of the flow; the choice goes on to the help screen. */
class DocSelectionFragment : BaseFragment("SDLT_DSF") {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        // With an empty list the screen shows no buttons and offers no way forward.
        SessionManager.getStepUp().websdk.documentTypes.forEach { type ->
            root.addView(AppCompatButton(requireContext()).apply {
                text = type
                setOnClickListener {
                    // Set before navigating so the type is already stored when startScanning reads
                    // it.
                    sharedViewModel().setDocumentType(type)
                    NavHostFragment.findNavController(this@DocSelectionFragment).safeNavigate(ActionOnlyNavDirections(R.id.action_doc_selection_help))
                }
            })
        }
        return root
    }
}
