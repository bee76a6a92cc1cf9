package app.repository

import com.zalrelin.screen.jetpack.api.SimpleService
import com.zalrelin.screen.jetpack.data.AdSupplyResponse
import h.r.t
import o.j_2
import java.io.IOException

/**
 * Every outcome calls the callback: -999 on IOException, -998 on j_2, each with an empty list.
 */
suspend fun isAdNewMakeUp(callback: t) {
    try {
        val response = SimpleService.create().isAdvertiseSupply()
        callback.a(response)
    }catch (e : IOException) {
        callback.a(AdSupplyResponse(-999, emptyList()))
        e.printStackTrace()
    } catch (e: j_2) {
        callback.a(AdSupplyResponse(-998, emptyList()))
        e.printStackTrace()
    }
}
