/*
 * Click handler, shared through a single static instance, that builds a path to sgtest.avi under
 * testfolder on external storage and shows that path in a short toast; no file is read or written
 * here.
 */
package com.zalrelin.screen.video;

import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import java.io.File;

public final class SaveVideoClickListener implements View.OnClickListener {
    public static final SaveVideoClickListener instance;

    @Override
    public final void onClick(View it) {
        File sdcard = Environment.getExternalStorageDirectory();
        sdcard.getAbsolutePath();
        String outPath = sdcard.getAbsolutePath() + "/testfolder" + "/" + "sgtest.avi";
        Toast.makeText(it.getContext(), "转换成功，文件已经被保存到:" + outPath, Toast.LENGTH_SHORT).show();
    }

    static {
        instance = new SaveVideoClickListener();
    }
}
