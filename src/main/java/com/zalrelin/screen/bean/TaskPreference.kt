/*
 * Immutable holder of a time string and an int size.
 */
package com.zalrelin.screen.bean

data class TaskPreference(val time: String, val size: Int)
