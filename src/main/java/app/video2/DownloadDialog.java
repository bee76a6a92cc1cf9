/*
 * Builds non-cancelable dialogs that show a message beside an animated image, all from one shared
 * layout. Both factory methods inflate the layout, start the image animation, set the text and
 * wrap the container in a dialog themed with MyDialog2. createDownloadDialog also shows the arrow
 * download button, starts its animation and publishes it through a static field, so other code can
 * reach it while the dialog is up.
 */
package app.video2;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrelin.screen.R;
import com.zalrelin.screen.widget.ArrowDownloadButton;

public class DownloadDialog extends Dialog {
    /**
     * Holds the button from the most recent createDownloadDialog call; each such call replaces it,
     * and createProgressDialog leaves it untouched.
     */
    public static ArrowDownloadButton downloadButton;

    public static DownloadDialog createDownloadDialog(Context context, String message) {
        View view = LayoutInflater.from(context).inflate(R.layout.message_dialog, null);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.container);
        ImageView spaceshipImage = (ImageView) view.findViewById(R.id.img);
        downloadButton = (ArrowDownloadButton) view.findViewById(R.id.arrow_download_button);
        TextView tipTextView = (TextView) view.findViewById(R.id.tipTextView);
        Animation hyperspaceJumpAnimation =
                AnimationUtils.loadAnimation(context,
                        R.anim.hyperspace_jump);
        spaceshipImage.startAnimation(hyperspaceJumpAnimation);
        tipTextView.setText(message);
        downloadButton.setVisibility(View.VISIBLE);
        downloadButton.startAnimating();
        DownloadDialog dialog = new DownloadDialog(context, R.style.MyDialog2);
        // Back presses and outside touches do not dismiss the dialog, so the caller must dismiss
        // it.
        dialog.setCancelable(false);
        dialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));
        return dialog;
    }

    public DownloadDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Works like createDownloadDialog, but leaves the download button as the layout defines it and
     * does not touch the static field.
     */
    public static DownloadDialog createProgressDialog(final Context context, String message) {
        View view = LayoutInflater.from(context).inflate(R.layout.message_dialog, null);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.container);
        ImageView spaceshipImage = (ImageView) view.findViewById(R.id.img);
        spaceshipImage.setVisibility(View.VISIBLE);
        TextView tipTextView = (TextView) view.findViewById(R.id.tipTextView);
        Animation hyperspaceJumpAnimation =
                AnimationUtils.loadAnimation(context,
                        R.anim.hyperspace_jump);
        spaceshipImage.startAnimation(hyperspaceJumpAnimation);
        tipTextView.setText(message);
        DownloadDialog dialog = new DownloadDialog(context, R.style.MyDialog2);
        dialog.setCancelable(false);
        dialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));
        return dialog;
    }

}
