/*
 * Shows a message with confirm and cancel buttons and hands the confirm tap to the subclass's
 * onConfirm. The message and hideCancel are read only once, in onCreate, so they must be set
 * before the dialog is first shown. Taps outside the dialog do not close it.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalrelin.screen.R;

public abstract class ConfirmDialog extends AlertDialog implements View.OnClickListener {
    public String message;
    public boolean hideCancel = false;
    // views
    public TextView titleView, confirmView, cancelView;

    public ConfirmDialog(Context context, String confirmText) {
        super(context);
        this.message = confirmText;
    }

    public ConfirmDialog(Context context, String confirmText, boolean hideCancel) {
        super(context);
        this.message = confirmText;
        this.hideCancel = hideCancel;
    }

    @Override
    public void onClick(View v) {
        // Confirm does not dismiss the dialog; onConfirm must call dismiss if the dialog should
        // close.
        if (v == confirmView) {
            onConfirm();
        }
        if (v == cancelView) {
            // cancel() dismisses the dialog and also fires any cancel listener set on it.
            cancel();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.confirm_dialog);
        confirmView = (TextView) findViewById(R.id.confirm_button);
        confirmView.setOnClickListener(this);
        cancelView = (TextView) findViewById(R.id.cancel_button);
        cancelView.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(message);
        setCanceledOnTouchOutside(false);
        if (hideCancel)
            cancelView.setVisibility(View.GONE);
    }

    /**
     * 确定事件
     */
    public abstract void onConfirm();
}
