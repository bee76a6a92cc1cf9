package app.repository

import com.zalrelin.screen.jetpack.api.SimpleService
import h.r.t
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import java.util.HashMap

suspend fun CoroutineScope.fadeBack(content: String, address: String, callback: t) {
    val api = SimpleService.create()
    try {
        val body = HashMap<String, String>()
        body["content"] = content
        body["address"] = address

        val response = api.addFadeBack(body)
        response.code
        // Only a code of 1 reaches the callback; any other code, or cancellation, gives no result.
        if (isActive && response.code == 1) {
            callback.a(response)
        }

    } catch (e: Exception) {
        // failures are ignored
    }
}
