package app.repository

import com.zalrelin.screen.jetpack.api.LoginService
import com.zalrelin.screen.jetpack.data.LoginResponse
import h.r.t
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import o.j_2
import java.io.IOException

suspend fun CoroutineScope.register(phone: String, password: String, callback: t) {
    val api = LoginService.create()
    try {
        // Registration reuses api.login with the flag "0".
        val request = api.login(phone, password,"0")
        if (isActive) {
            callback.a(request)
        }
    } catch (e: IOException) {
        e.printStackTrace()
        callback.a(LoginResponse().apply { code = -999 })
    } catch (e: j_2) {
        e.printStackTrace()
        callback.a(LoginResponse().apply { code = -998 })
    }
}
