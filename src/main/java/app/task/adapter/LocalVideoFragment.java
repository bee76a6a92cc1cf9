/*
 * Shows the plain files of the app's external files directory as a three-column thumbnail grid
 * with a header. onViewCreated builds the adapter over paths and wires the tap, long-press and
 * operation-bar listeners. onResume calls loadFiles, which refills paths in place and refreshes
 * the grid. selectionMode and selected are shared state that the click listeners change and
 * ThumbnailAdapter reads on every bind, and the ad view from AdFragment lands in the adapter's
 * header layout through addContentView.
 */
package app.task.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrelin.screen.R;

import unnamed.OperationClickListener;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class LocalVideoFragment extends AdFragment {
    public BaseQuickAdapter<String, BaseViewHolder> adapter;
    /**
     * loadFiles refills this same list object, which is also the list handed to the adapter in
     * onViewCreated.
     */
    public List<String> paths = new ArrayList<>();
    public List<String> selected = new ArrayList<>();
    /**
     * False until a long press; the click listeners and the adapter branch on it.
     */
    public boolean selectionMode;
    
    // lists the plain files of the app's external files directory
    public final void loadFiles() {
        Activity activity = this.getActivity();
        File externalFilesDir = activity != null ? activity.getExternalFilesDir((String) null) : null;
        Intrinsics.checkNotNull(externalFilesDir);
        String absolutePath = externalFilesDir.getAbsolutePath();
        // listFiles returns null when the path is not a readable directory, and otherwise lists
        // entries in no guaranteed order.
        File[] files = (new File(absolutePath)).listFiles();
        List<String> list = null;
        // A null listing is logged and shows an empty grid.
        if (files == null) {
            Log.e("error", "空目录");
            list = new ArrayList<>();
        } else {
            list = new ArrayList<>();
            for(int i=0;i<files.length;i++){
                // Subdirectories are skipped; a directory holding clip.mp4 and a folder named
                // cache yields one path.
                if(!files[i].isDirectory()) {
                    list.add(files[i].getAbsolutePath());
                }
            }
        }
        // The list is cleared and refilled rather than replaced, so the adapter's reference to it
        // stays the one being shown.
        List localList = this.paths;
        if (localList != null) {
            localList.clear();
        }
        if (this.paths != null) {
            this.paths.addAll(list);
        }
    
        // Throws if loadFiles runs before onViewCreated has created the adapter; onResume comes
        // after onViewCreated, so the usual path finds it set.
        if (this.adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
    
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    
    }
    
    /**
     * Maps view ids to views found under the root; onDestroyView clears it so a recreated view is
     * not served views from the old one.
     */
    public HashMap viewCache;
    
    
    public void onDestroyView() {
        super.onDestroyView();
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    
    }
    
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The adapter is created here, before onActivityCreated starts the ad load, so
        // addContentView finds it set.
        adapter = new ThumbnailAdapter(
                this,
                2131427411,
                paths);
        adapter.setOnItemClickListener(new ItemClickListener(this));
        adapter.setOnItemLongClickListener(new ItemLongClickListener(this));
        RecyclerView recyclerView = (RecyclerView) this.getCachedView(R.id.recyclerview);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerview");
        recyclerView.setLayoutManager(new GridLayoutManager(this.getActivity(), 3));
        // This header becomes the header layout's first child, and an ad view added later goes
        // after it.
        View header = LayoutInflater.from(this.getActivity()).inflate(2131427432, null);
        adapter.addHeaderView(header);
        recyclerView = (RecyclerView) this.getCachedView(R.id.recyclerview);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerview");
        recyclerView.setAdapter(adapter);
        
        ((TextView)this.getCachedView(R.id.tvOperDeleteAll)).setOnClickListener(new OperationClickListener(0, this));
        ((TextView)this.getCachedView(R.id.tvOperExit)).setOnClickListener(new OperationClickListener(1, this));
        ((TextView)this.getCachedView(R.id.tvOperSelectAll)).setOnClickListener(new OperationClickListener(2, this));

        super.onViewCreated(view, savedInstanceState);
    }
    
    /**
     * Looks the id up in the cache and on a miss searches the root view and stores the result.
     * Without a root view it returns null and stores nothing, and a stored null counts as a miss,
     * so that search repeats on the next call.
     */
    public View getCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }
        
        return view;
    }
    
    public final BaseQuickAdapter<String, BaseViewHolder> getAdapter() {
        BaseQuickAdapter<String, BaseViewHolder> adapter;
        if (this.adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        adapter = this.adapter;
        return adapter;
    }
    
    /**
     * The container is not used as a parent, so the view is inflated detached.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = LayoutInflater.from(this.getContext()).inflate(2131427473, null);
        return view;
    }
    
    /**
     * Reloading on every resume picks up files written while the fragment was not resumed.
     */
    public void onResume() {
        super.onResume();
        this.loadFiles();
    }
    
    // adds the view to the adapter's header layout, creating that layout on first use
    public void addContentView(View view) {
        BaseQuickAdapter<String, BaseViewHolder> headerAdapter = this.adapter;
        if (this.adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        
        // First use creates a vertical layout that fills the width and wraps its height (-1 and
        // -2).
        if (headerAdapter.mHeaderLayout == null) {
            headerAdapter.mHeaderLayout = new LinearLayout(view.getContext());
            headerAdapter.mHeaderLayout.setOrientation(1);
            headerAdapter.mHeaderLayout.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        }
    
        int childCount = headerAdapter.mHeaderLayout.getChildCount();
        
        LinearLayout headerLayout = headerAdapter.mHeaderLayout;
        // Adding at the child count appends the view after any existing header views.
        headerLayout.addView(view, childCount);
        headerLayout = headerAdapter.mHeaderLayout;
        // Only the first child makes the header row appear, so only then is an insertion at
        // position 0 reported, or none while the empty view is showing. Here onViewCreated already
        // added one header, so the ad becomes the second child, no insertion is reported, and the
        // ad joins the existing header row.
        if (headerLayout.getChildCount() == 1) {
            int position = headerAdapter.getEmptyViewCount() == 1 ? -1 : 0;
            
            if (position != -1) {
                headerAdapter.notifyItemInserted(position);
            }
        }
    }
}
