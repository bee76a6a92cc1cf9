package app.repository

import androidx.lifecycle.MutableLiveData
import com.zalrelin.screen.bean.Joke
import com.zalrelin.screen.jetpack.api.SimpleService
import com.zalrelin.screen.jetpack.data.JokeResponse
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** The joke list request JokeViewModel launches; runs [jokeList]. */
class JokeCoroutine(val callback: MutableLiveData<List<Joke>>) : suspend (CoroutineScope) -> Unit {
    /**
     * As a suspend function object it can be handed straight to a coroutine launcher.
     */
    override suspend fun invoke(scope: CoroutineScope) = jokeList(callback)
}

/**
 * Posts the server's jokes (jokeServlet); a failed request posts nothing, so the list stays empty.
 */
suspend fun jokeList(callback: MutableLiveData<List<Joke>>) {
    try {
        // postValue, not setValue, so the coroutine need not be on the main thread. Only data of
        // the response is posted.
        callback.postValue(suspendCoroutineUninterceptedOrReturn<JokeResponse> { SimpleService.create().getJockList(it) }.data)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
