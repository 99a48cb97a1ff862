package com.lxj.xpopup.interfaces;

/**
 * Stand-in for XPopup's OnSelectListener: called with the position and text of the chosen item.
 */
public interface OnSelectListener {
    void onSelect(int position, String text);
}
