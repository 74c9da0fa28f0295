/*
 * Stand-in for raed's BrushSettings (com.raed.drawingview.brushes): the colour the next stroke is
 * drawn with.
 */
package com.raed.drawingview.brushes;

import android.graphics.Color;

public class BrushSettings {

    private int color = Color.BLACK;

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
