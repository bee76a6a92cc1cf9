/*
 * Paints a filled bar as this layout's background, with a small downward triangle hanging under
 * its bottom edge. The constructor stores the context and creates barPaint before it calls
 * setBottomBarColor. That method builds a custom Shape whose draw reads the view's current width
 * and height and fills both paths with barPaint. The same ShapeDrawable sits under every state of
 * the StateListDrawable, so pressing or focusing does not change the look.
 */
package com.pgyersdk.feedback.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.Shape;
import android.widget.LinearLayout;

import app.video2.DisplayUtils;

public class BottomBarLayout extends LinearLayout{
    /**
     * Read by the background Shape on every draw, so it must be set before the first draw.
     */
    public Context context;
    public Paint barPaint;

    /**
     * Recolors barPaint in place and installs a new background. The Shape fills with barPaint, not
     * with the paint argument it receives, so the drawn color comes from this method's first line.
     */
    public void setBottomBarColor(int color){
        barPaint.setColor(color);
        barPaint.setStyle(Paint.Style.FILL);

        ShapeDrawable localShapeDrawable1 = new ShapeDrawable(new Shape() {
            @Override
            public void draw(Canvas canvas, Paint paint) {
                Path path = new Path();
                Context context = BottomBarLayout.this.context;
                path.moveTo(0,0);
                path.lineTo(BottomBarLayout.this.getWidth(),0);
                // The bar stops DisplayUtils.dpToPx(context, 5) above the bottom, which leaves
                // that strip for the triangle.
                path.lineTo(BottomBarLayout.this.getWidth(),BottomBarLayout.this.getHeight() - DisplayUtils.dpToPx(context, 5));
                path.lineTo(0,BottomBarLayout.this.getHeight() - DisplayUtils.dpToPx(context, 5));
                canvas.drawPath(path,BottomBarLayout.this.barPaint);

                int px = context.getResources().getDisplayMetrics().widthPixels;

                // The triangle is placed from the screen width, not the view width. For example,
                // if dpToPx(context, 10) gives 30 on a 1080-px-wide screen, location is 180 - 30 =
                // 150.
                int location = px / 6 - DisplayUtils.dpToPx(context, 10);

                // 底部的小三角
                path = new Path();
                path.moveTo(location, BottomBarLayout.this.getHeight() - DisplayUtils.dpToPx(BottomBarLayout.this.context, 5));
                // The apex sits halfway across the triangle's base, on the view's bottom edge.
                path.lineTo(location + DisplayUtils.dpToPx(BottomBarLayout.this.context, 5), BottomBarLayout.this.getHeight());
                path.lineTo(location + DisplayUtils.dpToPx(BottomBarLayout.this.context, 10), BottomBarLayout.this.getHeight() - DisplayUtils.dpToPx(BottomBarLayout.this.context, 5));
                path.lineTo(location, BottomBarLayout.this.getHeight() - DisplayUtils.dpToPx(BottomBarLayout.this.context, 5));
                canvas.drawPath(path,BottomBarLayout.this.barPaint);
            }
        });
        localShapeDrawable1.getPaint().setColor(color);
        localShapeDrawable1.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        ShapeDrawable localShapeDrawable2 = localShapeDrawable1;
        ShapeDrawable localShapeDrawable3 = localShapeDrawable1;
        StateListDrawable localStateListDrawable = new StateListDrawable();
        localStateListDrawable.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, localShapeDrawable3);
        localStateListDrawable.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_focused}, localShapeDrawable3);
        localStateListDrawable.addState(new int[]{android.R.attr.state_enabled}, localShapeDrawable2);
        localStateListDrawable.addState(new int[]{android.R.attr.state_focused}, localShapeDrawable3);
        localStateListDrawable.addState(new int[]{android.R.attr.state_window_focused}, localShapeDrawable2);
        localStateListDrawable.addState(new int[]{}, localShapeDrawable2);
        setBackgroundDrawable(localStateListDrawable);
    }
    public BottomBarLayout(Context context,int color){
        super(context);
        this.context = context;

        barPaint = new Paint();
        setBottomBarColor(color);
    }
}
