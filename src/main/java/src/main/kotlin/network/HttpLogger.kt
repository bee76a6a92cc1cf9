package network

import okhttp3.internal.platform.Platform

/**
 * Sends interceptor log lines to OkHttp's platform logger.
 */
class HttpLogger : LoggingInterceptor.Logger {
    override fun log(message: String) {
        Platform.get().log(message)
    }
}
