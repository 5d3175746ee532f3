package com.dalratix.docv.capturesdk.common.session

import com.dalratix.docv.capturesdk.common.network.NetworkModule
import com.dalratix.docv.capturesdk.common.network.model.stepup.App
import com.dalratix.docv.capturesdk.common.network.model.stepup.FlowResponse

/**
 * The step-up session: server address and token, the flow for the token and the capture app's
 * config. loadSession() fetches both from the server (call it off the main thread).
 */
object SessionManager {
    @JvmField
    var app: App = App()
    private var stepUp: FlowResponse = FlowResponse()

    /** The step-up server; the setting docv.stepup.url points it elsewhere. */
    var baseUrl: String = System.getProperty("docv.stepup.url", "http://127.0.0.1:8080/")
    var token: String = ""

    /** The document type picked on the selection screen, if any. */
    var documentType: String? = null

    val dynamicSelfieMessage: Boolean get() = stepUp.websdk.dynamicSelfieMessage.value

    fun getApp(): App = app
    fun config(): App = app
    fun getUiConfig(): App = app
    fun getStepUp(): FlowResponse = stepUp

    fun headers(): Map<String, String> = mapOf("Authorization" to "Bearer $token")

    fun load(app: App, stepUp: FlowResponse) {
        this.app = app
        this.stepUp = stepUp
    }

    fun loadSession(baseUrl: String, token: String) {
        this.baseUrl = baseUrl
        this.token = token
        val api = NetworkModule.stepUpApi()
        val flow = api.getFlowByToken(headers()).execute()
        val config = api.fetchCaptureAppConfig(headers()).execute()
        check(flow.isSuccessful && config.isSuccessful) { "session not loaded: ${flow.code()}/${config.code()}" }
        load(config.body()!!.app, flow.body()!!)
    }

    /** Clears the previous document choice before a new pass through the flow screens. */
    fun reset() {
        documentType = null
    }
}
