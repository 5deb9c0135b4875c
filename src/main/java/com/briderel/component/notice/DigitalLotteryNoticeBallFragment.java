package com.briderel.component.notice;

import android.support.v4.app.Fragment;

public class DigitalLotteryNoticeBallFragment extends Fragment {
}
