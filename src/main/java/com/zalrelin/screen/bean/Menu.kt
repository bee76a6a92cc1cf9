/*
 * Mutable holder of name, id, resource, color, login flag, count.
 */
package com.zalrelin.screen.bean

data class Menu(
    var name: String,
    var id: Int,
    var resource: Int,
    var color: String,
    var isAfterLogin: Boolean,
    var keycount: Int
)
