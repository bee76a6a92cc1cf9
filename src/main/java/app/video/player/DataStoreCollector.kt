/*
 * Keeps the play activity's taskCounter in step with the stored multiTask preference.
 */
package app.video.player

import com.zalrelin.screen.MainActivity
import com.zalrelin.screen.video.VideoPlayActivity
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map

class DataStoreCollector(private val activity: VideoPlayActivity) {
    suspend fun collectTaskCount(){
        // collect suspends while the flow stays active, and null (key unset) leaves the counter
        // unchanged.
        activity.dataStore.data.map { it[MainActivity.PreferenceKeys.multiTask] }.collect {
            if (it != null) {
                activity.taskCounter = it
            }
        }
    }
}
