/*
 * Fetches the ad-supply switch from SimpleService and posts the reply, or an error code, to a
 * LiveData that the caller observes.
 */
package app.repository

import androidx.lifecycle.MutableLiveData
import com.zalrelin.screen.jetpack.api.SimpleService
import com.zalrelin.screen.jetpack.data.AdSupplyResponse
import kotlinx.coroutines.CoroutineScope
import retrofit2.HttpException
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** The ad-switch request SplashConfigCoroutine launches; runs [isAdNewMakeUp]. */
class AdNewMakeUpCoroutine(val callback: MutableLiveData<AdSupplyResponse>, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = isAdNewMakeUp(callback)
}

/**
 * Every outcome calls the callback: -999 on IOException, -998 on HttpException, each with an empty list.
 */
suspend fun isAdNewMakeUp(callback: MutableLiveData<AdSupplyResponse>) {
    try {
        // suspendCoroutineUninterceptedOrReturn hands the continuation to the service call, which
        // either returns the response at once or suspends until it resumes that continuation.
        val response = suspendCoroutineUninterceptedOrReturn<AdSupplyResponse> { SimpleService.create().isAdvertiseSupply(it) }
        // postValue lets the result be posted from any thread; observers receive it on the main
        // thread.
        callback.postValue(response)
    }catch (e : IOException) {
        callback.postValue(AdSupplyResponse(-999, emptyList()))
        e.printStackTrace()
    } catch (e: HttpException) {
        callback.postValue(AdSupplyResponse(-998, emptyList()))
        e.printStackTrace()
    }
}
