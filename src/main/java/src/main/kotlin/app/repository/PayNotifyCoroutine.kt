/*
 * Reports a payment for an order id to LoginService's payNotify endpoint and posts the reply, a
 * LoginResponse, to a LiveData carried inside a Ref.ObjectRef.
 */
package app.repository

import androidx.lifecycle.MutableLiveData
import com.zalrelin.screen.jetpack.api.LoginService
import com.zalrelin.screen.jetpack.data.LoginResponse
import kotlinx.coroutines.CoroutineScope
import retrofit2.HttpException
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref

/** The payment confirmation request; runs [payNotify]. */
class PayNotifyCoroutine(val orderId: String, val callback: Ref.ObjectRef<*>, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = payNotify(orderId, callback)
}

/**
 * callback.element must be a MutableLiveData; a failed request posts -999 (IOException) or -998 (HttpException).
 */
suspend fun payNotify(orderId: String, callback:Ref.ObjectRef<*>) {
    val api = LoginService.create()
    // The element is cast before the request, so a holder of any other type throws before anything
    // is sent.
    val result = callback.element as MutableLiveData<LoginResponse>
    try {
        val request = suspendCoroutineUninterceptedOrReturn<LoginResponse> { api.payNotify(orderId, it) }
        // The reply is posted as-is whatever its code; observers of the LiveData decide between
        // success and failure.
        result.postValue(request)
    } catch (e: IOException) {
        e.printStackTrace()
        result.postValue(LoginResponse().apply { code = -999 })
    } catch (e: HttpException) {
        e.printStackTrace()
        result.postValue(LoginResponse().apply { code = -998 })
    }
}
