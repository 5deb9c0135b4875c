package com.briderel.component.gunqiu;


public class BallListView {

    public interface BallListListener {
    }
}
