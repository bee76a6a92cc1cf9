/*
 * Shows one image per entry of the videos list in a RecyclerView, each cell set to a fixed pixel
 * width. Holders are inflated from the item layout and sized once at creation, and binding only
 * hands the entry's path to Glide for the holder's image view.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalrelin.screen.R;
import com.zalrelin.screen.bean.VideoEditInfo;

import java.util.ArrayList;
import java.util.List;

public class ThumbnailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public LayoutInflater inflater;
    public Context context;
    public List<VideoEditInfo> videos=new ArrayList<>();
    public int itemWidth;
    public ThumbnailAdapter(Context context,int itemWidth) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.itemWidth=itemWidth;
    }

    @Override
    public int getItemCount() {
        return this.videos.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ThumbnailHolder thumbnailHolder = (ThumbnailHolder) holder;

        Glide.with(this.context).load("file://"+this.videos.get(position).path).into(thumbnailHolder.thumb);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ThumbnailHolder viewHolder;

        viewHolder = new ThumbnailHolder( inflater.inflate(R.layout.thumbnail_item_layout, parent, false));


        return viewHolder;
    }


    public final class ThumbnailHolder extends RecyclerView.ViewHolder {
        public ImageView thumb;


        public ThumbnailHolder(final View itemView) {
            super(itemView);


            this.thumb = itemView.findViewById(R.id.video_item_thumb);


            // The cast needs the image's parent in the item layout to be a LinearLayout; the width
            // is fixed here, so a later itemWidth change reaches only holders created afterwards.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.thumb.getLayoutParams();

            layoutParams.width=itemWidth;
            thumb.setLayoutParams(layoutParams);




        }


    }
}
