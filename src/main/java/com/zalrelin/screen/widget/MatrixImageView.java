/*
 * An image view whose setImageBitmap also calls getImageMatrix after setting the bitmap and
 * discards the result. It has only a context constructor.
 */
package com.zalrelin.screen.widget;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.appcompat.widget.AppCompatImageView;

public class MatrixImageView extends AppCompatImageView {


    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        getImageMatrix();
    }

    protected MatrixImageView(Context context) {
        super(context);
    }
}
