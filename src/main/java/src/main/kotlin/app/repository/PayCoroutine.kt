package app.repository

import com.zalrelin.screen.jetpack.api.LoginService
import h.r.t
import kotlin.jvm.internal.Ref

/**
 * There is no catch here, so request failures reach the caller, and callback.element must be a t.
 */
suspend fun pay(orderId: String, payMethod: String, callback:Ref.ObjectRef<*>) {
    val api = LoginService.create()
    val request = api.pay(orderId,payMethod)
    (callback.element as t).a(request)
}
