/*
 * Places a payment order for an order id and pay method through LoginService and posts the
 * PayResponse to a LiveData carried inside a Ref.ObjectRef.
 */
package app.repository

import androidx.lifecycle.MutableLiveData
import com.zalrelin.screen.bean.PayResponse
import com.zalrelin.screen.jetpack.api.LoginService
import kotlinx.coroutines.CoroutineScope
import retrofit2.HttpException
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref

/** The order request PayClickListener launches; runs [pay]. */
class PayCoroutine(val orderId: String, val payMethod: String, val callback: Ref.ObjectRef<*>, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = pay(orderId, payMethod, callback)
}

/**
 * callback.element must be a MutableLiveData; a failed request posts -999 (IOException) or -998 (HttpException).
 */
suspend fun pay(orderId: String, payMethod: String, callback:Ref.ObjectRef<*>) {
    val api = LoginService.create()
    // The unchecked cast runs before the request, so a wrong element type fails with
    // ClassCastException and nothing is sent.
    val result = callback.element as MutableLiveData<PayResponse>
    try {
        // The continuation goes straight to api.pay, which returns the reply or suspends until the
        // request finishes.
        val request = suspendCoroutineUninterceptedOrReturn<PayResponse> { api.pay(orderId,payMethod, it) }
        result.postValue(request)
    } catch (e: IOException) {
        e.printStackTrace()
        // The failure reply passes null as PayResponse's second constructor argument, which
        // observers must tolerate.
        result.postValue(PayResponse(-999, null))
    } catch (e: HttpException) {
        e.printStackTrace()
        result.postValue(PayResponse(-998, null))
    }
}
