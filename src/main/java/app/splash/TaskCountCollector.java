package app.splash;

import com.zalrelin.screen.ui.MultiTaskActivity;

/**
 * Shows the remaining count in the activity's Num view, followed by a count suffix.
 */
public final class TaskCountCollector implements g.a.y1.d
{
    public final MultiTaskActivity activity;
    public TaskCountCollector(MultiTaskActivity activity)
    {
        this.activity=activity;
    }

    @Override
    public Object a(Object value, m.q.d continuation)
    {
        Integer item = (Integer) value;
        if (item == null) {
            // A null count clears the text instead of showing the suffix alone.
            activity.Num.setText("");
        } else {
            activity.Num.setText(item + "次");
        }
        return m.n_2.a;
    }
}
