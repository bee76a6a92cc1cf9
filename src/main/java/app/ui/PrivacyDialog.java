/*
 * Dialog that asks the user to accept the privacy policy and the service terms before continuing.
 * Declining closes the dialog and finishes the owning activity. Accepting stores the "sp_privacy"
 * preference as true and then calls agreeListener, if one is set. The message is assembled in
 * onCreate from string resources, with the two titles added as spans.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.zalrelin.screen.R;

import app.session.UserPrefs;
import app.video2.PrivacySpan;

public class PrivacyDialog extends AlertDialog implements View.OnClickListener {
    // views
    public TextView titleView, agreeView, disagreeView, messageView;
    public DialogInterface.OnClickListener agreeListener;

    public PrivacyDialog(Context context) {
        super(context);
        // The cast requires an Activity context; the owner activity is the one the decline button
        // finishes.
        setOwnerActivity((Activity) context);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_button:
                // 关闭应用
                dismiss();
                getOwnerActivity().finish();
                break;
            case R.id.confirm_button:
                dismiss();
                UserPrefs.getInstance().savePreference(v.getContext(), "sp_privacy", true);
                if (agreeListener != null) {
                    // Reports the agreement with which = 1 and this dialog as the source.
                    agreeListener.onClick(this, 1);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_dialog);
        agreeView = (TextView) findViewById(R.id.confirm_button);
        agreeView.setOnClickListener(this);
        disagreeView = (TextView) findViewById(R.id.cancel_button);
        disagreeView.setOnClickListener(this);
        messageView = (TextView) findViewById(R.id.message);
        titleView = (TextView) findViewById(R.id.title);
        messageView.append(getContext().getString(R.string.privacy_message));
        SpannableString policySpannable = new SpannableString(getContext().getString(R.string.privacy_policy));
        // Each span covers its whole string; PrivacySpan gets 0 for the policy text and 1 for the
        // service text.
        policySpannable.setSpan(new PrivacySpan(0), 0, policySpannable.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        SpannableString serviceSpannable = new SpannableString(getContext().getString(R.string.privacy_service));
        serviceSpannable.setSpan(new PrivacySpan(1), 0, serviceSpannable.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        messageView.append(policySpannable);
        messageView.append("》与《");
        messageView.append(serviceSpannable);
        messageView.append(getContext().getString(R.string.privacy));
        // Without this movement method, the text view does not pass taps on to clickable spans in
        // its text.
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        setCanceledOnTouchOutside(false);
        // Together with the line above, this keeps outside taps and the back key from closing the
        // dialog, so the user must choose one of the two buttons.
        setCancelable(false);
    }
}
