/*
 * Sends a login with the account and password to LoginService and posts the reply to a LiveData,
 * with -999 for an IOException and -998 for an HttpException.
 */
package app.repository

import androidx.lifecycle.MutableLiveData
import com.zalrelin.screen.jetpack.api.LoginService
import com.zalrelin.screen.jetpack.data.LoginResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import retrofit2.HttpException
import java.io.IOException
import java.util.HashMap
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** The login request LoginActivity launches; runs [login]. */
class LoginCoroutine(val account: String, val password: String, val callback: MutableLiveData<LoginResponse>, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.login(account, password, callback)
}

suspend fun CoroutineScope.login(account:String,password:String,callback: MutableLiveData<LoginResponse>) {
    val api = LoginService.create()
    val body: MutableMap<String, String> = HashMap()
    body["username"] = account
    body["password"] = password
    try {
        // This call passes "1" where register passes "0" to the same api.login endpoint.
        val request = suspendCoroutineUninterceptedOrReturn<LoginResponse> { api.login(account,password,"1", it) }
        // The reply is dropped if the scope was cancelled meanwhile, so no observer sees a late
        // login result.
        if (isActive) {
            callback.postValue(request)
        }
    }catch (e:IOException) {
        e.printStackTrace()
        callback.postValue(LoginResponse().apply { code = -999 })
    } catch (e:HttpException) {
        e.printStackTrace()
        callback.postValue(LoginResponse().apply { code = -998 })
    }
}
