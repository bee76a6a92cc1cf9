/*
 * Immutable holder of a single string field, menuColor.
 */
package com.zalrelin.screen.bean

data class MenuPreference(val menuColor: String)
