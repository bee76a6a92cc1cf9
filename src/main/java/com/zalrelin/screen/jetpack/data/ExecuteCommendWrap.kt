package com.zalrelin.screen.jetpack.data

import com.arthenica.ffmpegkit.Session

/**
 * One queued FFmpeg session in the task list: its progress in percent, its list position and the
 * output path from the last progress broadcast.
 */
data class ExecuteCommendWrap(
    var progress: Float,
    val postion: Int,
    val fFmpegExecution: Session,
    var outfilepath: String
)
