/*
 * Stand-in for com.echo.holographlibrary.PieSlice (HoloGraphLibrary), which no registry here
 * serves: one slice of a PieGraph, a value drawn in a colour.
 */
package com.echo.holographlibrary;

public class PieSlice {

    private int color = 0xFF808080;
    private float value;

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
