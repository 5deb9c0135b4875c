package com.briderel.component.analysis;

import android.widget.PopupWindow;

public class FilterListPopWindow extends PopupWindow {
}
