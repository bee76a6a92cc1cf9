/*
 * Adapts a flow of DataStore preferences into a flow of the multiTask value, emitting null when
 * the key is absent.
 */
package app.splash

import androidx.datastore.preferences.core.Preferences
import com.zalrelin.screen.MainActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each preferences snapshot to the stored task value.
class TaskFlowMapper(private val upstream: Flow<Preferences>) : Flow<Int?> {

    override suspend fun collect(collector: FlowCollector<Int?>) {
        // Each collection subscribes upstream anew, wrapping the downstream collector so values
        // map one at a time.
        upstream.collect(TaskFlowEmitter(collector))
    }

    class TaskFlowEmitter(private val downstream: FlowCollector<Int?>) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            downstream.emit(value[MainActivity.PreferenceKeys.multiTask])
        }
    }

}
