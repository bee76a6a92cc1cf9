/*
 * Click handler for one row of MineVideoActivity's material list; it opens a MaterialActionDialog
 * for that row's Material, shown through the owning activity's fragment manager.
 */
package app.core;

import android.view.View;

import app.ui.MaterialActionDialog;

import com.zalrelin.screen.MineVideoActivity;
import com.zalrelin.screen.dao.Material;

public final class MineVideoClickListener implements View.OnClickListener {
    public final Material material;
    public final MineVideoActivity.MaterialAdapter owner;

    @Override
    public final void onClick(View view) {
        MineVideoActivity activity = owner.activity;
        MaterialActionDialog dialog = new MaterialActionDialog(material, activity);
        dialog.show(activity.getSupportFragmentManager(), "add_photo_dialog_fragment");
    }

    public MineVideoClickListener(MineVideoActivity.MaterialAdapter owner, Material material) {
        this.owner = owner;
        this.material = material;
    }
}
