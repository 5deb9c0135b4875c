package com.briderel.component;

/**
 * The picture popup of the lottery hall: the same picture with a close mark as ImgPopWindow.
 */
public class CommonImgPopWindow extends ImgPopWindow {
}
