package com.zalrelin.screen.jetpack.data

/**
 * The server's ad switches; code 1 means the list is valid.
 */
data class AdSupplyResponse(val code: Int, val data: List<AdOption>)
