package com.prinevio.kjj.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.prinevio.kjj.AppStart;
import com.prinevio.kjj.R;
import com.prinevio.kjj.stubserver.ChatStubServer;
import com.prinevio.kjj.ui.usertwopage.MyChatServerActivity;
import com.prinevio.kjj.ui.webview.CommonWebDialogActivity;
import com.prinevio.kjj.web.WebShareLinkTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J36: the chat registers on the socket, sends what the user typed and shows it with the answer it gets back; J37: its reward link opens. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    static boolean got(ChatStubServer chat, String type) {
        for (JSONObject frame : chat.received) {
            if (type.equals(frame.getString("msgType"))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void typedMessageIsSentAndTheAnswerShowsAndARewardOpens() throws Exception {
        AppStart.serve();
        ChatStubServer chat = new ChatStubServer(0);
        chat.start();
        Thread.sleep(500);
        System.setProperty("kjj.chatUrl", chat.getUrl());
        try {
            MyChatServerActivity screen = Robolectric.buildActivity(MyChatServerActivity.class).setup().get();
            AppStart.await(() -> got(chat, "register"));
            assertTrue(got(chat, "register"));
            RecyclerView list = screen.findViewById(R.id.rv_list);
            AppStart.idle(1000);
            int before = list.getAdapter().getItemCount();

            ((EditText) screen.findViewById(R.id.et_input)).setText("你好");
            screen.findViewById(R.id.tv_sendMsg).performClick();
            AppStart.await(() -> list.getAdapter().getItemCount() >= before + 2);
            JSONObject sent = chat.received.get(chat.received.size() - 1);
            assertEquals("你好", sent.getJSONObject("content").getString("content"));
            assertEquals(before + 2, list.getAdapter().getItemCount());

            // J37: a reward card's link opens the reward page.
            chat.broadcast(new JSONObject().fluentPut("msgType", "customerServiceReward").fluentPut("sendUser", "0").fluentPut("toUser", "")
                    .fluentPut("content", "{\"desc\":\"打赏客服\",\"rewardId\":\"7\"}").toJSONString());
            AppStart.await(() -> list.getAdapter().getItemCount() > before + 2);
            AppStart.row(list, list.getAdapter().getItemCount() - 1).findViewById(R.id.tv_reward).performClick();
            Intent reward = shadowOf(screen).getNextStartedActivity();
            CommonWebDialogActivity page = Robolectric.buildActivity(CommonWebDialogActivity.class, reward).setup().get();
            assertTrue(shadowOf(WebShareLinkTest.webView(page.getWindow().getDecorView())).getLastLoadedUrl().endsWith("rewardId=7"));
            WebShareLinkTest.fillsThePage(page);
        } finally {
            chat.stop();
        }
    }
}
