package net.callelix.android.support.preference;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.widget.SeekBar;

/**
 * A dialog with a SeekBar from min to max; the value chosen persists on OK.
 */
public class SeekBarDialogPreference extends IntDialogPreference {

    private int min;
    private int max;

    public SeekBarDialogPreference(Context context) {
        super(context);
    }

    public void setMin(int min) {
        this.min = min;
    }

    public void setMax(int max) {
        this.max = max;
    }

    @Override
    void buildDialog(AlertDialog.Builder builder) {
        // The bar runs from 0, so it holds the value less min.
        final SeekBar bar = new SeekBar(getContext());
        bar.setMax(max - min);
        bar.setProgress(value - min);
        builder.setView(bar)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> save(min + bar.getProgress()))
                .setNegativeButton(android.R.string.cancel, null);
    }
}
