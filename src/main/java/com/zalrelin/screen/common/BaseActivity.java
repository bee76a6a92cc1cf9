package com.zalrelin.screen.common;

import android.app.Dialog;
import android.app.ProgressDialog;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Parent of the app's screens. Holds the two waiting dialogs its screens show while a request runs; each screen
 * dismisses and clears its own.
 */
public class BaseActivity extends AppCompatActivity {
    public Dialog dialog;
    public Dialog loadingDialog;

    public void showDialog() {
        // The dialog is created once; later calls do nothing until the screen sets the field back
        // to null.
        if (dialog == null) {
            dialog = ProgressDialog.show(this, null, "正在提交...");
        }
    }

    public void showLoadingDialog() {
        // Same rule as showDialog, using its own field.
        if (loadingDialog == null) {
            loadingDialog = ProgressDialog.show(this, null, "加载中...");
        }
    }
}
