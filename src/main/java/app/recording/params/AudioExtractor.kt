/*
 * Extracts the start of a media file into a fixed temp.wav in a cache folder and returns that
 * path. FfmpegCommandBuilder builds the cut from 0 to duration, and FFmpegKit runs it
 * synchronously, so the file is written before the path returns.
 */
package app.recording.params

import android.os.Environment
import app.core.FfmpegCommandBuilder
import com.arthenica.ffmpegkit.FFmpegKitConfig
import com.arthenica.ffmpegkit.FFmpegSession
import java.io.File

class AudioExtractor(input: String, output: String, var duration: String){
    var inputPath: String? = input

    fun extractAudio(): String {
        val path = Environment.getExternalStorageDirectory().toString() + "/Happy/Cache"
        val fileDirectory = File(path)
        if (!fileDirectory.exists()){
            fileDirectory.mkdirs()
        }
        // Every entry is deleted first; listFiles gives null on error, which the empty array turns
        // into no deletions.
        val childFile = fileDirectory.listFiles() ?: emptyArray()
        for (file in childFile) {
            file.delete()
        }

        val timestamp = System.currentTimeMillis()

        val inputVideoType = inputPath!!.substring(inputPath!!.indexOf(".",0))
        val outPutDirectoryPath = "$path/temp.wav"
        val cutCommandString = FfmpegCommandBuilder.buildCutCommand(inputPath,outPutDirectoryPath,"0",duration)

        // The first argument ("ffmpeg") is dropped; a quoted path with spaces stays one argument.
        val cmd = FFmpegKitConfig.parseArguments(cutCommandString).drop(1).toTypedArray()
        FFmpegKitConfig.ffmpegExecute(FFmpegSession(cmd))
        return outPutDirectoryPath
    }
}
