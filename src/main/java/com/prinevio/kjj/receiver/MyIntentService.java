package com.prinevio.kjj.receiver;

import android.content.Context;
import android.os.Message;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;
import com.prinevio.kjj.base.BaseApplication;
import com.prinevio.kjj.utils.BehaviorRequest;

/**
 * The service that BaseApplication.initSdk hands to the push SDK for its callbacks: each one is forwarded to
 * BaseApplication's PushHandler, and the client id is also sent to the server.
 */
public class MyIntentService extends GTIntentService {

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        sendMessage(BaseApplication.PushHandler.RECEIVE_CLIENT_ID, clientid);
        BehaviorRequest.sendRegisterPushId(clientid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        sendMessage(BaseApplication.PushHandler.RECEIVE_MESSAGE_DATA, new String(msg.getPayload()));
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        sendMessage(BaseApplication.PushHandler.RECEIVE_ONLINE_STATE, String.valueOf(online));
    }

    private static void sendMessage(int what, String data) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = data;
        BaseApplication.sendMessage(msg);
    }
}
