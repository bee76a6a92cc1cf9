/*
 * Shows messages through one reused Toast, so repeated calls update that toast instead of creating
 * new ones. The first call creates the toast, and later calls update its text and duration. If
 * toastView is set, it becomes the toast's view and receives the text. A gravity other than -1 is
 * applied on every call.
 */
package app.video2;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.zalrelin.screen.widget.ToastView;

import java.util.Objects;

public final class ToastHelper {
    public Toast toast;
    public ToastView toastView;
    /**
     * A value of -1 leaves the toast at its default position.
     */
    public int gravity = -1;

    public final void show(String text, int duration, Context context) {
        if (this.toast != null) {
            if (this.toastView != null) {
                View currentView = this.toast.getView();
                // Reattaches the custom view if the toast currently holds a different one.
                if (!Objects.equals(currentView, this.toastView)) {
                    this.toast.setView(this.toastView);
                }
            }

            if (this.toastView != null) {
                // When the custom view is used, a null text throws here.
                Objects.requireNonNull(text);
                this.toastView.setText(text);
            } else {
                this.toast.setText(text);
            }

            this.toast.setDuration(duration);
        } else {

            this.toast = Toast.makeText(context,
                    text, duration);
            Toast newToast = this.toast;
            ToastView view = this.toastView;

            if (view != null) {
                newToast.setView(this.toastView);
                Objects.requireNonNull(text);
                this.toastView.setText(text);
            } else {
                newToast.setText(text);
            }
        }

        if (this.gravity != -1) {
            this.toast.setGravity(this.gravity, 0, 0);
        }

        // getView can return null for a plain text toast, so the fullscreen layout flag is set
        // only when a view exists.
        View toastContent = this.toast.getView();
        if (toastContent != null) {
            toastContent.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        this.toast.show();
    }
}
