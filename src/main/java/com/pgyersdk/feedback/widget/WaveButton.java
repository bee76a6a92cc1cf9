/*
 * Draws a button shaped as a speech bubble pointing left, with up to three gray arcs inside it.
 * The constructor (with level 3) and setLevel both call setBackground. That method wraps
 * drawArrowBubble in two custom Shapes that capture the level and differ only in fill color, then
 * installs them in a StateListDrawable. drawArrowBubble reads the button's size at draw time, so
 * the bubble follows resizing.
 */
package com.pgyersdk.feedback.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.Shape;
import android.widget.Button;

import app.video2.DisplayUtils;

public class WaveButton extends Button{
    public Shape normalShape;
    public Shape pressedShape;
    public Context context;
    /**
     * These strings are parsed with Color.parseColor on every draw of the background.
     */
    public String normalColor = "#f2f2f2";
    public String pressedColor = "#e0e0e0";


    public ShapeDrawable normalDrawable;

    public ShapeDrawable pressedDrawable;

    /**
     * This is an int overload, not View.setBackground(Drawable). Each Shape captures level, so a
     * new level needs new shapes, and that is why the method rebuilds everything.
     */
    private void setBackground(int level){

        normalShape = new Shape() {
            @Override
            public void draw(Canvas canvas, Paint paint) {
                drawArrowBubble(WaveButton.this,context,canvas,normalColor,level);
            }
        };
        normalDrawable = new ShapeDrawable(normalShape);
        // The shape's draw paints with its own Paint built from normalColor, so this drawable
        // paint setting does not decide the drawn color.
        normalDrawable.getPaint().setColor(Color.parseColor(normalColor));
        normalDrawable.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);

        pressedShape = new Shape() {
            @Override
            public void draw(Canvas canvas, Paint paint) {
                drawArrowBubble(WaveButton.this,context,canvas,pressedColor,level);
            }
        };

        pressedDrawable = new ShapeDrawable(pressedShape);
        pressedDrawable.getPaint().setColor(Color.parseColor(pressedColor));
        pressedDrawable.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);

        ShapeDrawable localShapeDrawable3 = pressedDrawable;
        ShapeDrawable localShapeDrawable4 = normalDrawable;
        StateListDrawable localStateListDrawable = new StateListDrawable();
        // The first full match wins: pressed or focused shows pressedColor, and the empty set at
        // the end catches every other state with normalColor.
        localStateListDrawable.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, localShapeDrawable3);
        localStateListDrawable.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_focused}, localShapeDrawable3);
        localStateListDrawable.addState(new int[]{android.R.attr.state_enabled}, localShapeDrawable4);
        localStateListDrawable.addState(new int[]{android.R.attr.state_focused}, localShapeDrawable3);
        localStateListDrawable.addState(new int[]{android.R.attr.state_window_focused}, localShapeDrawable4);
        localStateListDrawable.addState(new int[]{}, localShapeDrawable4);
        setBackgroundDrawable(localStateListDrawable);
    }

    public static void drawArrowBubble(WaveButton button,Context context, Canvas canvas,String color,int level){
        Paint paint = new Paint();
        Path path = new Path();

        // The triangle's tip is at the left edge at half height. Its base is dpToPx(context, 10)
        // in and spans dpToPx(context, 4) above and below the middle; with height 100 the tip is
        // at (0, 50).
        path.moveTo(0,button.getHeight() / 2);
        path.lineTo(DisplayUtils.dpToPx(context,10),button.getHeight() / 2 - DisplayUtils.dpToPx(context,4));
        path.lineTo(DisplayUtils.dpToPx(context,10),button.getHeight() / 2 + DisplayUtils.dpToPx(context,4));
        path.lineTo(0,button.getHeight() / 2);
        path.close();

        paint.setColor(Color.parseColor(color));

        canvas.drawPath(path,paint);


        // The body starts where the triangle's base ends, so the two shapes meet without a gap.
        canvas.drawRoundRect(new RectF(DisplayUtils.dpToPx(context,10), 0, button.getWidth(), button.getHeight()),  DisplayUtils.dpToPx(context,5), DisplayUtils.dpToPx(context,5), paint);

        Paint paint2 = new Paint();
        paint2.setAntiAlias(true);
        paint2.setStyle(Paint.Style.STROKE);
        paint2.setStrokeWidth(2);
        paint2.setColor(Color.GRAY);


        int arcWidth = DisplayUtils.dpToPx(context,5);
        // Each arc sweeps 60 degrees from -30, so it is centered on the rightward direction. Level
        // 1 draws the innermost box (inset dpToPx 8), level 2 adds the inset-4 box and level 3
        // adds the outermost one. Level 0 or below draws no arcs.
        if(level >= 1){
            canvas.drawArc(new RectF(DisplayUtils.dpToPx(context,8),DisplayUtils.dpToPx(context,8) +  arcWidth, button.getHeight() - arcWidth * 2 - DisplayUtils.dpToPx(context,8), button.getHeight() - arcWidth - DisplayUtils.dpToPx(context,8)), -30,60,false,paint2);
        }
        if(level >= 2){
            canvas.drawArc(new RectF(DisplayUtils.dpToPx(context,4),DisplayUtils.dpToPx(context,4) + arcWidth, button.getHeight() - arcWidth * 2 - DisplayUtils.dpToPx(context,4), button.getHeight() - arcWidth - DisplayUtils.dpToPx(context,4)), -30,60,false,paint2);
        }
        if(level >= 3){
            canvas.drawArc(new RectF(0,arcWidth, button.getHeight() - arcWidth * 2, button.getHeight() - arcWidth), -30,60,false,paint2);
        }
    }

    public void setLevel(int level){
        setBackground(level);
        // postInvalidate requests the redraw and may be called off the UI thread.
        postInvalidate();
    }
    public WaveButton(Context context){
        super(context);
        this.context = context;
        this.setPadding(DisplayUtils.dpToPx(context,20),0,0,0);
        setBackground(3);

        setTextSize(16.0F);
        // setPadding replaces all four sides, so the 20dp left padding set above is dropped. The
        // view ends with only dpToPx(context, 10) on the right.
        setPadding(0,0,DisplayUtils.dpToPx(context,10),0);
    }
}
