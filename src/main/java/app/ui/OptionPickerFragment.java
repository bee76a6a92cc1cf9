/*
 * Builds the dialog from the options list passed to the constructor. The labels are read once, in
 * list order, when the dialog is created, so the index of a tapped row is also its index into
 * options.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.zalrelin.screen.bean.SaveSetting;

import java.util.List;

/**
 * A single-choice list of setting options: a tap hands the option's stored value to the listener
 * and closes the dialog.
 */
public class OptionPickerFragment extends DialogFragment {
    public final List<SaveSetting> options;
    public final OptionSelectListener listener;

    public OptionPickerFragment(List<SaveSetting> options, OptionSelectListener listener) {
        this.options = options;
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // An empty options list gives a dialog with no rows.
        String[] labels = new String[options.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = options.get(i).getShowtext();
        }
        return new AlertDialog.Builder(getActivity()).setItems(labels, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the tapped row's index; for example, tapping the second row reads
                // options.get(1).
                listener.onOptionSelected(options.get(which).getRealtext());
            }
        }).create();
    }

    public interface OptionSelectListener {
        void onOptionSelected(String value);
    }
}
