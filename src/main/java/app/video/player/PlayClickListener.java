/*
 * Opens VideoPlayActivity for a tapped item in the material list. It passes the item's file path
 * and the adapter's type as extras and logs the path, and it uses the tapped view's context to
 * start the screen.
 */
package app.video.player;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.zalrelin.screen.dao.Material;
import com.zalrelin.screen.video.VideoChooseActivity;
import com.zalrelin.screen.video.VideoPlayActivity;

public final class PlayClickListener implements View.OnClickListener {
    public final VideoChooseActivity.MaterialAdapter adapter;
    public final Material material;

    @Override
    public final void onClick(View view) {
        Intent intent;
        Context context = view.getContext();
        intent = new Intent(context, VideoPlayActivity.class);
        Material material = this.material;
        // A null material still puts a "param_path" extra, with a null value, rather than leaving
        // it out.
        intent.putExtra("param_path", material != null ? material.filePath : null);
        StringBuilder sb = new StringBuilder();
        sb.append("path : ");
        Material material2 = this.material;
        sb.append(material2 != null ? material2.filePath : null);
        Log.d("TAG23", sb.toString());
        // adapter.type is read at click time, so whatever type the adapter holds then is sent.
        intent.putExtra("intent_type", this.adapter.type);
        view.getContext().startActivity(intent);
    }

    public PlayClickListener(VideoChooseActivity.MaterialAdapter adapter, Material material) {
        this.adapter = adapter;
        this.material = material;
    }
}
