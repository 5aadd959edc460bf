/*
 * Pairs a number with a selected flag and a tick drawable id for one entry of a number picker;
 * each entry starts unselected with the blue tick icon.
 */
package com.jalvolio.farinellibreathing.model;

import com.jalvolio.farinellibreathing.R;

public class NumberPickerModel {

    private int countNum;
    private boolean isSelected;
    /**
     * Package-private, so classes in this package can read it without the getter.
     */
    int tickIcon;

    public NumberPickerModel(int Number) {
        countNum = Number;
        isSelected = false;
        tickIcon = R.drawable.ic_tick_button_blue;
    }

    public int getCountNum() { return countNum; }
    public void setCountNum(int countNum) { this.countNum = countNum; }

    public boolean isSelected() { return isSelected; }
    public void setSelected(boolean selected) { isSelected = selected; }

    public int getTickIcon() { return tickIcon; }
    public void setTickIcon(int tickIcon) { this.tickIcon = tickIcon; }
}
