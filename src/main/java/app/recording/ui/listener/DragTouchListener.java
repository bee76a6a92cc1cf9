/*
 * Touch handler that lets the user drag the service's floating window, snaps it to the nearer side
 * edge on release, and treats a near-stationary touch as a tap that toggles the menu. ACTION_DOWN
 * records the window position and the raw touch point. ACTION_MOVE and ACTION_UP offset the window
 * by the finger's raw movement from that point and push the new layout through the service's
 * window manager.
 */
package app.recording.ui.listener;

import android.view.MotionEvent;
import android.view.View;

import com.zalrelin.screen.R;
import com.zalrelin.screen.video.service.recording.RecordingControllerService;

public class DragTouchListener implements View.OnTouchListener {

    public final RecordingControllerService service;
    /**
     * Window position and raw touch coordinates captured at ACTION_DOWN (startRawY is declared at
     * the end of the class); later events measure movement from them.
     */
    public int startX;
    public int startY;
    public float startRawX;

    public DragTouchListener(RecordingControllerService service) {
        this.service = service;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = service.layoutParams.x;
                startY = service.layoutParams.y;
                startRawX = event.getRawX();
                startRawY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Screen-relative raw coordinates keep the offset independent of the moving view;
                // e.g. start x 100 and a finger moving from rawX 300 to 350 gives x 150.
                service.layoutParams.x = (int) (event.getRawX() - startRawX) + startX;
                service.layoutParams.y = (int) (event.getRawY() - startRawY) + startY;
                service.windowManager.updateViewLayout(service.floatView, service.layoutParams);
                return true;
            case MotionEvent.ACTION_UP:
                // 松手后贴到屏幕左边或右边
                if (event.getRawX() < service.screenWidth / 2) {
                    service.layoutParams.x = 0;
                } else {
                    service.layoutParams.x = service.screenWidth;
                }
                service.layoutParams.y = (int) (event.getRawY() - startRawY) + startY;
                service.windowManager.updateViewLayout(service.floatView, service.layoutParams);
                // 移动很小时当作点击，切换菜单
                if (Math.abs((int) (event.getRawX() - startRawX)) < 20 && Math.abs((int) (event.getRawY() - startRawY)) < 20) {
                    // A GONE arrow image is read as the menu being closed, so the tap opens it;
                    // otherwise the tap closes it.
                    boolean arrowIsHide = service.floatView == null || service.floatView.findViewById(R.id.arrowImage).getVisibility() == View.GONE;
                    if (arrowIsHide) {
                        service.setMenuVisibility(View.VISIBLE);
                    } else {
                        service.setMenuVisibility(View.GONE);
                    }
                }
                return true;
            default:
                break;
        }
        // Other actions are not consumed and fall through to the view's default handling.
        return false;
    }

    public float startRawY;
}
