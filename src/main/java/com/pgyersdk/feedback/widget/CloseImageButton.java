/*
 * Draws a round button with a black X. The constructor installs an oval background that switches
 * between two ShapeDrawables by state, and onDraw paints the X over whatever ImageButton draws.
 * onDraw reads the context stored by the constructor.
 */
package com.pgyersdk.feedback.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.widget.ImageButton;

import app.video2.DisplayUtils;

@SuppressLint("AppCompatCustomView")
public class CloseImageButton extends ImageButton {

    public Context context;

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.BLACK);
        mPaint.setStrokeWidth(2);
        mPaint.setStyle(Paint.Style.STROKE);
        int padding = DisplayUtils.dpToPx(context,10);
        // Both strokes use getHeight() for x as well as y. The X therefore fills a square the size
        // of the view's height, inset by padding on each side, and on a wider view it stays at the
        // left.
        canvas.drawLine(padding,padding,getHeight() - padding,getHeight() - padding,mPaint);
        canvas.drawLine(getHeight() - padding,padding,padding,getHeight() - padding,mPaint);
    }

    public CloseImageButton(Context context){
        super(context);
        this.context = context;

        OvalShape normalShape = new OvalShape();
        ShapeDrawable normalDrawable = new ShapeDrawable(normalShape);
        // This is the normal-state fill; the pressed drawable below uses the darker #e0e0e0.
        normalDrawable.getPaint().setColor(Color.parseColor("#f2f2f2"));
        normalDrawable.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        normalDrawable.setBounds(0,0,DisplayUtils.dpToPx(context,30),DisplayUtils.dpToPx(context,30));

        OvalShape pressedShape = new OvalShape();
        ShapeDrawable pressedDrawable = new ShapeDrawable(pressedShape);
        pressedDrawable.getPaint().setColor(Color.parseColor("#e0e0e0"));
        pressedDrawable.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        pressedDrawable.setBounds(0,0,DisplayUtils.dpToPx(context,30),DisplayUtils.dpToPx(context,30));

        ShapeDrawable localShapeDrawable3 = pressedDrawable;
        ShapeDrawable localShapeDrawable4 = normalDrawable;
        StateListDrawable localStateListDrawable = new StateListDrawable();
        // StateListDrawable uses the first entry whose states all match. The enabled+focused row
        // must stay above the plain enabled row, or focus would show the normal circle.
        localStateListDrawable.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, localShapeDrawable3);
        localStateListDrawable.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_focused}, localShapeDrawable3);
        localStateListDrawable.addState(new int[]{android.R.attr.state_enabled}, localShapeDrawable4);
        localStateListDrawable.addState(new int[]{android.R.attr.state_focused}, localShapeDrawable3);
        localStateListDrawable.addState(new int[]{android.R.attr.state_window_focused}, localShapeDrawable4);
        // The empty set matches any state and catches everything the rows above miss.
        localStateListDrawable.addState(new int[]{}, localShapeDrawable4);
        setBackgroundDrawable(localStateListDrawable);
    }
}
