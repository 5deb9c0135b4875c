/*
 * Chooses which header layout to show above a lottery's latest-draw view, going by the lottery
 * code the host activity reports; the fragment keeps no other state.
 */
package com.briderel.component.notice;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briderel.activity.notice.HighLotteryHistoryQuery;
import com.briderel.util.PublicMethod;
import com.talnotec.information.R;

import roboguice.fragment.RoboFragment;

public class NoticeLastTopFragment extends RoboFragment {

    private View rootView;
    private Context activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();

        // The host must be a HighLotteryHistoryQuery, otherwise this cast throws
        // ClassCastException before any layout is inflated.
        String lotNo = ((HighLotteryHistoryQuery)activity).getLotNo();

        // PublicMethod.isExpandedLottery is tested first, so a code it accepts gets the k3 header
        // even if that code also appears in a later list.
        if (PublicMethod.isExpandedLottery(lotNo)) {
            rootView = inflater.inflate(R.layout.notice_last_k3_top_layout, container, false);
        } else if("2007".equals(lotNo) || "2006".equals(lotNo) || "2800".equals(lotNo) || "2801".equals(lotNo)
                || "2802".equals(lotNo) || "2003".equals(lotNo) || "2004".equals(lotNo)
                || "2803".equals(lotNo) || "2804".equals(lotNo) || "2806".equals(lotNo) || "2805".equals(lotNo)) {
            rootView = inflater.inflate(R.layout.digital_last_lottery_top_layout, container, false);
        } else if ("2009".equals(lotNo)) {
            rootView = inflater.inflate(R.layout.notice_last_klpk_top_layout, container, false);
        } else if ("1007".equals(lotNo) || "1013".equals(lotNo) || "1014".equals(lotNo)) {
            rootView = inflater.inflate(R.layout.notice_ssc_lottery_fistory_title, container, false);
        } else if ("1002".equals(lotNo)) {
            rootView = inflater.inflate(R.layout.notice_fc3d_lottery_top_layout, container,false);
        } else if ("2002".equals(lotNo)) {
            rootView = inflater.inflate(R.layout.notice_pl3_lottery_top_layout, container, false);
        }
        // A code that matches no branch leaves rootView null on first creation, and returning null
        // gives the fragment no view.
        return rootView;
    }



}
