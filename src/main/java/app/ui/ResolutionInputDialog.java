/*
 * Dialog that asks for either a custom width and height (type 0) or a custom bitrate in kb/s (type
 * 1) and passes the trimmed texts to the subclass's onConfirm. While typing, RangeInputFilter
 * keeps the first field within 0..5000 or 0..8000. The lower limits of 50 and 500 are checked only
 * when confirm is tapped. Confirm does not dismiss, so onConfirm decides whether the dialog
 * closes.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zalrelin.screen.R;

public abstract class ResolutionInputDialog extends AlertDialog implements View.OnClickListener {
    public int type; //0分辨率，1码率

    public TextView titleView, unitView;
    public EditText widthInput;
    public EditText heightInput;

    public ResolutionInputDialog(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.input_dialog);
        TextView confirmButton = (TextView) findViewById(R.id.confirm_button);
        TextView cancelButton = (TextView) findViewById(R.id.cancel_button);
        titleView = (TextView) findViewById(R.id.input_title);
        unitView = (TextView) findViewById(R.id.unit);
        widthInput = (EditText) findViewById(R.id.width_input);
        heightInput = (EditText) findViewById(R.id.height_input);

        // Any type other than 0 takes the bitrate branch.
        if (type == 0) {
            titleView.setText("请自定义分辨率");
            widthInput.setFilters(new InputFilter[]{
                    new RangeInputFilter("0", "5000")
            });
        } else {
            titleView.setText("请自定义码率");
            heightInput.setVisibility(View.GONE);
            widthInput.setFilters(new InputFilter[]{
                    new RangeInputFilter("0", "8000")
            });
            unitView.setText("kb/s");
        }

        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // Clearing these window flags lets the input fields take focus and bring up the soft
        // keyboard inside the dialog.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_button:
                dismiss();
                break;
            case R.id.confirm_button:
                // The checks run in order and stop at the first failure: an empty width, then an
                // empty height for type 0, then values below the minimum. For example, width 40
                // with height 720 in type 0 fails the 50 minimum, and bitrate 300 in type 1 fails
                // the 500 minimum.
                if (TextUtils.isEmpty(widthInput.getText().toString())) {
                    Toast.makeText(view.getContext(), "请输入视频宽度", Toast.LENGTH_SHORT).show();
                } else if (type == 0 && TextUtils.isEmpty(heightInput.getText().toString())) {
                    Toast.makeText(view.getContext(), "请输入视频高度", Toast.LENGTH_SHORT).show();
                } else if ((type == 0 &&
                        (Integer.parseInt(widthInput.getText().toString()) < 50 ||
                        Integer.parseInt(heightInput.getText().toString()) < 50)) ||
                        (type == 1 &&
                                Integer.parseInt(widthInput.getText().toString()) < 500)) {
                    Toast.makeText(view.getContext(), getContext().getString(R.string.min_resolution), Toast.LENGTH_SHORT).show();
                } else {
                    // For type 1, secondValue is the text of the hidden height field.
                    onConfirm(widthInput.getText().toString().trim(), heightInput.getText().toString().trim());
                }
                break;
        }
    }

    public abstract void onConfirm(String value, String secondValue);

    public class RangeInputFilter implements InputFilter {
        public int min;
        public int max;

        public RangeInputFilter(String min, String max) {
            this.min = Integer.parseInt(min);
            this.max = Integer.parseInt(max);
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                   int dstart, int dend) {
            try {
                // The candidate value is the text as it would be after the edit, with source in
                // place of dest's dstart..dend, before it is range-checked.
                int input = Integer.parseInt(dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length()));
                // Example with max 5000: dest "500" with "0" typed at the end gives 5000, which is
                // kept; typing one more "0" gives 50000, which is dropped.
                if (isInRange(min, max, input))
                    return null;
            } catch (NumberFormatException ignore) {
            }
            // Returning "" replaces the typed text with nothing. Text that does not parse also
            // lands here, such as an empty field after everything is deleted. For a deletion the
            // source is already empty, so the deletion still goes through.
            return "";
        }

        private boolean isInRange(int a, int b, int c) {
            // Accepts the bounds in either order, with both ends included.
            return b > a ? c >= a && c <= b : c >= b && c <= a;
        }
    }
}
