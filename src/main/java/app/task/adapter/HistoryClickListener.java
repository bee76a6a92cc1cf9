package app.task.adapter;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.ui.VideoActionDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalrelin.screen.R;
import com.zalrelin.screen.dao.database.Video;

/**
 * Child clicks on a history row: the menu icon opens the operation dialog for that video, and any
 * other child view goes to onPlayPath with the video's local file path.
 */
public final class HistoryClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    public final VideoListFragment history;

    public HistoryClickListener(VideoListFragment history) {
        this.history = history;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Integer id = view != null ? view.getId() : null;
        if (id != null && id == R.id.imgMenu) {
            // When videos is null, the dialog still opens, but with a null video.
            Video video = history.videos != null ? history.videos.get(position) : null;
            DialogFragment dialog = new VideoActionDialog(video, history);
            FragmentManager fragmentManager = history.getActivity() != null ? history.getActivity().getSupportFragmentManager() : null;
            dialog.show(fragmentManager, "add_photo_dialog_fragment");
        } else {
            // Any child id other than the menu icon ends up here, so a new clickable child would
            // also reach onPlayPath.
            String path = history.videos.get(position).mLocalPath;
            history.onPlayPath(path);
        }
    }
}
