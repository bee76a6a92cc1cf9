/*
 * Opens VersionActivity when the bound view is clicked.
 */
package app.splash.record;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zalrelin.screen.ui.record.RMainActivity;
import com.zalrelin.screen.ui.record.VersionActivity;

import kotlin.jvm.internal.Intrinsics;

public final class VersionClickListener implements View.OnClickListener {
  public final RMainActivity activity;
  
  public VersionClickListener(RMainActivity rMainActivity) {
    this.activity = rMainActivity;
  }
  
  public final void onClick(View it) {
    Intrinsics.checkNotNullExpressionValue(it, "it");
    Context context = it.getContext();
    // The intent is built with the clicked view's context, but it is started by the stored
    // activity.
    Intent intent = new Intent(context, VersionActivity.class);
    this.activity.startActivity(intent);
  }
}
