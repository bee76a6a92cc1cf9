/*
 * Sends each HTTP log line from HttpLoggingInterceptor to OkHttp's platform logger.
 */
package network

import okhttp3.internal.platform.Platform
import okhttp3.logging.HttpLoggingInterceptor

class HttpLogger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        Platform.get().log(message)
    }
}
