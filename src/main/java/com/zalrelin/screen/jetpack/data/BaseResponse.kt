package com.zalrelin.screen.jetpack.data

/**
 * The server's reply code alone; 1 means success.
 */
data class BaseResponse(val code: Int)
