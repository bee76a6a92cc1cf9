/*
 * Immutable holder of a name, pitch and tempo floats, and drawable.
 */
package com.zalrelin.screen.bean

data class SoundTouch(val name: String, val pitch: Float, val tempo: Float, val drawable: Int)
