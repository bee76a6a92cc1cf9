/*
 * Builds a Button with 16sp text on a rounded-rectangle background that darkens while pressed or
 * focused.
 */
package com.pgyersdk.feedback.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.TypedValue;
import android.widget.Button;

public class RoundButton extends Button
{
  public RoundButton(Context paramContext)
  {
    super(paramContext);
    // Every corner gets a 5dp radius; at density 2.0 that is 10px.
    int i = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.0F, paramContext.getResources().getDisplayMetrics());
    // The eight values are the x and y radii of the four outer corners, in the order
    // RoundRectShape expects. The same array serves both shapes.
    float[] arrayOfFloat = { i, i, i, i, i, i, i, i };
    // Null inset and inner radii make a solid shape with no hole.
    RoundRectShape localRoundRectShape = new RoundRectShape(arrayOfFloat, null, null);
    ShapeDrawable localShapeDrawable1 = new ShapeDrawable(localRoundRectShape);
    localShapeDrawable1.getPaint().setColor(Color.parseColor("#f2f2f2"));
    localShapeDrawable1.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
    RoundRectShape localRoundRectShape1 = new RoundRectShape(arrayOfFloat, null, null);
    ShapeDrawable localShapeDrawable2 = new ShapeDrawable(localRoundRectShape1);
    localShapeDrawable2.getPaint().setColor(Color.parseColor("#e0e0e0"));
    localShapeDrawable2.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
    ShapeDrawable localShapeDrawable3 = localShapeDrawable1;
    ShapeDrawable localShapeDrawable4 = localShapeDrawable2;
    StateListDrawable localStateListDrawable = new StateListDrawable();
    // The first match wins: pressed and then focused take #e0e0e0. The empty set catches every
    // other state and gives #f2f2f2.
    localStateListDrawable.addState(new int[]{android.R.attr.state_pressed}, localShapeDrawable4);
    localStateListDrawable.addState(new int[]{android.R.attr.state_focused}, localShapeDrawable4);
    localStateListDrawable.addState(new int[]{}, localShapeDrawable3);
    setBackgroundDrawable(localStateListDrawable);
    setTextSize(16.0F);
  }
}
