package com.zalrelin.screen.jetpack.data

/**
 * One named switch from the server, with its status number.
 */
data class AdOption(val name: String, val status: Int)
