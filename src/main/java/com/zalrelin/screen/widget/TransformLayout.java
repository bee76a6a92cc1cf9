package com.zalrelin.screen.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.zalrelin.screen.R;

import app.ui.FormatChangeListener;
import app.ui.NewItemPickerDialog;

/**
 * Format panel of the converter: one row showing the output format; tapping it opens the video
 * format picker. getResult gives the options [format, resolution, bitrate, frame rate] as a JSON
 * array; only the format is chosen here, the others stay empty.
 */
public class TransformLayout extends LinearLayout implements RegularLayout.RightTextClickListener {
    public RegularLayout formatItem;
    public String path = "";
    public String format = "";

    public TransformLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_transform, this);
        formatItem = findViewById(R.id.rl_transform_format);
        // This layout handles the tap on the row's right text.
        formatItem.setOnRightTextClick(this);
    }

    /**
     * The source file; its extension is the format shown until another is picked.
     */
    public void setPath(String path) {
        this.path = path;
        // The extension is the text after the last dot; "/sd/a.mp4" gives "mp4". A path with no
        // dot gives the whole path.
        setFormat(path.substring(path.lastIndexOf(".") + 1));
        formatItem.setRightText(format);
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public RegularLayout getRightItem() {
        return formatItem;
    }

    public String getResult() {
        // The order is fixed as format, resolution, bitrate, frame rate; "mp4" gives
        // ["mp4","","",""].
        return new Gson().toJson(new String[]{format, "", "", ""});
    }

    @Override
    public void onRightTextClick(View view) {
        // Both casts need the layout to be created with a FragmentActivity context.
        new NewItemPickerDialog(format, "Video", new FormatChangeListener(this, (Activity) getContext()))
                .show(((FragmentActivity) getContext()).getSupportFragmentManager(), "format");
    }
}
