package com.zalrelin.screen.bean

/**
 * One audio file from the media store; duration in milliseconds, size as display text.
 */
class Song {
    var fileName: String? = null
    var title: String? = null
    var duration: Int = 0
    var singer: String? = null
    var album: String? = null
    var year: String? = null
    var type: String? = null
    /**
     * This is display text, so it cannot be summed or compared as a number.
     */
    var size: String? = null
    var fileUrl: String? = null
}
