/*
 * Click listener that, when tapped, asks the fragment's permission requester again for the
 * fragment's permissions.
 */
package com.dalratix.docv.capturesdk.feature.base.presentation.ui

import android.view.View

internal class PermissionRetryClickHandler(
    private val baseFragment: BaseFragment
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        baseFragment.permissionRequester.request(baseFragment.permissions)
    }
}
