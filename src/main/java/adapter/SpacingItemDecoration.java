package adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adds left padding to the first item only; the last item gets right padding only when the list
 * has more than 10 items.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
   public int spacing;
   public int itemCount;

   public SpacingItemDecoration(int spacing, int itemCount) {
      this.spacing = spacing;
      this.itemCount=itemCount;
   }

   @Override
   public void getItemOffsets(Rect outRect, View view,
                              RecyclerView parent, RecyclerView.State state) {
      // Left spacing only before the first item
      int pos = parent.getChildAdapterPosition(view);

      if (pos == 0) {
         // first position
         outRect.left = spacing;
      } else {
         // In lists of more than 10 items the last one gets spacing on its right
         if(itemCount>10&&pos==itemCount-1){
            outRect.left = 0;
            outRect.right = spacing;
            return;
         }
         outRect.left = 0;
      }

      // Every other position ends up with zero left and right offsets.
      outRect.right = 0;
   }
}
