package com.zalrelin.screen.bean

/**
 * An edit tile: its name, the menu id (also the picker's request code) and its icon.
 */
data class EditMenu(val name: String, val id: Int, val resource: Int)
