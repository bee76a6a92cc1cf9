/*
 * Click handler that starts a recording after an on-screen countdown. When the service reports a
 * connection, a CountDownTimer shows the remaining seconds while the floating view stays hidden.
 * On finish it restores the view, sets the static recording flag, starts the recorder and
 * broadcasts a UI refresh. It then starts a one-second Timer that counts elapsed seconds only
 * while not paused. Without a connection it clears the recording flag and shows a toast instead.
 */
package app.recording.ui.listener;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Toast;

import app.video.RecordingUtil;
import app.video2.ToastHelper;
import com.zalrelin.screen.R;
import com.zalrelin.screen.video.service.recording.RecordingControllerService;

import java.util.Timer;
import java.util.TimerTask;

public class StartRecordingClickListener implements View.OnClickListener {

    public final RecordingControllerService service;

    public StartRecordingClickListener(RecordingControllerService service) {
        this.service = service;
    }

    @Override
    public void onClick(View view) {
        service.setMenuVisibility(View.GONE);

        if (RecordingControllerService.serviceConnected) {
            service.countdownView.setVisibility(View.VISIBLE);
            // The duration is the configured countdown plus one second, in milliseconds; e.g. a
            // setting of 3 gives 4000 ms with a tick every 1000 ms, each showing whole seconds
            // left by integer division.
            CountDownTimer countDownTimer = new CountDownTimer((RecordingUtil.getCountdownSeconds(service.getApplication()) + 1) * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // This runs on every tick, so the floating view stays hidden throughout the
                    // countdown until onFinish shows it again.
                    RecordingControllerService.setViewVisibility(service, service.floatView, View.GONE);
                    service.countdownText.setText(new StringBuilder("").append(millisUntilFinished / 1000).toString());
                }

                @Override
                public void onFinish() {
                    service.countdownView.setVisibility(View.GONE);
                    service.floatView.setVisibility(View.VISIBLE);
                    RecordingControllerService.recording = true;
                    // Clearing paused lets the elapsed-seconds task below count from its first
                    // run, even if a previous session ended paused.
                    service.paused = false;
                    service.recorder.startRecording();
                    new ToastHelper().show(service.getString(R.string.tap_to_stop), Toast.LENGTH_LONG, service.getApplicationContext());

                    // 通知界面刷新
                    Intent intent = new Intent("com.zalrelin.screen.ui.record");
                    intent.putExtra("broad_command", "refresh");
                    service.sendBroadcast(intent);

                    // 显示计时器
                    try {
                        // A failure while reading the show-timer setting is treated as false, so
                        // the timer view stays hidden.
                        service.showTimer = RecordingUtil.isShowTimeCount(service);
                    } catch (Exception e) {
                        service.showTimer = false;
                    }
                    if (service.showTimer) {
                        service.timerView.setVisibility(View.VISIBLE);
                    }
                    // The Timer is kept on the service so the stop handler can cancel it; its task
                    // runs on the Timer's own thread, first after 1 s and then every 1 s.
                    service.timer = new Timer();
                    service.timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // Paused seconds are skipped, so seconds grows only while the recorder
                            // is running.
                            if (!service.paused) {
                                service.seconds++;
                                RecordingControllerService.updateTimer(service);
                            }
                        }
                    }, 1000, 1000);
                }
            };
            countDownTimer.start();
        } else {
            // Without a connection nothing is started; the flag is forced to false and a toast
            // explains why.
            RecordingControllerService.recording = false;
            new ToastHelper().show("Recording Service connection has not been established", Toast.LENGTH_LONG, service.getApplicationContext());
        }
    }
}
