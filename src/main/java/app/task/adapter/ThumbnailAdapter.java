/*
 * Binds each file path of the local grid to a cell: a Glide-loaded thumbnail of the file, the file
 * name as its label, and a checkbox that appears only in selection mode and is checked from the
 * fragment's selected list. It reads selectionMode and selected from the fragment on each bind, so
 * the fragment has to rebind cells after changing them.
 */
package app.task.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrelin.screen.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.List;

public final class ThumbnailAdapter extends BaseQuickAdapter {
    public final LocalVideoFragment fragment;
    
    public void convert(BaseViewHolder helper, Object item) {
        String uri = (String) item;
        Intrinsics.checkNotNullParameter(helper, "helper");
        ImageView ivThumb = (ImageView) helper.getView(R.id.iv_thumb);
        CheckBox checkBox = (CheckBox) helper.getView(R.id.checkbox);
        // Outside selection mode the checkbox is GONE and takes no space in the cell.
        if (this.fragment.selectionMode) {
            Intrinsics.checkNotNullExpressionValue(checkBox, "checkbox");
            checkBox.setChecked(fragment.selected.contains(String.valueOf(uri)));
            checkBox.setVisibility(View.VISIBLE);
        } else {
            Intrinsics.checkNotNullExpressionValue(checkBox, "checkbox");
            checkBox.setVisibility(View.GONE);
        }
        
        // A detached fragment has no context, and the thumbnail load is then skipped.
        Context context = fragment.getContext();
        if(context != null) {
            Glide.with(context).load(uri).into(ivThumb);
        }
    
        String name;
    
        // show only the file name: cut at the last slash, then drop that slash
        if (uri != null) {
            // For /sdcard/files/clip.mp4 the search backward from the last index finds the last
            // slash and the substring is /clip.mp4; paths from loadFiles are absolute, so they
            // contain a slash.
            String fileName = uri.substring(StringsKt.lastIndexOf(uri, "/", StringsKt.getLastIndex(uri), false));
            Intrinsics.checkNotNullExpressionValue(fileName, "(this as java.lang.String).substring(startIndex)");
            String oldValue = "/";
            String newValue = "";
            Intrinsics.checkNotNullParameter(fileName, "$this$replaceFirst");
            Intrinsics.checkNotNullParameter(oldValue, "oldValue");
            Intrinsics.checkNotNullParameter(newValue, "newValue");
            // The first slash is at index 0 and is removed, turning /clip.mp4 into clip.mp4.
            int start = StringsKt.indexOf((CharSequence) fileName, oldValue, 0, false);
            if (start >= 0) {
                int end = start + 1;
                Intrinsics.checkNotNullParameter(fileName, "$this$replaceRange");
                Intrinsics.checkNotNullParameter(newValue, "replacement");
                if (end < start) {
                    throw new IndexOutOfBoundsException("End index (" + end + ") is less than start index (" + start + ").");
                }
                StringBuilder builder = (new StringBuilder()).append(fileName, 0, start);
                Intrinsics.checkNotNullExpressionValue(builder, "this.append(value, startIndex, endIndex)");
                builder.append((CharSequence) newValue);
                builder.append(fileName, end, fileName.length());
                Intrinsics.checkNotNullExpressionValue(builder, "this.append(value, startIndex, endIndex)");
                fileName = builder.toString();
            }
            name = fileName;
        } else {
            // A null item leaves the label with null text.
            name = null;
        }
    
        helper.setText(R.id.tv_name, name);
    }
    
    public ThumbnailAdapter(LocalVideoFragment localVideoFragment, int layoutResId, List data) {
        super(layoutResId, data);
        this.fragment = localVideoFragment;
    }
}
