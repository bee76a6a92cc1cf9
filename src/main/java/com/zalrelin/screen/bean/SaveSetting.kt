/*
 * Immutable pair of strings: showtext alongside its realtext.
 */
package com.zalrelin.screen.bean

data class SaveSetting(val showtext: String, val realtext: String)
