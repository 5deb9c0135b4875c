package com.briderel.component.lottery;

import android.support.v4.app.Fragment;

public class HappyTenMinFragement extends Fragment {
}
