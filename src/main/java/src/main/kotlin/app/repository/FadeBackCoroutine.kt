package app.repository

import androidx.lifecycle.MutableLiveData
import com.zalrelin.screen.jetpack.api.SimpleService
import com.zalrelin.screen.jetpack.data.FadeBackResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import java.util.HashMap
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** The feedback request FadeBackSubmitCoroutine launches; runs [fadeBack]. */
class FadeBackCoroutine(val content: String, val address: String, val callback: MutableLiveData<FadeBackResponse>, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.fadeBack(content, address, callback)
}

suspend fun CoroutineScope.fadeBack(content: String, address: String, callback: MutableLiveData<FadeBackResponse>) {
    val api = SimpleService.create()
    try {
        val body = HashMap<String, String>()
        body["content"] = content
        body["address"] = address

        val response = suspendCoroutineUninterceptedOrReturn<FadeBackResponse> { api.addFadeBack(body, it) }
        response.code
        // Every reply reaches the callback unless the scope was cancelled; the caller tells code 1 from a failure.
        if (isActive) {
            callback.postValue(response)
        }

    } catch (e: Exception) {
        // a cancelled request is passed on; a failed one is reported as code -999
        if (e is CancellationException) throw e
        callback.postValue(FadeBackResponse(-999))
    }
}
