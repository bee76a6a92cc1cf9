/*
 * Registers a phone number and password by calling the same LoginService.login endpoint as a
 * login, with "0" as the third argument, and posts the LoginResponse to a LiveData.
 */
package app.repository

import androidx.lifecycle.MutableLiveData
import com.zalrelin.screen.jetpack.api.LoginService
import com.zalrelin.screen.jetpack.data.LoginResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import retrofit2.HttpException
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** The register request LoginActivity launches; runs [register]. */
class RegisterCoroutine(val phone: String, val password: String, val callback: MutableLiveData<LoginResponse>, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.register(phone, password, callback)
}

suspend fun CoroutineScope.register(phone: String, password: String, callback: MutableLiveData<LoginResponse>) {
    val api = LoginService.create()
    try {
        val request = suspendCoroutineUninterceptedOrReturn<LoginResponse> { api.login(phone, password,"0", it) }
        // A reply that arrives after the scope is cancelled is not posted.
        if (isActive) {
            callback.postValue(request)
        }
    } catch (e: IOException) {
        e.printStackTrace()
        callback.postValue(LoginResponse().apply { code = -999 })
    } catch (e: HttpException) {
        e.printStackTrace()
        callback.postValue(LoginResponse().apply { code = -998 })
    }
}
