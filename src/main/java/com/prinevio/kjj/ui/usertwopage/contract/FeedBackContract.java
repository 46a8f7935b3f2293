/*
 * Connects the feedback screen to its presenter. A feedback submission reports plain success with
 * no data, and an image upload reports the image URL as a string.
 */
package com.prinevio.kjj.ui.usertwopage.contract;

import com.prinevio.kjj.base.BaseView;

import java.util.Map;

import okhttp3.MultipartBody;

public interface FeedBackContract {

    interface View extends BaseView {

        void apiSuccess();


        void upLoadPicSuccess(String url);

    }

    interface Presenter {

        void feedback(Map<String, String> map);

        void upLoadPic(MultipartBody.Part file);

    }
}
