package app.repository

import com.zalrelin.screen.jetpack.api.LoginService
import com.zalrelin.screen.jetpack.data.LoginResponse
import h.r.t
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import o.j_2
import java.io.IOException
import java.util.HashMap

suspend fun CoroutineScope.login(account:String,password:String,callback: t) {
    val api = LoginService.create()
    // This body map is never sent; login passes the account and password directly.
    val body: MutableMap<String, String> = HashMap()
    body["username"] = account
    body["password"] = password
    try {
        // The third argument "1" marks a login; register passes "0" on the same endpoint.
        val request = api.login(account,password,"1")
        // A cancelled scope gets no callback for a successful response.
        if (isActive) {
            callback.a(request)
        }
    }catch (e:IOException) {
        e.printStackTrace()
        callback.a(LoginResponse().apply { code = -999 })
    } catch (e:j_2) {
        e.printStackTrace()
        callback.a(LoginResponse().apply { code = -998 })
    }
}
