/*
 * start puts the picture path under intent_photo_path and opens the screen. onCreate makes a bare
 * ImageView the whole content and has Glide load that path into it; the load is tied to this
 * activity's lifecycle, so it stops when the activity does.
 */
package com.zalrelin.screen.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

/**
 * Shows one picture, fitted to the screen.
 */
public final class ScalePhotoActivity extends AppCompatActivity {

    public static void start(Context context, String path) {
        Intent intent = new Intent(context, ScalePhotoActivity.class);
        intent.putExtra("intent_photo_path", path);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        setContentView(imageView);
        Glide.with(this).load(getIntent().getStringExtra("intent_photo_path")).into(imageView);
    }
}
