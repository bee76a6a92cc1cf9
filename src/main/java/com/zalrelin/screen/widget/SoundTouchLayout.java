/*
 * Shows a horizontal row of voice presets above two text fields, and turns a tap on a preset into
 * tempo and pitch values. The constructor inflates the layout, builds the preset list once with
 * getList and hands it to the adapter. The click listener indexes into that same list, copies the
 * preset's tempo and pitch into the fields and the two text boxes, records it as select and
 * redraws every row. Each row's convert call compares its preset with select by name to decide its
 * highlight. Callers read the final values through getText1 and getText2, which differ from tempo
 * and pitch if the user edits the boxes.
 */
package com.zalrelin.screen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrelin.screen.R;
import com.zalrelin.screen.bean.SoundTouch;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public final class SoundTouchLayout extends LinearLayout {
    public EditText edit1;
    public EditText edit2;
    public BaseQuickAdapter<SoundTouch, BaseViewHolder> adapter;
    /**
     * Both stay NaN until the first preset tap, so NaN means no preset has been chosen yet.
     */
    public float tempo = Float.NaN;
    public float pitch = Float.NaN;


    /**
     * The highlighted preset, null until the first tap.
     */
    public SoundTouch select;

    public  SoundTouchLayout(Context context, AttributeSet attrs) {
        super(context,attrs);
        View view =  LayoutInflater.from(context).inflate(R.layout.layout_sound_touch,this);
        edit1 = view.findViewById(R.id.test1);
        edit2 = view.findViewById(R.id.test2);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        // item layout of one voice preset
        adapter = new BaseQuickAdapter<SoundTouch, BaseViewHolder>(R.layout.item_sound_touch, null) {
            @Override
            public void convert(BaseViewHolder holder, SoundTouch soundTouch) {
                // Fills in the name and icon, then sets or clears the highlight. The clear branch
                // is needed because rows are recycled and may still carry an earlier selection's
                // background.
                if (holder != null) {
                    holder.setText(R.id.tv_sound_name, soundTouch.getName());
                }
                if (holder != null) {
                    holder.setImageResource(R.id.iv_sound_icon,soundTouch.getDrawable());
                }
                LinearLayout linearLayout = null;
                if (holder != null) {
                    linearLayout = (LinearLayout) holder.getView(R.id.ll_sound_item);
                }
                // Names are compared rather than objects, because getList builds new SoundTouch
                // instances on every call, so a preset from another call still matches.
                if ( getSelect() != null && soundTouch.getName().equals(getSelect().getName())) {
                    if (linearLayout != null) {
                        // background of the selected preset
                        linearLayout.setBackground(getResources().getDrawable(R.color.sound_select_bg));
                    }
                }else{
                    if (linearLayout != null) {
                        linearLayout.setBackground(null);
                    }
                }
            }
        };
        recyclerView.setAdapter(adapter);
        // Orientation 0 is horizontal in LinearLayoutManager, and false keeps items in normal, not
        // reversed, order.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, 0, false));
        // Kept final so the click listener can look up the tapped preset by adapter position in
        // this same list.
        final List<SoundTouch> items =getList();
        if (adapter != null) {
            adapter.setNewData(items);
        }
        if (adapter != null) {
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    // Both values are stored first so the text boxes below can read them back
                    // through the getters; for example, a tempo of 1.0 shows as "1.0".
                    setTempo(items.get(i).getTempo());
                    setPitch(items.get(i).getPitch());
                    getEdit1().setText(new StringBuilder("").append(getTempo()).toString());
                    getEdit2().setText(new StringBuilder("").append(getPitch()).toString());
                    // Every row is rebound, not just the old and new ones, so the highlight leaves
                    // the previous preset.
                    setSelect(items.get(i));
                    baseQuickAdapter.notifyDataSetChanged();
                }
            });
        }


    }
    /**
     * Builds a fresh list on each call; arguments are name, pitch, tempo and icon in that order,
     * so changing the order here changes which value lands in which field.
     */
    public final List<SoundTouch> getList() {
        List<SoundTouch> arrayList = new ArrayList<SoundTouch>();
        SoundTouch soundTouch =new SoundTouch(getContext().getString(R.string.item_nvsheng),6.0f,1.0f,R.drawable.ic_voice_nvsheng);
        arrayList.add(soundTouch);
        SoundTouch soundTouch2 = new SoundTouch(getContext().getString(R.string.item_luoli),12.0f,1.0f,R.drawable.ic_voice_luoli);
        arrayList.add(soundTouch2);
        SoundTouch soundTouch3 = new SoundTouch(getContext().getString(R.string.item_laoren), -3.0f, -25.0f,R.drawable.ic_voice_laoren);
        arrayList.add(soundTouch3);
        SoundTouch soundTouch4 = new SoundTouch(getContext().getString(R.string.item_machine), -9.0f, -20.0f,R.drawable.ic_voice_machine);
        arrayList.add(soundTouch4);
        SoundTouch soundTouch5 = new SoundTouch(getContext().getString(R.string.item_xiaohuangren), 9.0f, 50.0f,R.drawable.ic_voice_xiaohuangren);
        arrayList.add(soundTouch5);
        SoundTouch soundTouch6 = new SoundTouch(getContext().getString(R.string.item_nanren), -6.0f, 1.0f,R.drawable.ic_voice_nanren);
        arrayList.add(soundTouch6);
        return arrayList;
    }

    public final String getText1() {
        // Returns whatever the box holds now, whether a preset tap set it or the user typed it, as
        // raw text with no parsing.
        return edit1.getText().toString();
    }

    public final String getText2() {
        return edit2.getText().toString();
    }
    /**
     * Replaces the reference that getText1 reads, and the click listener writes through getEdit1,
     * so both follow the new box.
     */
    public final void setEdit1(EditText editText) {
        this.edit1 = editText;
    }
    public final void setEdit2(EditText editText) {
        this.edit2 = editText;
    }

    public final BaseQuickAdapter<SoundTouch, BaseViewHolder> getAdapter() {
        return adapter;
    }

    /**
     * Only the field changes; the RecyclerView keeps the adapter set in the constructor.
     */
    public final void setAdapter(BaseQuickAdapter<SoundTouch, BaseViewHolder> adapter) {
        this.adapter = adapter;
    }


    public final void setTempo(float f) {
        this.tempo = f;
    }

    public final void setPitch(float f) {
        this.pitch = f;
    }
    public final SoundTouch getSelect() {
        return select;
    }

    public final void setSelect(SoundTouch soundTouch) {
        this.select = soundTouch;
    }

    public final EditText getEdit1() {
        return this.edit1;
    }

    public final EditText getEdit2() {
        return this.edit2;
    }

    public final float getTempo() {
        return this.tempo;
    }
    public final float getPitch() {
        return this.pitch;
    }



}
