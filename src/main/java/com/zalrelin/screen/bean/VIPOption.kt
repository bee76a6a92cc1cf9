/*
 * Immutable pair of strings, title and content, compared by value.
 */
package com.zalrelin.screen.bean

data class VIPOption(val title: String, val content: String)
