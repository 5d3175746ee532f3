/*
 * Shows the help text above a Continue button, both built in code without a layout file. Continue
 * hands control to the hosting OrchestratorActivity, which builds the capture steps and moves to
 * the scanner.
 */
package com.dalratix.docv.capturesdk.feature.flow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.dalratix.docv.capturesdk.R
import com.dalratix.docv.capturesdk.feature.base.presentation.ui.BaseFragment
import com.dalratix.docv.capturesdk.feature.orchestrator.presentation.ui.OrchestratorActivity

/** How to take the pictures; Continue starts the capture steps. */
class HelpFragment : BaseFragment("SDLT_HF") {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { setText(R.string.docv_help_text) })
            addView(AppCompatButton(context).apply {
                setText(R.string.docv_help_continue)
                // The safe cast makes the tap do nothing when the fragment is hosted by any other
                // activity or is already detached.
                setOnClickListener { (activity as? OrchestratorActivity)?.startScanning() }
            })
        }
}
