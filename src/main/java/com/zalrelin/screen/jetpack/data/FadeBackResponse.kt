package com.zalrelin.screen.jetpack.data

/**
 * The reply to a feedback submission; code 1 means it was stored.
 */
data class FadeBackResponse(val code: Int)
