/*
 * Builds every section with its no-argument constructor, so a bare RiskRequest() has no null
 * sections. Only timestamp and sessionId start null. exifData is private, so callers can set it
 * only through the constructor.
 */
package com.dalratix.idplus.devicerisk.androidsdk.model

import java.io.Serializable

class RiskRequest(
    var motionData: DeviceDataModel? = DeviceDataModel(),
    var deviceInfoModel: DeviceInfo = DeviceInfo(),
    var accessibilityDataModel: AccessibilityDataModel = AccessibilityDataModel(),
    var pedometer: SessionRequest? = SessionRequest(),
    var systemInfo: SystemInfo? = SystemInfo(),
    var locale: LocaleInfo = LocaleInfo(),
    var network: TelephonyInfo? = TelephonyInfo(),
    private var exifData: ExifData? = ExifData(),
    var timestamp: Long? = null,
    var sessionId: String? = null
) : Serializable
