/*
 * Renders a translucent rounded panel with a caption from StringTable at the bottom. When level is
 * -1 the panel shows a large countdown number; otherwise it shows a microphone with up to seven
 * volume bars. The constructor reads the screen density once to pick a dpiBucket, and onDraw uses
 * the bucket only to size the caption. Callers push new values through setLevelAndCount, which
 * triggers a redraw.
 */
package com.pgyersdk.feedback.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import app.video2.DisplayUtils;
import common.utils.text.StringTable;

public class CountBubbleView extends View{
    public Context context;
    /**
     * A level of -1 switches onDraw to the countdown number. Any other value shows the microphone
     * with min(level, 7) bars, and no bars for level 0 or below.
     */
    public int level = 0;
    public int count = 10;
    public String dpiBucket;
    public CountBubbleView(Context context){
        super(context);
        this.context = context;

        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        String screenInfo = dm.widthPixels+"*"+dm.heightPixels+"|"+String.valueOf(dm.density)+"|"+String.valueOf(dm.densityDpi);

        // Index 2 of the "|"-split string is densityDpi, so this reads dm.densityDpi back as an
        // int.
        int d = Integer.valueOf(screenInfo.split("\\|")[2]);

        // Boundaries: 160 and 240 fall in hdpi, 320 in xhdpi, and 480 in xxhdpi. For example,
        // densityDpi 420 gives xxhdpi.
        if(d < 160){
            dpiBucket = "mdpi";
        }else if(d >= 160 && d <= 240){
            dpiBucket = "hdpi";
        }else if(d > 240 && d <= 320){
            dpiBucket = "xhdpi";
        }else if(d > 320 && d <= 480){
            dpiBucket = "xxhdpi";
        }else{
            dpiBucket = "xxxhdpi";
        }

    }

    public void setLevelAndCount(int _level, int _count){
        this.level = _level;
        this.count = _count;
        // postInvalidate may be called from a thread other than the UI thread.
        postInvalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint bgp = new Paint();
        bgp.setColor(Color.parseColor("#5f000000"));
        Paint micp = new Paint();
        micp.setColor(Color.WHITE);
        micp.setStyle(Paint.Style.STROKE);   //除边线外内部是空的
        micp.setStrokeWidth(2);
        micp.setAntiAlias(true);

        int smallPadding = DisplayUtils.dpToPx(context,15);
        int top = smallPadding;
        int leftPadding = DisplayUtils.dpToPx(context,18);
        int leftPadding2 = DisplayUtils.dpToPx(context,13);

        RectF micRect = new RectF(0 - DisplayUtils.dpToPx(context,leftPadding), top, getHeight() - smallPadding * 2 - leftPadding , getHeight() - smallPadding);

        // The panel covers the whole view with corners of dpToPx(context, 10). It is drawn first
        // so the icon and text sit on top.
        canvas.drawRoundRect(new RectF(0,0,getWidth(),getHeight()),  DisplayUtils.dpToPx(context,10), DisplayUtils.dpToPx(context,10), bgp);

        if(level != -1){

            Paint redDotPaint = new Paint();
            redDotPaint.setColor(Color.WHITE);
            redDotPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            redDotPaint.setStrokeWidth(2);
            redDotPaint.setAntiAlias(true);


            // This is the filled capsule of the microphone head; the open arc, stem and foot below
            // are stroked with micp.
            canvas.drawRoundRect(new RectF(leftPadding, top, leftPadding + DisplayUtils.dpToPx(context,10), top + DisplayUtils.dpToPx(context,24)), DisplayUtils.dpToPx(context,5), DisplayUtils.dpToPx(context,5), redDotPaint);

            canvas.drawArc(new RectF(leftPadding2,DisplayUtils.dpToPx(context,25),leftPadding2 + DisplayUtils.dpToPx(context,20),DisplayUtils.dpToPx(context,45)), 0,180,false,micp);
            canvas.drawLine(DisplayUtils.dpToPx(context,23),DisplayUtils.dpToPx(context,45),DisplayUtils.dpToPx(context,23),DisplayUtils.dpToPx(context,53),micp);
            canvas.drawLine(DisplayUtils.dpToPx(context,18),DisplayUtils.dpToPx(context,53),DisplayUtils.dpToPx(context,28),DisplayUtils.dpToPx(context,53),micp);

            int gap = DisplayUtils.dpToPx(context,6);
            int volumeStartX = DisplayUtils.dpToPx(context,5);
            int levelGap = DisplayUtils.dpToPx(context,2.5f);
            int startX = DisplayUtils.dpToPx(context,35);
            // 音量格，最多7格，逐格加长
            for(int i=0;i<level && i<7;i++){
                // Bar i is drawn i gaps above the 53 line and is i levelGaps longer than bar 0.
                // Bar 0 runs from volumeStartX + startX to volumeStartX + dpToPx(40). With level
                // 3, bars 0 to 2 appear, each higher and longer than the last.
                canvas.drawLine(volumeStartX + startX, DisplayUtils.dpToPx(context,53) - i * gap, volumeStartX + DisplayUtils.dpToPx(context,35 + 5) + i * levelGap, DisplayUtils.dpToPx(context,53) - i*gap, micp);
            }

        }else{
            Paint textPaint = new Paint();
            textPaint.setColor(Color.WHITE);
            textPaint.setTextSize(80);
            String tips = ""+count+"";

            // A negative count shows as 0, and the field itself is clamped so later draws also
            // start from 0.
            if(count <=0){
                 tips = "0";
                 count = 0;
            }
            float tipsWidth = textPaint.measureText(tips);

            //文本是画在水平线上方的
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            //计算文字高度
            float fontHeight=fontMetrics.bottom-fontMetrics.top;
            //计算文字baseline
            float textBaseX= (getHeight() - fontHeight) /2 + fontMetrics.bottom;

            // The number is centered horizontally from its measured width. Its baseline is the
            // height minus the centered-baseline offset, raised by another dpToPx(context, 5).
            canvas.drawText(tips,(getWidth()-tipsWidth)/2,getHeight()-textBaseX - DisplayUtils.dpToPx(context,5),textPaint);

        }

        Paint textPaint = new Paint();


        // The caption size in pixels follows the density bucket: 13 for mdpi, 14 for hdpi and 17
        // for every higher bucket.
        if("mdpi".equals(dpiBucket)){
            textPaint.setTextSize(13);
        }else if("hdpi".equals(dpiBucket)){
            textPaint.setTextSize(14);
        }else{
            textPaint.setTextSize(17);
        }
        textPaint.setColor(Color.WHITE);

        String tips = StringTable.get(1076);
        float tipsWidth = textPaint.measureText(tips);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        //计算文字高度
        float fontHeight=fontMetrics.bottom-fontMetrics.top;
        //计算文字baseline
        float textBaseX= getHeight() - fontHeight + DisplayUtils.dpToPx(context,2);

        canvas.drawText(tips,(getWidth()-tipsWidth)/2,textBaseX,textPaint);
    }
}
