package com.briderel.component.lottery;

import android.support.v4.app.Fragment;

public class Pailie3Fragement extends Fragment {
}
