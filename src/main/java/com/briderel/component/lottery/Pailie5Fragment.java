package com.briderel.component.lottery;

import android.support.v4.app.Fragment;

public class Pailie5Fragment extends Fragment {
}
