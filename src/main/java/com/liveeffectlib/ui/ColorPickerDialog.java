/*
 * Builds a grid of square colour swatches from the colours given to setColors, or defaultColors,
 * and reads its title, column count and swatch size from the fragment arguments. Colours and
 * listener must be set before the view is created, because onCreateView reads them once to build
 * the grid. A swatch's tap reports its colour to the listener, if any, then dismisses the dialog.
 */
package com.liveeffectlib.ui;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import com.model.creative.launcher.R;

/**
 * A grid of colour swatches; a tap reports the colour to the listener and closes the dialog.
 * Arguments: title_id (a string id), columns, and size (0 for large swatches, 1 for small).
 */
public class ColorPickerDialog extends DialogFragment {
    /**
     * Twelve opaque ARGB colours, offered when setColors is never called.
     */
    public static final int[] defaultColors = {0xFFF44336, 0xFFE91E63, 0xFF9C27B0, 0xFF3F51B5, 0xFF2196F3,
            0xFF009688, 0xFF4CAF50, 0xFFFFC107, 0xFFFF5722, 0xFF795548, 0xFF607D8B, 0xFF000000};

    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }

    /**
     * -1 is 0xFFFFFFFF, which is not among defaultColors, so no swatch starts selected. A custom
     * array that contains that value would show it as selected.
     */
    private int selectedColor = -1;
    private int[] colors = defaultColors;
    private OnColorSelectedListener listener;

    /** The colours to offer, and the one shown as chosen (-1 for none). */
    public void setColors(int selectedColor, int[] colors) {
        this.selectedColor = selectedColor;
        this.colors = colors;
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.color_swatches, container, false);
        Bundle args = getArguments();
        ((TextView) view.findViewById(R.id.title)).setText(args.getInt("title_id"));
        GridLayout grid = view.findViewById(R.id.swatches);
        grid.setColumnCount(args.getInt("columns"));
        // size 0, or a missing size key, which reads as 0, picks swatch_large; any other value
        // picks swatch_small.
        int side = getResources().getDimensionPixelSize(args.getInt("size") == 0 ? R.dimen.swatch_large : R.dimen.swatch_small);
        for (int color : colors) {
            View swatch = new View(getActivity());
            swatch.setBackgroundColor(color);
            swatch.setSelected(color == selectedColor);
            swatch.setContentDescription(String.format("#%08X", color));
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = params.height = side;
            // Each edge gets an eighth of the side, by integer division. A 64-pixel swatch gets 8
            // pixels all round, so neighbours sit 16 pixels apart; 60 gives 7.
            params.setMargins(side / 8, side / 8, side / 8, side / 8);
            swatch.setOnClickListener(v -> {
                // Without a listener the tap still closes the dialog.
                if (listener != null) {
                    listener.onColorSelected(color);
                }
                dismiss();
            });
            grid.addView(swatch, params);
        }
        return view;
    }
}
