package com.briderel.component.notice;

import android.support.v4.app.Fragment;

public class NoticeBallFragment extends Fragment {
}
