/*
 * Turns the head-picture popup's choice into an activity launch, whose result comes back to the
 * personal-centre activity under request code 111 or 110. Any position other than 0 or 1 starts
 * nothing.
 */
package com.briderel.activity.usercenter.account;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.briderel.component.HeadPicPopupWindow;

import java.io.File;

/**
 * 头像选择: item 0 takes a photo into screenShotDir/userHeadPic.jpg (request 111), item 1 picks
 * one from the album (request 110). onActivityResult crops either result.
 */
class HeadPicSelectListener implements HeadPicPopupWindow.OnSelectListener {
    final PersonalCenterActivity activity;

    HeadPicSelectListener(PersonalCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(int position) {
        try {
            if (position == 0) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // With EXTRA_OUTPUT set, the camera writes the full image to this file, so the
                // picture is found at this path rather than in the result data.
                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(new File(activity.screenShotDir + "/userHeadPic.jpg")));
                activity.startActivityForResult(intent, 111);
            } else if (position == 1) {
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                activity.startActivityForResult(intent, 110);
            }
        } catch (Exception e) {
            // A failure to start an activity, such as no app handling the intent, is only printed,
            // and the choice is dropped.
            e.printStackTrace();
        }
    }
}
