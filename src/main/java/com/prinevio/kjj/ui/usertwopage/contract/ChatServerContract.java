/*
 * Pairs the chat screen with its presenter, one view callback per presenter request. History and
 * service-record requests each deliver a MsgBean list to their own callback. A picture upload
 * takes a prepared multipart part and reports back the image URL.
 */
package com.prinevio.kjj.ui.usertwopage.contract;

import com.prinevio.kjj.base.BaseView;
import com.prinevio.kjj.ui.usertwopage.bean.msg.MsgBean;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public interface ChatServerContract {

    interface View extends BaseView {

        void seeHistoryChatSuccess(List<MsgBean> list);

        void serviceRecordSuccess(List<MsgBean> list);


        void upLoadPicSuccess(String url);

    }


    interface Presenter {

        void seeHistoryChat(Map<String, String> map);

        void serviceRecord(Map<String, String> map);

        void upLoadPic(MultipartBody.Part file);
    }
}
