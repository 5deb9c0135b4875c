package com.briderel.component;


public class PlayMethodWindow2 {

    public interface PopupDismissListener {
    }
}
