/*
 * Bottom sheet that shows the items VideoFormats returns for the given category in a five-column
 * grid. It reports the tapped item's name to the listener and then closes. The list is built again
 * on each view creation. The adapter starts empty and receives the list through setNewData after
 * it is attached.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrelin.screen.R;
import com.zalrelin.screen.bean.NewItem;

import app.video.formats.VideoFormats;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class NewItemPickerDialog extends BottomSheetDialogFragment {


    public RecyclerView list;
    public OnNewItemSelectedListener listener;
    /**
     * Passed unchanged to VideoFormats.getFormatsByType each time the view is created.
     */
    public String category;

    public NewItemPickerDialog(String name, String category, OnNewItemSelectedListener listener) {
        this.category = category;
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.new_item_picker_dialog, container, false);
        list = view.findViewById(R.id.list);
        list.setLayoutManager(new GridLayoutManager(getContext(), 5));
        // The click handler indexes this same list, so positions match only as long as the adapter
        // is not given other data.
        final List<NewItem> data = new ArrayList<>();
        data.addAll(VideoFormats.getFormatsByType(this.category));
        // 包装适配器
        BaseQuickAdapter adapter = new BaseQuickAdapter(R.layout.new_item, null) {

            @Override
            public void convert(BaseViewHolder helper, Object o) {
                NewItem item = (NewItem) o;
                if (helper != null) {
                    // A null name shows as an empty label rather than the text "null".
                    helper.setText(R.id.name, item.getName() == null ? "" : item.getName());

                    // Rows are reused, so the star is hidden again for an item that is not new.
                    helper.getView(R.id.new_star).setVisibility(item.isNew() ? View.VISIBLE : View.GONE);
                }
            }
        };
        // listener is called without a null check, so it must be set before an item is tapped; the
        // sheet dismisses after the callback.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                listener.onNewItemSelected(data.get(position).getName());
                dismiss();
            }
        });
        list.setAdapter(adapter);
        // 数据
        adapter.setNewData(data);
        return view;
    }

    // ------------------------------------------------------------
    // 接口
    // ------------------------------------------------------------

    public interface OnNewItemSelectedListener {
        void onNewItemSelected(String chosenResolution);
    }
}
