/*
 * Flow collector for MultiTaskActivity's remaining count; emit returns Unit at once without
 * suspending, so every value updates the text as it arrives and a null value clears it. Collection
 * must run on the thread that owns the view.
 */
package app.splash;

import com.zalrelin.screen.ui.MultiTaskActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Shows the remaining count in the activity's tvMultiNum view, followed by a count suffix.
 */
public final class TaskCountCollector implements FlowCollector<Integer>
{
    public final MultiTaskActivity activity;
    public TaskCountCollector(MultiTaskActivity activity)
    {
        this.activity=activity;
    }

    @Override
    public Object emit(Integer value, Continuation<? super Unit> continuation)
    {
        if (value == null) {
            activity.tvMultiNum.setText("");
        } else {
            // For example 3 is shown as "3" followed by the suffix.
            activity.tvMultiNum.setText(value + "次");
        }
        return Unit.INSTANCE;
    }
}
