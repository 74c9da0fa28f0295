/*
 * Stand-in for thebluealliance's SpectrumDialog (com.thebluealliance.spectrum): a dialog of colour
 * swatches from a colour array resource. A tap selects a swatch (shown by a ring); OK gives the
 * selected colour to the listener as a positive result, Cancel or back as a negative one.
 */
package com.thebluealliance.spectrum;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.GridLayout;

import androidx.annotation.ArrayRes;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Builder setters write straight into the fields of the one instance that build returns, reading
 * the colour array resource into ints (missing colours become 0). The dialog lays them out as
 * round swatches in a four-column grid. A tap sets the selected colour and redraws every swatch,
 * so those equal to it get a dark ring. OK, Cancel or a cancel report that colour to any listener
 * with a positive or negative flag.
 */
public class SpectrumDialog extends DialogFragment {

    public interface OnColorSelectedListener {
        void onColorSelected(boolean positiveResult, int color);
    }

    private int[] colors = new int[0];
    private int selectedColor;
    private CharSequence title;
    private OnColorSelectedListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = requireContext();
        float density = context.getResources().getDisplayMetrics().density;
        int size = (int) (48 * density);
        int margin = (int) (8 * density);
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(4);
        grid.setPadding(margin * 2, margin * 2, margin * 2, margin * 2);
        for (int color : colors) {
            View swatch = new View(context);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(margin, margin, margin, margin);
            swatch.setOnClickListener(v -> {
                selectedColor = color;
                showSelection(grid, density);
            });
            swatch.setTag(color);
            grid.addView(swatch, params);
        }
        showSelection(grid, density);

        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(grid)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> answer(true))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> answer(false))
                .create();
    }

    private void showSelection(GridLayout grid, float density) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            View swatch = grid.getChildAt(i);
            int color = (Integer) swatch.getTag();
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(color);
            if (color == selectedColor) {
                circle.setStroke((int) (4 * density), Color.DKGRAY);
            }
            swatch.setBackground(circle);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        answer(false);
    }

    private void answer(boolean positiveResult) {
        if (listener != null) {
            listener.onColorSelected(positiveResult, selectedColor);
        }
    }

    public static class Builder {
        private final Context context;
        private final SpectrumDialog dialog = new SpectrumDialog();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setColors(@ArrayRes int colorsResId) {
            TypedArray array = context.getResources().obtainTypedArray(colorsResId);
            dialog.colors = new int[array.length()];
            for (int i = 0; i < array.length(); i++) {
                dialog.colors[i] = array.getColor(i, 0);
            }
            array.recycle();
            return this;
        }

        public Builder setSelectedColor(int selectedColor) {
            dialog.selectedColor = selectedColor;
            return this;
        }

        public Builder setTitle(String title) {
            dialog.title = title;
            return this;
        }

        public Builder setOnColorSelectedListener(OnColorSelectedListener listener) {
            dialog.listener = listener;
            return this;
        }

        public SpectrumDialog build() {
            return dialog;
        }
    }
}
