package com.zalrelin.screen.widget;

import android.graphics.Bitmap;

import androidx.appcompat.widget.AppCompatImageView;

public class MatrixImageView extends AppCompatImageView {


    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        getImageMatrix();
        throw null;
    }

    protected MatrixImageView() {
        super(null);
    }
}
