/*
 * Callback that the basketball play menu calls once for each pick, after it has closed the menu.
 */
package com.briderel.component;

/**
 * Hears a pick in the basketball play menu: menuTag is the play index in the menu, position the
 * page the title bar showed when the menu opened.
 */
public interface PlayMethodSelectListener {
    void onMunuSelected(int menuTag, int position);
}
