package com.briderel.adapter;

public class TrackNumberAdapter {
}
