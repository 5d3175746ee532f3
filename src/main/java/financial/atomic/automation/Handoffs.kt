package financial.atomic.automation

import financial.atomic.muppet.Page
import financial.atomic.transact.Transact
import financial.atomic.transact.Transact.TransactEvent
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/*
 * The handoffs the page asks the device to do. Each answer echoes the handoff's "id", so the page
 * can match it to its request.
 */

/** {script} is evaluated on the automation page; EVALUATE_RESPONSE carries {id, result}. */
internal suspend fun Automation.evaluateOnDevice(page: Page, handoff: JSONObject) {
    val result = page.evaluate(handoff.getString("script"))
    transact.emitEnum(TransactEvent.EVALUATE_RESPONSE, JSONObject().put("id", handoff.opt("id")).put("result", result))
}

/**
 * {url, method = GET, headers, body} is requested from the device with the automation page's
 * cookies for that url; NETWORK_RESPONSE carries {id, status, headers, body}, or {id, error} when
 * the request fails.
 */
internal suspend fun Automation.request(page: Page, handoff: JSONObject) {
    val url = handoff.getString("url")
    val cookie = page.getCookie(url)
    val response = JSONObject().put("id", handoff.opt("id"))
    withContext(Dispatchers.IO) {
        try {
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.requestMethod = handoff.optString("method", "GET")
            if (cookie.isNotEmpty()) connection.setRequestProperty("Cookie", cookie)
            handoff.optJSONObject("headers")?.let { headers ->
                headers.keys().forEach { connection.setRequestProperty(it, headers.getString(it)) }
            }
            if (handoff.has("body")) {
                connection.doOutput = true
                connection.outputStream.use { it.write(handoff.getString("body").toByteArray()) }
            }
            val status = connection.responseCode
            val headers = JSONObject()
            connection.headerFields.forEach { (name, values) -> if (name != null) headers.put(name, values.joinToString(", ")) }
            val stream = if (status >= 400) connection.errorStream else connection.inputStream
            response.put("status", status).put("headers", headers)
                .put("body", stream?.bufferedReader()?.use { it.readText() } ?: "")
            connection.disconnect()
        } catch (e: IOException) {
            response.put("error", e.toString())
        }
    }
    transact.emitEnum(TransactEvent.NETWORK_RESPONSE, response)
}

/** {key}: STORAGE_RESPONSE carries {id, key, value}, the value kept for key or null. */
internal suspend fun storageGet(transact: Transact, handoff: JSONObject) {
    val key = handoff.getString("key")
    transact.emitEnum(
        TransactEvent.STORAGE_RESPONSE,
        JSONObject().put("id", handoff.opt("id")).put("key", key).put("value", transact.storage.getValue(key) ?: JSONObject.NULL)
    )
}

/** {key, value}: the value is kept for key (a null value deletes it); STORAGE_RESPONSE carries {id, key, value}. */
internal suspend fun storageSet(transact: Transact, handoff: JSONObject) {
    val key = handoff.getString("key")
    val value = if (handoff.isNull("value")) null else handoff.getString("value")
    transact.storage.setValue(key, value)
    transact.emitEnum(TransactEvent.STORAGE_RESPONSE, JSONObject().put("id", handoff.opt("id")).put("key", key).put("value", value ?: JSONObject.NULL))
}
