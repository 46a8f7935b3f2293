/*
 * Runs the chat screen, MyChatServerActivity, against a local ChatStubServer whose URL reaches the
 * app through the kjj.chatUrl system property. The server's received list holds the JSON frames
 * the app sent, and broadcast pushes frames to it. The socket tests log in, build the screen, type
 * and send, then wait on the list adapter's item count before checking what is laid out in the
 * window with OnScreen. The last test skips the socket and fills UserMsgAdapter directly with
 * question-list messages hosted in a bare Activity.
 */
package com.prinevio.kjj.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.prinevio.kjj.AppStart;
import com.prinevio.kjj.OnScreen;
import com.prinevio.kjj.R;
import com.prinevio.kjj.StartTest;
import com.prinevio.kjj.stubserver.ChatStubServer;
import com.prinevio.kjj.ui.usertwopage.MyChatServerActivity;
import com.prinevio.kjj.ui.usertwopage.adapter.RequestAdapter;
import com.prinevio.kjj.ui.usertwopage.adapter.UserMsgAdapter;
import com.prinevio.kjj.ui.usertwopage.bean.msg.MsgBean;
import com.prinevio.kjj.ui.usertwopage.bean.msg.UserMsg;
import com.prinevio.kjj.ui.webview.CommonWebDialogActivity;
import com.prinevio.kjj.ui.webview.interfac.DialogWebInterface;
import com.prinevio.kjj.views.dialog.ShareBottomDialog;
import com.prinevio.kjj.web.WebShareLinkTest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The chat registers on the socket, sends what the user typed and shows it with the answer it gets back on screen,
 * scrolled on to the newest message; its reward link opens, and the reward page shares itself without share extras.
 * Each report answer lists its own reports, and a report without an address is asked for by its title; each question list
 * lists its own questions.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatTest {

    /**
     * Linear scan over every frame recorded so far, true if any has the given msgType; once such a
     * frame arrives it stays true.
     */
    static boolean got(ChatStubServer chat, String type) {
        for (JSONObject frame : chat.received) {
            if (type.equals(frame.getString("msgType"))) {
                return true;
            }
        }
        return false;
    }

    /** The list's laid-out view that shows the text, or null. */
    static View shown(RecyclerView list, String text) {
        // findViewsWithText matches by substring ignoring case, so for example 你好 also finds
        // 已收到：你好. The exact equals check below keeps a sent message from matching its answer. Only
        // laid-out views are searched, so a row scrolled out and recycled gives null. Each match
        // is cast to TextView.
        ArrayList<View> found = new ArrayList<>();
        list.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (((TextView) view).getText().toString().equals(text)) return view;
        }
        return null;
    }

    @Test
    public void typedMessageIsSentAndTheAnswerShowsAndARewardOpens() throws Exception {
        AppStart.logIn("13800000136");
        ChatStubServer chat = new ChatStubServer(0);
        chat.start();
        // The pause gives the server time to start before its URL is read and the screen connects.
        Thread.sleep(500);
        // Set before the activity is built, so the screen's connection goes to this server.
        System.setProperty("kjj.chatUrl", chat.getUrl());
        try {
            MyChatServerActivity screen = Robolectric.buildActivity(MyChatServerActivity.class).setup().get();
            // The screen sends a register frame once connected; the test waits for it before
            // typing anything.
            AppStart.await(() -> got(chat, "register"));
            assertTrue(got(chat, "register"));
            RecyclerView list = screen.findViewById(R.id.rv_list);
            AppStart.idle(1000);
            // Items already present are counted first, so later checks are relative to this
            // number.
            int before = list.getAdapter().getItemCount();

            ((EditText) screen.findViewById(R.id.et_input)).setText("你好");
            screen.findViewById(R.id.tv_sendMsg).performClick();
            // One send adds two items, the user's message and the server's answer. The answer is
            // the sent text with a prefix, so 你好 comes back as 已收到：你好.
            AppStart.await(() -> list.getAdapter().getItemCount() >= before + 2);
            // The newest recorded frame is the chat message; its typed text sits at
            // content.content.
            JSONObject sent = chat.received.get(chat.received.size() - 1);
            assertEquals("你好", sent.getJSONObject("content").getString("content"));
            assertEquals(before + 2, list.getAdapter().getItemCount());
            AppStart.idle(500);
            // Both messages must be wholly in the window, not just held by the adapter.
            assertTrue(OnScreen.whole(shown(list, "你好")) && OnScreen.whole(shown(list, "已收到：你好")));

            // more than a screenful: the list scrolls on to the newest answer
            for (int i = 2; i <= 8; i++) {
                int count = list.getAdapter().getItemCount();
                ((EditText) screen.findViewById(R.id.et_input)).setText("第" + i + "条");
                screen.findViewById(R.id.tv_sendMsg).performClick();
                AppStart.await(() -> list.getAdapter().getItemCount() >= count + 2);
                AppStart.idle(500);
            }
            assertTrue(OnScreen.whole(shown(list, "第8条")) && OnScreen.whole(shown(list, "已收到：第8条")));
            // The first answer has either been recycled out of the layout, giving null, or is at
            // most partly seen.
            assertTrue(shown(list, "已收到：你好") == null || !OnScreen.whole(shown(list, "已收到：你好")));

            // A reward card's link, on screen as the newest message, opens the reward page.
            int count = list.getAdapter().getItemCount();
            // The reward frame carries desc and rewardId as a JSON string inside content; the
            // screen adds it as one new item.
            chat.broadcast(new JSONObject().fluentPut("msgType", "customerServiceReward").fluentPut("sendUser", "0").fluentPut("toUser", "")
                    .fluentPut("content", "{\"desc\":\"打赏客服\",\"rewardId\":\"7\"}").toJSONString());
            AppStart.await(() -> list.getAdapter().getItemCount() > count);
            AppStart.idle(500);
            View card = shown(list, "打赏客服");
            assertTrue(OnScreen.whole(card));
            // The link is looked up in the card text's parent, the row that holds the description.
            View link = ((View) card.getParent()).findViewById(R.id.tv_reward);
            assertTrue(OnScreen.whole(link));
            link.performClick();
            // The click only records an intent, so the reward page is built from it. The loaded
            // URL must end with the rewardId from the frame.
            Intent reward = shadowOf(screen).getNextStartedActivity();
            CommonWebDialogActivity page = Robolectric.buildActivity(CommonWebDialogActivity.class, reward).setup().get();
            WebView web = WebShareLinkTest.webView(page.getWindow().getDecorView());
            assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("rewardId=7"));
            WebShareLinkTest.fillsThePage(page);

            // the page, opened without share extras, asks to share itself: WeChat shares the page's own address
            shadowOf(web).performSuccessfulPageLoadClientCallbacks();
            AppStart.idle(1000);
            ((DialogWebInterface) shadowOf(web).getJavascriptInterface("App")).shareThemeToThirdPart();
            AppStart.idle(100);
            Dialog sheet = ShadowDialog.getLatestDialog();
            assertTrue(sheet instanceof ShareBottomDialog && sheet.isShowing());
            PackageInfo wechat = new PackageInfo();
            wechat.packageName = "com.tencent.mm";
            // Installing a package under that name lets the WeChat share item find the app
            // present, so its tap goes ahead and the sheet closes.
            shadowOf(page.getPackageManager()).installPackage(wechat);
            sheet.findViewById(R.id.lin_share_wx).performClick();
            AppStart.idle(500);
            assertFalse(sheet.isShowing());

            // the page's own close control closes the reward page and opens no share sheet
            ((DialogWebInterface) shadowOf(web).getJavascriptInterface("App")).closeFrame();
            AppStart.idle(100);
            assertTrue(page.isFinishing());
            assertTrue(ShadowDialog.getLatestDialog() == sheet);
        } finally {
            // Stopped in finally so a failed assertion does not leave the server running into
            // later tests.
            chat.stop();
        }
    }

    /** The report titles under a report answer's title, as its own list shows them. */
    static List<String> reports(RecyclerView list, String title) {
        // Goes from the title's view to its parent row and reads tv_content from each laid-out
        // child of the nested rv_item list. It throws a NullPointerException when the title is not
        // laid out.
        RecyclerView items = ((View) shown(list, title).getParent()).findViewById(R.id.rv_item);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < items.getChildCount(); i++) {
            out.add(((TextView) items.getChildAt(i).findViewById(R.id.tv_content)).getText().toString());
        }
        return out;
    }

    /** Asked for reports, two report answers in a row: each one's list, laid out on screen, shows its own reports. */
    @Test
    public void eachReportAnswerListsItsOwnReports() throws Exception {
        AppStart.logIn("13800002901");
        ChatStubServer chat = new ChatStubServer(0);
        chat.start();
        Thread.sleep(500);
        System.setProperty("kjj.chatUrl", chat.getUrl());
        try {
            MyChatServerActivity screen = Robolectric.buildActivity(MyChatServerActivity.class).setup().get();
            RecyclerView list = screen.findViewById(R.id.rv_list);
            AppStart.idle(1000);
            int before = list.getAdapter().getItemCount();
            ((EditText) screen.findViewById(R.id.et_input)).setText("查报告");
            screen.findViewById(R.id.tv_sendMsg).performClick();
            AppStart.await(() -> list.getAdapter().getItemCount() >= before + 2); // sent, and its answer
            int count = list.getAdapter().getItemCount();
            // Two dataReportRsp frames in a row, each with its own title and reportList. The
            // second's last entry has no url key, and that entry is tapped below.
            for (String content : new String[] {"{\"title\":\"年报\",\"reportList\":[{\"content\":\"2023年年度报告\",\"url\":\"\"}]}",
                    "{\"title\":\"季报\",\"reportList\":[{\"content\":\"一季度报告\",\"url\":\"x\"},{\"content\":\"三季度报告\"}]}"}) {
                chat.broadcast(new JSONObject().fluentPut("msgType", "dataReportRsp").fluentPut("sendUser", "0").fluentPut("toUser", "")
                        .fluentPut("content", content).toJSONString());
            }
            // The count was taken after the typed question's own answer, so two more items means
            // both report answers arrived.
            AppStart.await(() -> list.getAdapter().getItemCount() >= count + 2);
            AppStart.idle(500);
            assertTrue(OnScreen.whole(shown(list, "年报")) && OnScreen.whole(shown(list, "季报")));
            // Each entry shows as a bullet, a space and its content. The separate expectations for
            // the two answers catch one row showing another's reports.
            assertEquals(Arrays.asList("\u2022 2023年年度报告"), reports(list, "年报"));
            assertEquals(Arrays.asList("\u2022 一季度报告", "\u2022 三季度报告"), reports(list, "季报"));

            // a report without an address, tapped, is asked for by its own title
            int sent = chat.received.size();
            ((RecyclerView) ((View) shown(list, "季报").getParent()).findViewById(R.id.rv_item)).getChildAt(1).performClick();
            // Child 1 of the second answer's list is the entry without url; tapping it must send
            // one more frame.
            AppStart.await(() -> chat.received.size() > sent);
            // The frame's text is the entry's content without the bullet.
            assertEquals("三季度报告", chat.received.get(chat.received.size() - 1).getJSONObject("content").getString("content"));
        } finally {
            chat.stop();
        }
    }

    /** Two question lists in one conversation: each row lists its own questions, and a tap reaches the caller with its own. */
    @Test
    public void eachQuestionListRowListsItsOwnQuestions() {
        // A bare Activity hosts the RecyclerView, so the adapter is checked without the chat
        // screen or a socket.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RequestAdapter questions = new RequestAdapter(host);
        List<Object> tapped = new ArrayList<>();
        // The listener records the item read from the adapter it is handed, so the assertion shows
        // which list's question reached the caller.
        questions.setOnItemClickListener((adapter, view, position) -> tapped.add(adapter.getItem(position)));
        // One RequestAdapter is handed in for every question row, yet each row must still show
        // only its own questions; the text callback is left empty.
        UserMsgAdapter adapter = new UserMsgAdapter(host, questions, text -> { });
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        host.setContentView(list);
        List<MsgBean> messages = new ArrayList<>();
        for (String content : new String[] {"{\"title\":\"开户\",\"questionList\":[{\"id\":\"1\",\"title\":\"如何开户\"}]}",
                "{\"title\":\"费用\",\"questionList\":[{\"id\":\"2\",\"title\":\"申购费\"},{\"id\":\"3\",\"title\":\"赎回费\"}]}"}) {
            MsgBean message = new MsgBean();
            // Built like a pushed frame: type questionList, sender 0, and JSON content with a
            // title and its questionList.
            message.setMsgType("questionList");
            message.setSendUser("0");
            message.setContent(content);
            messages.add(message);
        }
        list.setAdapter(adapter);
        // The adapter is attached before setList, so the idle lays the rows out in the window.
        adapter.setList(messages);
        AppStart.idle(500);
        // reports reads these rows too, since question rows use the same rv_item and tv_content
        // ids.
        assertEquals(Arrays.asList("\u2022 如何开户"), reports(list, "开户"));
        assertEquals(Arrays.asList("\u2022 申购费", "\u2022 赎回费"), reports(list, "费用"));
        ((RecyclerView) ((View) shown(list, "开户").getParent()).findViewById(R.id.rv_item)).getChildAt(0).performClick();
        // The tapped item is the first row's first question, as a
        // UserMsg.ReceiveRequstList.QuestionList.
        assertEquals("如何开户", ((UserMsg.ReceiveRequstList.QuestionList) tapped.get(0)).title);
    }
}
