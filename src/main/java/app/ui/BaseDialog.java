package app.ui;

import android.app.Dialog;
import android.content.Context;

/**
 * Dialog that keeps whether the user is a paying member, for the work it starts.
 */
public class BaseDialog extends Dialog {
    /**
     * This is boxed, so it may be null, and unboxing a null throws.
     */
    public final Boolean isVip;

    public BaseDialog(Context context, Boolean isVip) {
        super(context);
        this.isVip = isVip;
    }
}
