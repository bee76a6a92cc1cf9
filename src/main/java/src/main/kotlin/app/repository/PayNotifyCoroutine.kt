package app.repository

import com.zalrelin.screen.jetpack.api.LoginService
import h.r.t
import kotlin.jvm.internal.Ref

/**
 * Exceptions reach the caller, and a non-t element throws on the cast.
 */
suspend fun payNotify(orderId: String, callback:Ref.ObjectRef<*>) {
    val api = LoginService.create()
    val request = api.payNotify(orderId)
    (callback.element as t).a(request)
}
