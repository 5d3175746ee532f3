package com.dalratix.docv.capturesdk.common.network.model.stepup

import com.dalratix.docv.capturesdk.common.analytics.model.MetricCaptureData

/** The step-up flow for a token: what the web SDK may capture and where documents go. */
data class FlowResponse(val websdk: Websdk = Websdk(), val reportApiUrl: String = "")

data class Websdk(
    val enableSelfie: Flag = Flag(),
    val dynamicSelfieMessage: Flag = Flag(),
    val showDebugImage: Flag = Flag(),
    val documentTypes: List<String> = emptyList()
)

data class Flag(val value: Boolean = false)

data class ConfigResponse(val app: App = App())

data class ConsentPostRequest(val accepted: Boolean)

data class ConsentPostResponse(val accepted: Boolean = false, val status: String = "")

data class StartSessionRequest(val documentType: String)

data class StartSessionResponse(val sessionId: String = "")

data class UpdateStatusRequest(val status: String)

data class UploadStatusResponse(val status: String = "")

data class UploadResult(val id: String = "", val documentType: String = "", val bytes: Int = 0)

data class UploadEndRequest(val documentType: String, val documents: Int, val captures: List<MetricCaptureData>)

data class UploadEndResponse(val status: String = "", val documents: Int = 0)
