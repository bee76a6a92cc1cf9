/*
 * Bottom sheet that offers file actions for one Material and forwards the chosen action, with the
 * material's file path, to a MaterialActionListener. The view is built in onCreateView from
 * material. That field comes either from the two-argument constructor or, after recreation, from
 * the title and path that onSaveInstanceState stored and onCreate reads back. The close button
 * only dismisses. Each other handled tap dismisses the sheet and calls one listener method, and
 * the call is skipped when no listener is set.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zalrelin.screen.R;
import com.zalrelin.screen.dao.Material;

public class MaterialActionDialog extends BottomSheetDialogFragment implements View.OnClickListener {
    public TextView openView;
    public TextView renameView;
    public TextView titleView;
    public TextView nameView;
    public TextView closeView;

    /**
     * Only title and filePath survive recreation; any other field of the rebuilt Material keeps
     * its default.
     */
    public Material material;
    public MaterialActionListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.material_action_dialog, container, false);
        openView = (TextView) view.findViewById(R.id.open_video);
        renameView = (TextView) view.findViewById(R.id.rename_path);
        titleView = (TextView) view.findViewById(R.id.open_path);
        nameView = (TextView) view.findViewById(R.id.title);
        closeView = (TextView) view.findViewById(R.id.close_button);

        view.findViewById(R.id.move_path).setOnClickListener(this);
        view.findViewById(R.id.delete_path).setOnClickListener(this);
        titleView.setOnClickListener(this);
        renameView.setOnClickListener(this);
        openView.setOnClickListener(this);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // material is set by the constructor, or by onCreate after a recreation.
        nameView.setText(material.title);

        return view;
    }

    @Override
    public void onClick(View v) {
        // delete_path, open_video, move_path and open_path dismiss before their callback and return;
        // the other handled ids dismiss after the switch.
        switch (v.getId()) {
            case R.id.delete_path:
                dismiss();
                if (listener != null)
                    listener.onOpenWith(material.filePath);
                return;
            case R.id.share_path:
                if (listener != null)
                    listener.onOpenWith(material.filePath);
                break;
            case R.id.open_video:
                dismiss();
                if (listener != null)
                    listener.onDeleteFile(material.filePath);
                return;
            case R.id.rename_path:
                if (listener != null)
                    listener.onShowPath(material.filePath);
                break;
            case R.id.move_path:
                dismiss();
                if (listener != null)
                    listener.onPlayFile(material.filePath);
                return;
            case R.id.open_path:
                dismiss();
                if (listener != null)
                    listener.onShareFile(material.filePath);
                return;
            // Unlisted ids return without dismissing or calling the listener; the close button
            // never reaches this, because it has its own listener.
            default:
                return;
        }
        // Reached only after share_path or rename_path, whose callbacks run while the sheet is
        // still showing.
        dismiss();
    }

    /**
     * Used when the dialog is created in code; the listener receives every action and may be null.
     */
    public MaterialActionDialog(Material material, MaterialActionListener listener) {
        this.material = material;
        this.listener = listener;
    }

    /**
     * The framework recreates the dialog with this after a turn of the screen or a restart; the
     * material's title and path come back from the saved state and the host activity listens.
     */
    public MaterialActionDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null bundle means a fresh start, where the constructor has already set material and
        // listener; only a recreated fragment rebuilds them here.
        if (savedInstanceState != null) {
            material = new Material();
            material.title = savedInstanceState.getString("title");
            material.filePath = savedInstanceState.getString("filePath");
            // The cast requires the host activity to implement MaterialActionListener; any other
            // host throws ClassCastException here.
            listener = (MaterialActionListener) getActivity();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys match those read in onCreate; material is read without a null check, so it must
        // be set by this point.
        outState.putString("title", material.title);
        outState.putString("filePath", material.filePath);
    }

    // ------------------------------------------------------------
    // 接口
    // ------------------------------------------------------------

    public interface MaterialActionListener {
        void onShareFile(String filePath);

        void onShowPath(String filePath);

        void onPlayFile(String filePath);

        void onOpenWith(String filePath);

        void onDeleteFile(String filePath);
    }
}
