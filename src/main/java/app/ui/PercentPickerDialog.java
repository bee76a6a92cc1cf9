/*
 * Bottom sheet that lets the user take a percentage of a size. The amount is formatted once, in
 * the constructor. On confirm, the selected wheel percentage is applied to the number in that
 * text. The result goes back with two decimals and the text's non-numeric suffix, and then the
 * sheet closes.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zalrelin.screen.R;
import com.zalrelin.screen.wheel.WheelItemView;

import h.b0.CommonUtils;

import i.f.a.wheel.TextWheelItem;

public class PercentPickerDialog extends BottomSheetDialogFragment {

    public WheelItemView percentWheel;
    public TextView confirmButton;
    public String amount;

    public OnPercentSelectedListener listener;

    public PercentPickerDialog(String amount, OnPercentSelectedListener listener) {
        this.amount = CommonUtils.formatFileSize(amount);
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.percent_picker_dialog, container, false);
        percentWheel = view.findViewById(R.id.percent_wheel);
        confirmButton = view.findViewById(R.id.percent_confirm);
        // 设置滚动的选择器
        final TextWheelItem[] items = new TextWheelItem[9];
        for (int i = 0; i < 9; i++) {
            items[i] = new TextWheelItem(String.valueOf(100 - (i + 1) * 10) + "%");
        }
        percentWheel.setItems(items);
        // 选择监听器
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String percent = items[percentWheel.getSelectedIndex()].text;
                // Example: with "50%" picked and the amount "200.00MB", per = 50, toNums gives
                // {"200.00", "MB"}, total = 50 × 200 / 100 = 100, and the listener gets
                // "100.00MB".
                double per = Double.parseDouble(percent.replace("%", ""));
                String[] numSet = toNums(amount);
                double amt = Double.parseDouble(numSet[0]);
                double total = per * amt / 100.0;
                // 回调
                if (listener != null) {
                    listener.onPercentSelected(String.format("%.2f", total) + numSet[1]);
                }
                dismiss();
            }
        });
        return view;
    }

    /**
     * Splits the trimmed text character by character: digits and dots go, in order, to the first
     * string, and every other character goes to the second, so "1.5 GB" gives {"1.5", " GB"}.
     */
    private String[] toNums(String amt) {
        String nums = "", others = "";
        amt = amt.trim();
        if (amt != null && !"".equals(amt)) {
            for (int i = 0; i < amt.length(); i++) {
                if (amt.charAt(i) == '.') {
                    nums += amt.charAt(i);
                } else if (amt.charAt(i) >= '0' && amt.charAt(i) <= '9') {
                    nums += amt.charAt(i);
                } else {
                    others += amt.charAt(i);
                }
            }
        }
        return new String[]{nums, others};
    }

    // ------------------------------------------------------------
    // 接口
    // ------------------------------------------------------------

    public interface OnPercentSelectedListener {
        void onPercentSelected(String value);
    }
}
