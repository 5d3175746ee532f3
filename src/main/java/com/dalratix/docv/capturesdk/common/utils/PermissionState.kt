/*
 * Outcomes of a permission request; BaseFragment produces all but PERMISSION_UNKNOWN.
 */
package com.dalratix.docv.capturesdk.common.utils

enum class PermissionState {
    PERMISSION_GRANTED, PERMISSION_DENIED, PERMISSION_DO_NOT_ASK_DENIED, PERMISSION_UNKNOWN
}
