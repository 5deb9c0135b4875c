package com.briderel.component;


public class PlayMethodWindow {

    public interface PlayMethodListener {
    }
}
