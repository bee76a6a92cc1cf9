package com.zalrelin.screen.jetpack.data

import com.arthenica.ffmpegkit.Session

/**
 * One FFmpegKit session listed in the multi-task screen, with its list position, progress and
 * output path.
 */
data class ExecuteCommendWrap(var progress: Float, val postion: Int, val fFmpegExecution: Session, var outfilepath: String)
