/*
 * Lets the user draw freehand strokes over an image. setImageBitmap keeps a mutable ARGB_8888 copy
 * of the image, plus a second bitmap made from that copy. Touch events record the previous and
 * current finger positions. Each onDraw strokes only the newest segment into the chosen bitmap and
 * then paints that bitmap at 0,0, so strokes build up in the bitmap rather than in the view.
 */
package com.pgyersdk.feedback.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.widget.ImageView;

@SuppressLint({"AppCompatCustomView"})
public class SketchView
  extends ImageView
{
  public Paint paint = null;
  
  //原始图片
  public Bitmap baseBitmap = null;
  
  //涂层图片
  public Bitmap overlayBitmap = null;
  
  public float currentX = 0.0F; // 结束的X坐标
  public float currentY = 0.0F; // 结束的Y坐标
  
  public float lastX = 0.0F; // 开始的X坐标
  public float lastY = 0.0F; // 开始的Y坐标
  
  public boolean drawing = true;
  // When true, onDraw strokes onto and shows baseBitmap instead of overlayBitmap. Each ACTION_DOWN
  // resets it to false.
  public boolean drawOnBase = false;

  public int strokeColor = Color.RED;
  public float strokeWidth = 4;

  @Override
  @SuppressLint({"DrawAllocation"})
  public void onDraw(Canvas canvas)
  {
      super.onDraw(canvas);
      // If no image is set, or recycleBitmaps has dropped the bitmaps, only the ImageView's own
      // drawing appears.
      if(overlayBitmap == null){
          return;
      }

      Canvas localCanvas;
      if (drawOnBase) {
          localCanvas = new Canvas(baseBitmap);
      }else{
          localCanvas = new Canvas(overlayBitmap);
      }

      paint = new Paint();
      paint.setStyle(Paint.Style.STROKE);
      paint.setAntiAlias(true);
      paint.setColor(strokeColor);
      paint.setStrokeWidth(strokeWidth);

      if(drawing) {
          Path localPath = new Path();
          localPath.moveTo(lastX, lastY);
          // With the control point equal to the start, the curve is a straight segment from the
          // last point to the current one. Copying current into last makes the next segment
          // continue from here.
          localPath.quadTo(lastX, lastY, currentX, currentY);
          localCanvas.drawPath(localPath, paint);
          lastX = currentX;
          lastY = currentY;
      }

      Bitmap bitmap = drawOnBase?baseBitmap:overlayBitmap;

      // The bitmap is drawn at 0,0 with no scaling, on top of what the ImageView drew.
      canvas.drawBitmap(bitmap, 0, 0, null);
  }

  public SketchView(Context context){
      super(context);
      this.setScaleType(ScaleType.FIT_XY);
  }

  public void recycleBitmaps(){
      if(baseBitmap != null && !baseBitmap.isRecycled()){
          baseBitmap = null;
      }
      if(overlayBitmap != null && !overlayBitmap.isRecycled()){
          overlayBitmap = null;
      }
  }

  @Override
  public boolean onTouchEvent(MotionEvent paramMotionEvent) {
      if(paramMotionEvent.getAction() == MotionEvent.ACTION_DOWN){
          this.lastX = paramMotionEvent.getX();
          this.lastY = paramMotionEvent.getY();
          // A touch-down only sets the start point; nothing is drawn until the first move.
          this.drawing = false;
          this.drawOnBase = false;
      }else if(paramMotionEvent.getAction() == MotionEvent.ACTION_MOVE){
        this.drawing = true;
        this.currentX = paramMotionEvent.getX();
        this.currentY = paramMotionEvent.getY();
      }else if(paramMotionEvent.getAction() == MotionEvent.ACTION_UP || paramMotionEvent.getAction() == MotionEvent.ACTION_CANCEL){
          this.drawing = false;
          return true;
      }else{
        return super.onTouchEvent(paramMotionEvent);
      }
    invalidate();
    return true;
  }

  // Color.parseColor throws IllegalArgumentException for a string it cannot parse. The new color
  // applies from the next onDraw, which rebuilds the Paint.
  public void setColor(String colorStr) {
      strokeColor = Color.parseColor(colorStr);
  }
  
  @Override
  public void setImageBitmap(Bitmap bitmap) {
    super.setImageBitmap(bitmap);
    if(bitmap == null){
      return;
    }
    baseBitmap = Bitmap.createBitmap(bitmap);
    baseBitmap = baseBitmap.copy(Bitmap.Config.ARGB_8888,true);
    overlayBitmap = Bitmap.createBitmap(baseBitmap);
    setDrawingCacheEnabled(true);
  }
  
  public void setstyle(float size)
  {
    strokeWidth = size;
  }
}
