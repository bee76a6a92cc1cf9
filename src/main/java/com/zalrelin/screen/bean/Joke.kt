/*
 * Immutable holder of three strings: content, title and time.
 */
package com.zalrelin.screen.bean

data class Joke(val content: String, val title: String, val time: String)
