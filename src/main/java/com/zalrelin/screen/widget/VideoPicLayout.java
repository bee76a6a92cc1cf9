/*
 * Builds a picker row with a title, a tip and an add button, and leaves choosing the file to the
 * caller. A tap on the button runs onSelectPicCallback if one is set. The caller then reports its
 * choice through setText, which shows it in the title and sets hasSelect. Because getSelectPic
 * reads the title back, hasSelect is what tells a real choice apart from the default label.
 */
package com.zalrelin.screen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.action.ActionListener;

import com.zalrelin.screen.R;

public final class VideoPicLayout extends LinearLayout {
    public TextView titleView;
    public TextView tipView;
    public boolean hasSelect;
    public ImageButton addButton;
    public ActionListener onSelectPicCallback;

    public VideoPicLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        View view = LayoutInflater.from(context).inflate(R.layout.layout_video_pic,this);
        View nameChild = view.findViewById(R.id.tv_add_pic_name);
        this.titleView = (TextView) nameChild;
        View buttonChild = view.findViewById(R.id.btn_add_pic);
        this.addButton = (ImageButton) buttonChild;
        View tipChild = view.findViewById(R.id.tv_add_pic_tip);
        this.tipView = (TextView) tipChild;
        // The callback is looked up at tap time, so one set or replaced after construction is
        // used, and a tap with none set does nothing.
        this.addButton.setOnClickListener(new OnClickListener() {

            @Override
            public final void onClick(View view) {
                ActionListener onSelectPicCallback = VideoPicLayout.this.getOnSelectPicCallback();
                if (onSelectPicCallback != null) {
                    onSelectPicCallback.onAction();
                }
            }
        });
    }

    /**
     * Before a choice this returns the placeholder title; it returns empty only when the title
     * view is missing.
     */
    public final String getSelectPic() {
        TextView textView = this.titleView;
        if (textView != null) {
            return textView.getText().toString();
        }
        return "";
    }


    /**
     * Shows the chosen file in the title, which getSelectPic returns, and marks a file as chosen.
     */
    public final void setText(String text) {
        this.titleView.setText(text);
        this.hasSelect = true;
    }

    /**
     * Only type 1 changes anything, switching both labels to the music texts; it leaves hasSelect
     * as it was.
     */
    public final void setStatus(int type) {
        if (type == 1) {
            this.titleView.setText(getContext().getString(R.string.add_music_title));
            this.tipView.setText(getContext().getString(R.string.add_music_tip));
        }
    }

    public final ActionListener getOnSelectPicCallback() {
        return this.onSelectPicCallback;
    }

    public final void setOnSelectPicCallback(ActionListener actionListener) {
        this.onSelectPicCallback = actionListener;
    }
    public final boolean getHasSelect() {
        return this.hasSelect;
    }

    /**
     * Changes only the flag; the title keeps its text, so getSelectPic may still return an earlier
     * choice.
     */
    public final void setHasSelect(boolean hasSelect) {
        this.hasSelect = hasSelect;
    }

}
