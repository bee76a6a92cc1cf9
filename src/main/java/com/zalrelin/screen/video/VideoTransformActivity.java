/*
 * Base screen that inflates the transform layout and gives its button the shared
 * SaveVideoClickListener. The choose activities extend it and call this onCreate before setting
 * their own layout.
 */
package com.zalrelin.screen.video;

import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.zalrelin.screen.R;

public class VideoTransformActivity extends AppCompatActivity {

    public Button transformButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_video_transform);
        this.transformButton = this.findViewById(R.id.btnTransform);
        this.transformButton.setOnClickListener(SaveVideoClickListener.instance);
    }

}
