/*
 * Runs a customer-service chat screen that talks to a chat server over a WebSocket and shows the
 * conversation in a list backed by the static mUserArrayList. On start, initView wires the UI and
 * calls recevierRequest. serviceRecordSuccess then sets serviceId, serverId and serverType from
 * the first record, asks for history and opens the socket through linkSocket. Incoming frames are
 * parsed in onMessage, turned into MsgBean rows and placed by output. User actions build
 * MsgContentBean payloads that go out through sendMsg and are echoed locally as type "2" rows.
 * Each list change ends in delayed messages to the static handler, whose what codes 0 to 3 refresh
 * the list, replace the last row, or show or hide the floating cancel-queue button.
 */
package com.prinevio.kjj.ui.usertwopage;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.commonlibrary.utils.DeviceUtils;
import com.base.commonlibrary.utils.LogUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chenxkang.mcompressor.CompressUnit;
import com.chenxkang.mcompressor.MCompressor;
import com.google.gson.Gson;
import com.velrovo.library.ui.ImageSelectActivity;
import com.prinevio.kjj.R;
import com.prinevio.kjj.base.BaseActivity;
import com.prinevio.kjj.base.BaseModel;
import com.prinevio.kjj.constans.UserConstans;
import com.prinevio.kjj.dialog.CustomWebViewDialog;
import com.prinevio.kjj.listener.MsgOnClickListener;
import com.prinevio.kjj.listener.StrOnClickListener;
import com.prinevio.kjj.ui.usertwopage.adapter.RequestAdapter;
import com.prinevio.kjj.ui.usertwopage.adapter.RequestAdapter1;
import com.prinevio.kjj.ui.usertwopage.adapter.RequestAdapter2;
import com.prinevio.kjj.ui.usertwopage.adapter.UserAdapter;
import com.prinevio.kjj.ui.usertwopage.bean.FileUpload;
import com.prinevio.kjj.ui.usertwopage.bean.msg.CancelLineUpBean;
import com.prinevio.kjj.ui.usertwopage.bean.msg.ContentBean;
import com.prinevio.kjj.ui.usertwopage.bean.msg.HeartBean;
import com.prinevio.kjj.ui.usertwopage.bean.msg.ImgUrlBean;
import com.prinevio.kjj.ui.usertwopage.bean.msg.MsgBean;
import com.prinevio.kjj.ui.usertwopage.bean.msg.MsgContentBean;
import com.prinevio.kjj.ui.usertwopage.bean.msg.MsgRegisterBean;
import com.prinevio.kjj.ui.usertwopage.bean.msg.SendRequestBan;
import com.prinevio.kjj.ui.usertwopage.bean.msg.SendRequestBean;
import com.prinevio.kjj.ui.usertwopage.bean.msg.ServerOrderPayfor;
import com.prinevio.kjj.ui.usertwopage.bean.msg.StarType;
import com.prinevio.kjj.ui.usertwopage.bean.msg.UserMsg;
import com.prinevio.kjj.ui.usertwopage.contract.ChatServerContract;
import com.prinevio.kjj.ui.usertwopage.presenter.ChatServerPresenter;
import com.prinevio.kjj.ui.webview.PdfWebActivity;
import com.prinevio.kjj.utils.DateUtil;
import com.prinevio.kjj.utils.JsonUtils;
import com.prinevio.kjj.utils.StringUtils;
import com.prinevio.kjj.widget.easyfloat.EasyFloat;
import com.prinevio.kjj.widget.easyfloat.enums.SidePattern;
import com.prinevio.kjj.widget.easyfloat.interfaces.OnFloatCallbacks;
import com.prinevio.kjj.widget.easyfloat.interfaces.OnInvokeView;
import com.pelmeria.xrecyclerview.XRecyclerView;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.Socket;
import java.net.URI;
import java.net.URISyntaxException;
import java.security.SecureRandom;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ServerHandshake;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

public class MyChatServerActivity extends BaseActivity<ChatServerPresenter> implements ChatServerContract.View, StrOnClickListener, MsgOnClickListener, View.OnClickListener {
    /**
     * Shared message list that UserAdapter renders. Because it is static, its contents belong to
     * the class rather than to one activity instance, and initView does not clear it. History
     * pages are prepended with addAll(0, ...), and live rows are appended or inserted by output.
     */
    public static ArrayList<MsgBean> mUserArrayList = new ArrayList<>();
    /**
     * Read from the "kjj.chatUrl" system property, with a fallback. linkSocket checks this string
     * for the substring "wss" to decide whether to install a TLS socket factory.
     */
    String socketUrl = System.getProperty("kjj.chatUrl", "wss://chat.example/wschat");
    /**
     * Ten seconds in milliseconds. heartBeatRunnable uses it both as the minimum gap between two
     * heartbeat frames and as the delay before its next run.
     */
    private static final long HEART_BEAT_RATE = 10 * 1000;//每隔10秒进行一次对长连接的心跳检测
    private LinearLayout ll_float;//悬浮按钮
    private MsgOnClickListener msglistener;
    /**
     * Server time string from the most recent heartbeat frame. While it is empty, output skips the
     * five-minute gap check and only the ten-message count can add a time separator.
     */
    private String newTime = "";
    /**
     * Epoch milliseconds set in onOpen. After each time separator, output replaces it with the
     * parsed newTime, so the next gap is measured from the last separator.
     */
    private long longTime = 0;
    /**
     * Last queue count shown. onMessage outputs a new queue row only when the incoming count
     * differs from this value, so repeated counts do not refresh the list.
     */
    int lineNum = 0;

    /**
     * Filtered and reversed copy of the latest history page. Its first element seeds the day key
     * used to place time separators in seeHistoryChatSuccess.
     */
    ArrayList<MsgBean> historyList = new ArrayList<>();//历史记录临时存储变量

    /**
     * Empty until the first history page arrives. From then on, reloadHistory sends it as "id" and
     * switches historyMode to 1, so each pull-to-refresh asks for rows older than the oldest one
     * already loaded.
     */
    private String msgid = "";//请求历史记录所用id
    int historyMode = 0;//历史记录模式 0：重新打开加载历史记录  1：下拉刷新数据

    /**
     * Incremented by output for every row that is not a queue count. When it reaches 10, a time
     * row is inserted and the count restarts at 0.
     */
    int msgCount = 0;//计算消息发送条数，为了生成时间

    @BindView(R.id.iv_selectpic)
    ImageView iv_selectpic;//底部相册图标

    @BindView(R.id.tv_service)
    TextView tv_service;//底部切换客服图标

    @BindView(R.id.tv_sendMsg)
    TextView tv_sendMsg;//发送消息按钮

    @BindView(R.id.et_input)
    EditText et_input;//消息输入框

    @BindView(R.id.iv_back)
    ImageView iv_back;//返回按钮

    @BindView(R.id.ll_bottomInput)
    LinearLayout ll_bottomInput;//底部输入框整体

    @BindView(R.id.rv_list)
    XRecyclerView rv_list;//聊天列表

    @BindView(R.id.tv_title)
    TextView tv_title;//标题

    UserAdapter userAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_myserver_chat;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initPresenter() {
        mPresenter.init(this);
    }

    StrOnClickListener strClickListener;
    /**
     * Latest queue-count row built by onMessage. Handler case 1 writes it into the last slot, but
     * only when that slot already holds a queue notice, so the notice keeps its place at the
     * bottom of the list.
     */
    MsgBean pendingLineBean;

    RequestAdapter requestAdapter;
    RequestAdapter1 requestAdapter1;
    RequestAdapter2 requestAdapter2;


    /**
     * One client shared by the class. linkSocket returns early while this is non-null, so
     * closeConnect has to null it before any new connection can be built.
     */
    static WebSocketClient socketClient;//socket

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initView() {
        // The no-argument Handler constructor binds to the Looper of the calling thread, which is
        // the main thread for initView, so every what code below runs on the UI thread. The
        // instance is kept in the static field handler, which onDestroy clears.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {

                    case 0:
                        // Refreshes the whole list and scrolls to the index equal to its size.
                        // Callers post this with a 100 to 200 ms delay after changing
                        // mUserArrayList.
                        userAdapter.notifyItemChanged(mUserArrayList.size() - 1);
                        userAdapter.notifyDataSetChanged();
                        rv_list.scrollToPosition(mUserArrayList.size());
                        break;
                    case 1://用排队消息替换最后一条
                        // Overwrites the last item only when it is a queue notice.
                        if (pendingLineBean != null && mUserArrayList.size() > 0
                                && ("customerServiceLineNum".equals(mUserArrayList.get(mUserArrayList.size() - 1).getMsgType())
                                || "customerServiceLineUpStart".equals(mUserArrayList.get(mUserArrayList.size() - 1).getMsgType()))) {
                            mUserArrayList.set(mUserArrayList.size() - 1, pendingLineBean);
                        }
                        // Only the last position is notified, since case 1 changes at most the
                        // final slot.
                        userAdapter.notifyItemChanged(mUserArrayList.size() - 1);
                        rv_list.scrollToPosition(userAdapter.getItemCount());
                        break;
                    case 2:
                        // The float holds the cancel-queue button. It is shown when a queue starts
                        // and hidden when an agent takes over or the service ends.
                        EasyFloat.show(mActivity);
                        break;
                    case 3:
                        EasyFloat.hide(mActivity);
                        break;

                }
            }
        };

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // The refresh listener is installed before the first request, so a pull can start
        // reloadHistory as soon as the list exists.
        initRefresh();
        try {
            // Starts the chain: the record reply loads history and then opens the socket. Any
            // exception is only printed, so the rest of the view setup still runs.
            recevierRequest();
        } catch (Exception e) {
            e.printStackTrace();
        }
        strClickListener = this;
        msglistener = this;
        tv_title.setText("客服");
        requestAdapter = new RequestAdapter(mContext);


        requestAdapter1 = new RequestAdapter1(mContext);
        requestAdapter2 = new RequestAdapter2(mContext);
        // The adapter receives the static list itself. Changes made to mUserArrayList and followed
        // by notify calls are what redraw the chat.
        userAdapter = new UserAdapter(mActivity, strClickListener, msglistener, requestAdapter, requestAdapter1, requestAdapter2, mUserArrayList);
        rv_list.setAdapter(userAdapter);
        rv_list.scrollToPosition(userAdapter.getItemCount());
        et_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                return false;
            }
        });
        //输入框行数变化时，刷新列表位置
        et_input.addTextChangedListener(new TextWatcher() {
            // Starts at 1. A refresh is posted only when non-blank text changes the number of
            // lines in the input, for example when a message wraps from 1 line to 2, so that the
            // list keeps its last row in view.
            int lastLineCount = 1;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s.toString().trim()) && lastLineCount != et_input.getLineCount()) {
                    handler.sendEmptyMessageDelayed(0, 100);
                    lastLineCount = et_input.getLineCount();

                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Runs when focus is gained and when it is lost. Either way focus is requested again and
        // the list is refreshed after 100 ms.
        et_input.setOnFocusChangeListener((view, hasFocus) -> {
            et_input.requestFocus();
            handler.sendEmptyMessageDelayed(0, 100);

        });


        // Question taps are debounced by isFastDoubleClick. The question is sent as
        // "questionDetailRq" while serverType is "0" (no human session). Otherwise it is sent as
        // plain "text" carrying the title. The same title is then echoed locally as an outgoing
        // text row, matching onClickContent for "questionList".
        requestAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (DeviceUtils.isFastDoubleClick()) {
                    return;
                }
                UserMsg.ReceiveRequstList.QuestionList item = requestAdapter.getData().get(position);
                MsgContentBean<SendRequestBan> msgContentBean = new MsgContentBean<>();
                msgContentBean.setSendUser(UserConstans.userId);
                msgContentBean.setToUser(serverId);
                msgContentBean.setChatClientId(StringUtils.RandomAndTimes());
                if (serverType.equals("0")) {
                    msgContentBean.setMsgType("questionDetailRq");
                } else {
                    msgContentBean.setMsgType("text");
                }
                SendRequestBan str = new SendRequestBan();
                str.questionId = item.id;
                str.content = item.title;
                msgContentBean.setContent(str);
                sendMsg(JsonUtils.serialize(msgContentBean));

                MsgBean beano = new MsgBean();
                beano.setType("2");
                UserMsg.sendMsgLineUp msg = new UserMsg.sendMsgLineUp();
                msg.content = item.title;
                String s = JsonUtils.serialize(msg);
                beano.setContent(s);
                beano.setMsgType("text");
                beano.setSendUser(UserConstans.userId);
                output(beano);

            }
        });
        et_input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_input.requestFocus();
                showSoftInput(mContext, et_input);
                // The refresh waits 200 ms, longer than the other callers, after the keyboard is
                // asked to appear.
                handler.sendEmptyMessageDelayed(0, 200);

            }
        });
        // Acts only while serverType is "0". It sends "customerServiceRq" to serverId, and the
        // server answers with queue or start frames that onMessage handles.
        tv_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DeviceUtils.isFastDoubleClick()) {
                    return;
                }
                if (serverType.equals("0")) {
                    MsgContentBean<String> msgContentBean = new MsgContentBean<>();
                    msgContentBean.setSendUser(UserConstans.userId);
                    msgContentBean.setToUser(serverId);
                    msgContentBean.setChatClientId(StringUtils.RandomAndTimes());
                    msgContentBean.setMsgType("customerServiceRq");
                    sendMsg(JsonUtils.serialize(msgContentBean));

                }
            }
        });
        rv_list.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideSoftInput(mContext, et_input);
                // Returning false leaves the event to the list, so scrolling and pull-to-refresh
                // still work after the keyboard is hidden.
                return false;
            }
        });

        // These views are also bound through @OnClick on onClick. Both paths lead to the same
        // switch.
        tv_sendMsg.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        iv_selectpic.setOnClickListener(this);

        //悬浮按钮
        showFloatWindows();
    }

    //下拉刷新加载历史记录
    private void initRefresh() {
        // Only pull-down refresh is used, for older history. Loading more at the bottom is turned
        // off.
        rv_list.setPullRefreshEnabled(true);
        rv_list.setLoadingMoreEnabled(false);
        rv_list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // reloadHistory runs at once. The spinner is stopped 1.5 s later, and what code 1
                // then puts the pending queue notice back in the last slot after new rows have
                // been prepended.
                reloadHistory();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rv_list.refreshComplete();
                        handler.sendEmptyMessageDelayed(1, 100);
                    }
                }, 1500);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rv_list.loadMoreComplete();
                    }
                }, 2000);
            }
        });
    }

    /**
     * 关闭socket连接
     */
    public void closeConnect() {
        // Closing and nulling the static client lets the next linkSocket call build a fresh one
        // instead of returning early.
        if (socketClient != null) {
            socketClient.close();
            socketClient = null;
        }
    }

    //服务器成功接收
    private void success(FileUpload uploadModel) {
        // model.data carries the uploaded image URL, which upLoadPicSuccess sends as an "img"
        // message.
        upLoadPicSuccess(uploadModel.data);


    }

    private void updateRecyclerView() {
        // Callers may be off the main thread, so the refresh is posted to the UI thread. It also
        // posts a delayed what code 0 as a second refresh.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                userAdapter.notifyDataSetChanged();
                rv_list.scrollToPosition(userAdapter.getItemCount());
                handler.sendEmptyMessageDelayed(0, 100);
            }
        });
    }

    /**
     * Uploads one file as the multipart part "file" with a new OkHttp client for each call. The
     * JSON reply is parsed with Gson into FileUpload. Only a parsed model with code 200 counts as
     * success, and its data string is then sent as the image URL.
     */
    private void uploadOk(final File file) {
        OkHttpClient client = new OkHttpClient.Builder().build();
        RequestBody body = null;
        body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        RequestBody body1 = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), body)
                .build();
        Request request = new Request.Builder()
                .url("https://api.example/chat-api/api/common/chat/uploadImg")
                .post(body1)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp calls this off the main thread, so the Toast is posted to the main thread.
                runOnUiThread(() -> Toast.makeText(mContext, "图片上传失败", Toast.LENGTH_SHORT).show());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // Reads the whole body on OkHttp's callback thread. Parsing stays off the main
                // thread, and only the result handling is posted back to it.
                String json = response.body().string();
                final FileUpload model = new Gson().fromJson(json, FileUpload.class);

                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (model != null && model.code == 200) {
                            Log.d("xxx", model.data);
                            success(model);
                        } else {
                            Toast.makeText(mContext, "图片上传失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }


    private void uploadMemberImg(File file) {
        uploadOk(file);
    }

    /**
     * Created when the activity instance is built on the main thread. It drives only the heartbeat
     * loop, so removeCallbacks(heartBeatRunnable) cannot disturb the what codes of the static
     * handler.
     */
    private Handler mHandler = new Handler();


    /**
     * Request code that onRequestPermissionsResult matches to reopen the album once storage and
     * camera access are granted.
     */
    public static final int REQUEST_PHOTO_PIC_PERMISSIONS = 91;


    private static Handler handler;
    /**
     * "0" stands for no assigned agent. onClick sends typed text as "dataSearch" while this is
     * "0", and serviceUserEnd resets it to "0".
     */
    private static String serverId = "0";
    /**
     * Empty when there is no service session. Register frames and outgoing messages attach it only
     * when it is non-empty.
     */
    private static String serviceId = "";
    /**
     * Sent inside the register frame. It is set to "1" by every reconnect path: sendMsg,
     * InitSocketThread and onError.
     */
    private static String reconnect = "0";
    /**
     * Queue description text. Count updates arriving as "customerServiceLineNum" reuse it, and
     * they are ignored while it is empty.
     */
    private static String lineContent = "";
    /**
     * "0" means no human session, "1" waiting in the queue, "2" talking to an agent. It decides
     * which message types are sent and whether the queue notice is kept as the last row.
     */
    private static String serverType = "0";

    /**
     * Drops control message types and keeps queue-start rows only for the current serviceId. The
     * page is reversed, time rows are inserted and the result is prepended to mUserArrayList. The
     * contains test on the comma-joined string matches any msgType that occurs anywhere inside
     * that string, not only whole entries. Queue state found in the page restores lineContent and
     * serverId.
     */
    @Override
    public void seeHistoryChatSuccess(List<MsgBean> data) {
//对历史消息进行处理
        try {
            if (data != null && data.size() > 0) {
                List<MsgBean> chatList = new ArrayList<>();
                for (int j = 0; j < data.size(); j++) {
                    if (!"serviceLineUpUserAdd,questionDetailRq,customerServiceRq,serviceUserEnd,serviceUserStart,concelCustomerServiceRq".contains(data.get(j).getMsgType())) {
                        if (!data.get(j).getMsgType().equals("customerServiceLineUpStart")) {
                            chatList.add(data.get(j));
                        } else {//获取line的情况
                            String serviceId1 = data.get(j).getServiceId();
                            if (serviceId1.equals(serviceId)) {
                                chatList.add(data.get(j));
                            }
                        }
                    }
                }
                Collections.reverse(chatList);//消息顺序反转
                if (chatList.size() > 0) {
                    // After reversal, index 0 holds the response's last element. Its id becomes
                    // msgid, the starting point of the next older page.
                    msgid = String.valueOf(chatList.get(0).getId());
                    historyList.clear();
                    historyList.addAll(chatList);
                    // The five characters at index 5 to 9 of createTime act as the day key. A
                    // change of key starts a new time separator.
                    String s1 = historyList.get(0).getCreateTime().substring(5, 10);
                    LogUtil.e("timeStr==" + s1 + "msgid==" + msgid);
                    chatList.add(0, addTimeBean(DateUtil.timeString2(historyList.get(0).getCreateTime())));
                    int num = 0;
                    // chatList already holds one separator at index 0, so historyList[i] sits at
                    // chatList index i + inserted. Inserting at that index places a separator just
                    // before the row and shifts later rows by one. Example: a day change at i = 3
                    // inserts at index 4, and inserted becomes 2.
                    int inserted = 1;
                    MsgBean StartBean = null;
                    for (int i = 1; i < historyList.size(); i++) {
                        if (!TextUtils.isEmpty(historyList.get(i).getCreateTime())) {
                            if (historyList.get(i).getCreateTime().substring(5, 10).equals(s1)) {
                                // Counts rows with the same day key after the last separator.
                                // Every tenth such row gets its own separator, and the count then
                                // restarts.
                                num++;
                                if (num == 10) {
                                    chatList.add(i + inserted++, addTimeBean(DateUtil.timeString2(historyList.get(i).getCreateTime())));
                                    num = 0;
                                }
                            } else {
                                s1 = historyList.get(i).getCreateTime().substring(5, 10);
                                num = 0;
                                chatList.add(i + inserted++, addTimeBean(DateUtil.timeString2(historyList.get(i).getCreateTime())));
                            }
                        }
                        // The loop starts at 1, so only rows after the first are checked here. The
                        // last matching queue-start row wins, and its desc and sId restore the
                        // queue text and the agent id.
                        if (historyList.get(i).getServiceId().equals(serviceId) && historyList.get(i).getMsgType().equals("customerServiceLineUpStart")) {
                            StartBean = historyList.get(i);
                            UserMsg.sendMsgLineUp msg = JsonUtils.deserialize(StartBean.getContent(), UserMsg.sendMsgLineUp.class);
                            if (msg != null && msg.desc != null && msg.desc.length() != 0) {
                                lineContent = msg.desc;
                                serverId = msg.sId;
                            }
                        }
                    }
                    if (historyMode == 0) {
                        // On first load while queued, the queue-start row is moved after the
                        // prepended history. The queue notice is therefore the bottom row, as
                        // output expects.
                        if (StartBean != null && serverType.equals("1")) {
                            chatList.remove(StartBean);
                            mUserArrayList.addAll(0, chatList);
                            mUserArrayList.add(StartBean);
                        } else {
                            mUserArrayList.addAll(0, chatList);
                        }
                    } else {
                        mUserArrayList.addAll(0, chatList);
                    }
                }
                if (historyMode == 0) {
                    handler.sendEmptyMessageDelayed(0, 200);
                } else {
                    // For an older page, the list is positioned just past the rows that were
                    // prepended instead of being scrolled to the bottom.
                    rv_list.scrollToPosition(chatList.size() + 5);
                    userAdapter.notifyDataSetChanged();
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets historyMode to 0 and asks for the user's service records. It runs at start, from
     * InitSocketThread and after a socket error, so each reconnect reads the session state again
     * before linkSocket.
     */
    private void recevierRequest() {
        historyMode = 0;
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserConstans.userId);

        mPresenter.serviceRecord(params);

    }

    /**
     * Only the first record is read. Process 0 means the user is queued: serverType becomes "1"
     * and the float is shown. Process 1 means an agent session: serverType becomes "2". With a
     * null or empty response no history is requested, but the socket is still linked.
     */
    @Override
    public void serviceRecordSuccess(List<MsgBean> response) {
        if (response != null && response.size() > 0) {
            serviceId = response.get(0).getServiceId();
            int process = response.get(0).getProcess();

            if (!TextUtils.isEmpty(response.get(0).getSId())) {
                serverId = response.get(0).getSId();
            }
            if (process == 0) {
                serverType = "1";
                EasyFloat.show(mActivity);

            } else if (process == 1) {
                serverType = "2";
            }
            //加载历史记录
            reloadHistory();


        }
        linkSocket();

    }


    /**
     * On the first call msgid is empty, so the id of the current first row is sent, if any, and
     * historyMode is left as the caller set it. Once msgid is known, mode 1 is forced, so every
     * later page is prepended and scrolled as an older page.
     */
    private void reloadHistory() {
        Map<String, String> params = new HashMap<>();
        if (msgid.length() != 0) {
            historyMode = 1;
            params.put("id", msgid);
        } else {
            if (mUserArrayList.size() > 0) {
                params.put("id", "" + mUserArrayList.get(0).getId());
                LogUtil.e("map=====" + mUserArrayList.get(0).toString());
            }
        }

        params.put("dir", "up");
        params.put("userId", UserConstans.userId);
        LogUtil.e("map=====" + params.toString());
        mPresenter.seeHistoryChat(params);
    }


    /**
     * Marks the next register as a reconnect and runs the record request off the main thread. Its
     * success callback then calls linkSocket.
     */
    class InitSocketThread extends Thread {

        @Override
        public void run() {
            super.run();
            reconnect = "1";
            recevierRequest();

        }
    }

    /**
     * Does nothing while a client exists. Otherwise it builds a Java-WebSocket client with
     * Draft_6455 and connects. onOpen registers the user and then flushes the sends queued while
     * the socket was closed, so the register frame goes out first. onError schedules a reconnect
     * through recevierRequest.
     */
    public void linkSocket() {

        try {
            if (socketClient != null) {
                return;
            }
            socketClient = new WebSocketClient(new URI(socketUrl), new Draft_6455()) {
                @Override
                public void onOpen(ServerHandshake handshakedata) {
//连接成功回调
                    Log.e("onOpen:", "------连接成功!!!");
                    if (socketClient.isOpen()) {
                        MsgRegisterBean massegeRegister = new MsgRegisterBean<>();
                        massegeRegister.setSendUser(UserConstans.userId);
                        massegeRegister.setMsgType("register");
                        // toUser and serviceId join the register frame only when a session exists.
                        // Otherwise the frame carries just the user, the type and the reconnect
                        // flag.
                        if (!TextUtils.isEmpty(serviceId)) {
                            massegeRegister.setServiceId(serviceId);
                            massegeRegister.setToUser(serverId);
                        }
                        MsgRegisterBean.ReConect reConect = new MsgRegisterBean.ReConect();
                        reConect.reconnect = reconnect;
                        massegeRegister.setContent(reConect);

                        sendMsg(JsonUtils.serialize(massegeRegister));
                        flushPendingSends();

                        longTime = System.currentTimeMillis();
                    }
                    // Called directly on the socket thread. Each run ends by reposting itself on
                    // mHandler, so later beats run on the main looper.
                    heartBeatRunnable.run();
                }

                // getString throws JSONException when "msgType", "content" or the user fields are
                // missing, and the catch drops that frame. The local names sendUser and toUser
                // hold the opposite keys, yet the bean gets the frame's toUser as its toUser and
                // the frame's sendUser as its sendUser.
                @Override
                public void onMessage(String message) {
//接收消息回调
                    try {
                        MsgBean beans = new MsgBean();
                        JSONObject jsonObject = new JSONObject(message);
                        String msgType = jsonObject.getString("msgType");
                        String content = jsonObject.getString("content");
                        Integer id = 0;
                        if (jsonObject.has("id")) {
                            id = jsonObject.getInt("id");
                        }
                        if (!msgType.equals("heartbeat")) {
                            Log.e("onMessage:", message);
                            String sendUser = jsonObject.getString("toUser");
                            String toUser = jsonObject.getString("sendUser");
                            if (jsonObject.has("sendUserNickName")) {
                                String nickName = jsonObject.getString("sendUserNickName");
                                beans.setSendUserNickName(nickName);
                            }
                            if (jsonObject.has("sendUserHeadImg")) {
                                String userHeadImg = jsonObject.getString("sendUserHeadImg");
                                beans.setSendUserHeadImg(userHeadImg);
                            }


                            beans.setToUser(sendUser);
                            // Queue counts are shown only when lineContent is known, with desc
                            // replaced by that stored text. A row is output only when the count
                            // differs from lineNum; for example 3, 3, 2 gives two rows. The early
                            // return keeps the generic output below from adding it again.
                            if (msgType.equals("customerServiceLineNum")) {//排队人数
                                UserMsg.sendMsgLineUp msg = JsonUtils.deserialize(content, UserMsg.sendMsgLineUp.class);
                                beans.setType("3");
                                beans.setMsgType(msgType);
                                if (!TextUtils.isEmpty(lineContent)) {
                                    msg.desc = lineContent;
                                    String s = JsonUtils.serialize(msg);
                                    beans.setContent(s);
                                    if (mUserArrayList.size() > 0) {

                                        pendingLineBean = beans;
                                    }
                                    if (msg.num != lineNum) {
                                        lineNum = msg.num;
                                        MsgBean lineBean = pendingLineBean;
                                        runOnUiThread(() -> output(lineBean));
                                    }
                                }
                                return;
                            } else if (msgType.equals("serviceUserStart")) {//排队结束
                                UserMsg.sendMsgLineUp msg = JsonUtils.deserialize(content, UserMsg.sendMsgLineUp.class);
                                serverType = "2";
                                if (msg.sId != null) {
                                    serverId = msg.sId;
                                }
                                if (msg.serviceId != null) {
                                    serviceId = msg.serviceId.toString();
                                }
                                handler.sendEmptyMessageDelayed(3, 100);
                                return;
                            } else if (msgType.equals("robotText") || msgType.equals("customerServiceRqFail")) {
                                if (id != 0) {
                                    beans.setId(id);
                                }
                                UserMsg.ReceiveStr msg = JsonUtils.deserialize(content, UserMsg.ReceiveStr.class);
                                beans.setMsgType(msgType);
                                beans.setType("3");
                                beans.setContent(JsonUtils.serialize(msg));
                            } else if (msgType.equals("text") || msgType.equals("img")) {
                                UserMsg.ReceiveStrDetail msg = JsonUtils.deserialize(content, UserMsg.ReceiveStrDetail.class);
                                beans.setMsgType(msgType);
                                beans.setType("3");
                                // Agent text and images keep the sender so the adapter can show
                                // them as incoming rows.
                                beans.setSendUser(toUser);
                                beans.setContent(JsonUtils.serialize(msg));
                            } else if (msgType.equals("dataDetialRsp") || msgType.equals("dataNoDataItemRsp") || msgType.equals("dataReportRsp") || msgType.equals("dataNoDataRsp")) {
                                UserMsg.DataDetialRsp msg = JsonUtils.deserialize(content, UserMsg.DataDetialRsp.class);
                                beans.setMsgType(msgType);
                                beans.setType("3");
                                beans.setContent(JsonUtils.serialize(msg));
                            } else if (msgType.equals("questionList")) {
                                UserMsg.ReceiveRequstList msg = JsonUtils.deserialize(content, UserMsg.ReceiveRequstList.class);
                                beans.setMsgType(msgType);
                                beans.setType("3");
                                beans.setContent(JsonUtils.serialize(msg));
                            } else if (msgType.equals("customerServicePropose")) {
                                UserMsg.sendMsgRequest msg = JsonUtils.deserialize(content, UserMsg.sendMsgRequest.class);
                                beans.setMsgType(msgType);
                                beans.setType("3");
                                beans.setContent(JsonUtils.serialize(msg));
                            } else if (msgType.equals("questionDetailRsp")) {
                                UserMsg.sendMsgRequest msg = JsonUtils.deserialize(content, UserMsg.sendMsgRequest.class);
                                beans.setMsgType(msgType);
                                beans.setType("3");
                                beans.setContent(JsonUtils.serialize(msg));
                            } else if (msgType.equals("customerServiceLineUpStart")) {//排队去重返回数据
                                UserMsg.sendMsgLineUp msgLineUp = JsonUtils.deserialize(content, UserMsg.sendMsgLineUp.class);
                                beans.setMsgType(msgType);
                                beans.setType("3");
                                beans.setContent(JsonUtils.serialize(msgLineUp));
                                // Stores the queue text so later count frames can reuse it, and
                                // adopts the agent id when one is given.
                                lineContent = msgLineUp.desc;
                                if (!TextUtils.isEmpty(msgLineUp.sId)) {
                                    serverId = msgLineUp.sId;
                                }
                                handler.sendEmptyMessageDelayed(2, 100);
                            } else if (msgType.equals("customerServiceRqFail")) {
                                UserMsg.ReceiveStr msgLineUp = JsonUtils.deserialize(content, UserMsg.ReceiveStr.class);
                                beans.setMsgType(msgType);
                                beans.setType("3");
                                beans.setContent(JsonUtils.serialize(msgLineUp));
                            } else if (msgType.equals("serviceUserEnd")) {//切换人工服务结束
                                UserMsg.ReceiveStr msg = JsonUtils.deserialize(content, UserMsg.ReceiveStr.class);
                                beans.setMsgType(msgType);
                                beans.setType("1");
                                UserMsg.sendMsgLineUp msgLineUp = new UserMsg.sendMsgLineUp();
                                msgLineUp.content = msg.content;
                                beans.setContent(JsonUtils.serialize(msgLineUp));

                                serviceId = "";
                                serverType = "0";
                                lineContent = "";
                                serverId = "0";

                                handler.sendEmptyMessageDelayed(3, 100);

                            } else if (msgType.equals("dataProductConfirm")) {
                                ServerOrderPayfor serverOrderPayfor = JsonUtils.deserialize(content, ServerOrderPayfor.class);
                                // Order confirmations are stamped with the current serviceId
                                // before display.
                                beans.setServiceId(serviceId);
                                beans.setMsgType(msgType);
                                beans.setType("3");
                                beans.setContent(JsonUtils.serialize(serverOrderPayfor));
                            } else if (msgType.equals("dataOrderUrgePay")) {
                                ServerOrderPayfor serverOrderPayfor = JsonUtils.deserialize(content, ServerOrderPayfor.class);
                                beans.setServiceId(serviceId);
                                beans.setMsgType(msgType);
                                beans.setType("3");
                                beans.setContent(JsonUtils.serialize(serverOrderPayfor));
                            } else if (msgType.equals("customerServiceReward")) {
                                UserMsg.ServiceReward serviceReward = JsonUtils.deserialize(content, UserMsg.ServiceReward.class);
                                beans.setMsgType(msgType);
                                beans.setType("3");
                                beans.setContent(JsonUtils.serialize(serviceReward));
                            }
                            // output touches the list, so it is posted to the UI thread. A msgType
                            // not matched above still reaches it, carrying only toUser and, when
                            // present, the nickname and head image.
                            runOnUiThread(() -> output(beans));
                            // A queue start also switches serverType to "1" and posts another
                            // float show, so later text is inserted above the queue notice.
                            if (msgType.equals("customerServiceLineUpStart")) {
                                serverType = "1";
                                handler.sendEmptyMessageDelayed(2, 100);

                            }
                        } else {
                            // Keeps the server time for output's gap check. Heartbeats are not
                            // shown.
                            HeartBean heartBean = JsonUtils.deserialize(content, HeartBean.class);
                            newTime = heartBean.time;

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }


                @Override
                public void onClose(int code, String reason, boolean remote) {
//连接断开回调
                    Log.e("onClose:", "------连接关闭!!!" + reason);
                }

                @Override
                public void onError(Exception ex) {
//连接出错回调
                    Log.e("onError:", ex.toString());
                    // Waits one second on a new thread, then closes the client, marks a reconnect
                    // and reruns the record request, whose reply calls linkSocket.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {

                            try {
                                Thread.sleep(1000);
                                closeConnect();
                                reconnect = "1";

                                recevierRequest();
                            } catch (InterruptedException e) {
                                Log.e("onErrore===:", e.toString());
                                socketClient.reconnect();
                                e.printStackTrace();
                            }


                        }
                    }).start();


                }

            };
//判断是否需要安全连接
            if (socketUrl.contains("wss")) {
                SSLContext sslContext = SSLContext.getInstance("TLS");
                // Passing null key and trust managers makes SSLContext use the platform defaults.
                // The unconnected socket from this factory is given to the client before connect.
                sslContext.init(null, null, new SecureRandom());
                SSLSocketFactory factory = sslContext.getSocketFactory();
                Socket socket = factory.createSocket();
                socketClient.setSocket(socket);
                socketClient.setSocketFactory(factory);
            }
            // Returns at once. Java-WebSocket connects on its own thread, and onOpen, onMessage
            // and onError run there.
            socketClient.connect();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * @param data 发送数据
     */

    public void sendMsg(String data) {
        // When the socket is open the payload is written at once, and heartbeat frames are kept
        // out of the log.
        if (socketClient != null && socketClient.isOpen()) {
            if (!data.contains("heartbeat")) {
                LogUtil.e("sendmsg=====" + data);
            }
            socketClient.send(data);

        } else {
            // The payload is kept and sent after the register frame of the next connection. When
            // the socket is not open, this call also starts a new connection.
            if (!data.contains("heartbeat")) {
                synchronized (pendingSends) {
                    pendingSends.add(data);
                }
            }
            // Even a heartbeat sent while closed triggers a reconnect. closeConnect must null the
            // client first, or linkSocket would return early.
            closeConnect();
            reconnect = "1";
            linkSocket();
        }


    }


    /**
     * Filled from the UI thread and from socket and heartbeat threads, so every access locks on
     * this list.
     */
    private final List<String> pendingSends = new ArrayList<>();

    private void flushPendingSends() {
        List<String> toSend;
        synchronized (pendingSends) {
            // The queue is copied and cleared under the lock and sent outside it. A payload that
            // fails again is added back to the live list for the next open instead of changing the
            // list being iterated.
            toSend = new ArrayList<>(pendingSends);
            pendingSends.clear();
        }
        for (String data : toSend) {
            sendMsg(data);
        }
    }

    /**
     * Time of the last heartbeat attempt. A run that comes less than ten seconds after it sends
     * nothing and only reschedules, for example the direct call from onOpen three seconds after a
     * beat.
     */
    private long sendTime = 0L;
    // 发送心跳包
    private Runnable heartBeatRunnable = new Runnable() {
        @Override
        public void run() {
            if (System.currentTimeMillis() - sendTime >= HEART_BEAT_RATE) {
                if (socketClient != null) {
                    StarType starM = new StarType();
                    starM.setMsgType("heartbeat");
                    sendMsg(JsonUtils.serialize(starM));
                    // If the socket is not open after the send, queued heartbeat posts are
                    // removed, the client is closed and InitSocketThread reruns the record
                    // request. The post at the end of run still schedules the next check.
                    if (!socketClient.isOpen()) {
                        mHandler.removeCallbacks(heartBeatRunnable);
                        socketClient.close();
                        new InitSocketThread().start();
                    }
                }
                sendTime = System.currentTimeMillis();


            }
            mHandler.postDelayed(this, HEART_BEAT_RATE);
        }
    };

    /**
     * Builds the floating cancel-queue button at the start edge, 320 px above the bottom of the
     * screen, snapping sideways after a drag. Tapping it hides the float and sends the cancel
     * request. It is hidden right after creation and shown only by serviceRecordSuccess or handler
     * what code 2.
     */
    private void showFloatWindows() {
        EasyFloat.with(mActivity)
                .setSidePattern(SidePattern.RESULT_HORIZONTAL)//设置吸附方式
                .setGravity(Gravity.START, 0, DeviceUtils.getScreenHeight(mActivity) - 320)
                .setLayout(R.layout.float_view, new OnInvokeView() {
                    @Override
                    public void invoke(View view) {
                        ll_float = view.findViewById(R.id.ll_float);
                        TextView tv = view.findViewById(R.id.text_exit);
                        ll_float.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                EasyFloat.hide(mActivity);
                                CancleLineUp();


                            }
                        });

                    }
                }).registerCallbacks(new OnFloatCallbacks() {
                    @Override
                    public void createdResult(boolean isCreated, @Nullable String msg, @Nullable View view) {
                    }

                    @Override
                    public void show(@NotNull View view) {
                    }

                    @Override
                    public void hide(@NotNull View view) {
                    }

                    @Override
                    public void dismiss() {
                    }

                    @Override
                    public void touchEvent(@NotNull View view, @NotNull MotionEvent motionEvent) {
                    }

                    @Override
                    public void drag(@NotNull View view, @NotNull MotionEvent motionEvent) {
                    }

                    @Override
                    public void dragEnd(@NotNull View view) {

                    }

                }).show();
        EasyFloat.hide(mActivity);
    }

    /**
     * Handles what codes 0 and 1 like the handler built in initView. Its case 1 writes
     * pendingLineBean into the last slot whenever it is set, without checking the type of that
     * row.
     */
    class MyHandler extends Handler {

        private WeakReference<MyChatServerActivity> mainActivityWeakReference;

        public MyHandler(MyChatServerActivity activity) {
            mainActivityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:

                    userAdapter.notifyItemChanged(mUserArrayList.size() - 1);
                    userAdapter.notifyDataSetChanged();

                    rv_list.scrollToPosition(mUserArrayList.size());
                    break;

                case 1://用排队消息替换最后一条

                    if (pendingLineBean != null) {
                        mUserArrayList.set(mUserArrayList.size() - 1, pendingLineBean);
                    }
                    userAdapter.notifyItemChanged(mUserArrayList.size() - 1);

                    rv_list.scrollToPosition(userAdapter.getItemCount());

                    break;

            }
        }
    }

    /**
     * From API 23, storage and camera permissions are requested when either is missing.
     * onRequestPermissionsResult calls this method again on grant, and it then finds both granted
     * and opens the album. Older versions open the album directly.
     */
    private void showChoosePhotoAction() {
        if (Build.VERSION.SDK_INT >= 23) {

            List<String> permissionList = new ArrayList<String>();
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.CAMERA);
            }

            if (!permissionList.isEmpty()) {
                // 权限申请
                String[] permissions = new String[permissionList.size()];
                permissionList.toArray(permissions);
                requestPermissions(permissions, REQUEST_PHOTO_PIC_PERMISSIONS);
            } else {//权限申请已通过
                openAlbum();
            }
        } else {
            openAlbum();
        }
    }

    public static final int REQUEST_IMAGE_CODE = 1;
    private ImageView imageMediastop;

    /**
     * Asks ImageSelectActivity for one picture with a camera button. The chosen path comes back
     * under "select_result" with REQUEST_IMAGE_CODE.
     */
    private void openAlbum() {
        Intent imageSelectIntent = new Intent(mContext, ImageSelectActivity.class);
        imageSelectIntent.putExtra("show_camera", true);//显示拍照按钮
        imageSelectIntent.putExtra("max_select_count", 1);//图片最大选择数量
        startActivityForResult(imageSelectIntent, REQUEST_IMAGE_CODE);
    }

    @Override
    @OnClick({R.id.iv_back, R.id.iv_selectpic, R.id.tv_sendMsg})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sendMsg:

                // Blank input after trimming sends nothing. The type depends on serverId: "0", no
                // agent assigned, sends "dataSearch", and any other value sends "text" to that
                // agent. serviceId is attached only while a session exists. The text is then
                // echoed locally and the input cleared.
                String input_content = et_input.getText().toString().trim();
                if (input_content.length() == 0) {
                    return;
                }
                MsgContentBean<ContentBean> msgContentBean = new MsgContentBean<>();
                msgContentBean.setSendUser(UserConstans.userId);
                msgContentBean.setChatClientId(StringUtils.RandomAndTimes());
                msgContentBean.setToUser(serverId);
                if (serverId.equals("0")) {
                    msgContentBean.setMsgType("dataSearch");
                } else {
                    msgContentBean.setMsgType("text");
                }

                if (!TextUtils.isEmpty(serviceId)) {
                    msgContentBean.setServiceId(serviceId);
                }
                ContentBean str = new ContentBean();
                str.setContent(input_content);
                msgContentBean.setContent(str);
                sendMsg(JsonUtils.serialize(msgContentBean));
                MsgBean beano = new MsgBean();
                beano.setType("2");
                UserMsg.sendMsgLineUp msg = new UserMsg.sendMsgLineUp();
                msg.content = input_content;
                String s = JsonUtils.serialize(msg);
                beano.setContent(s);
                beano.setMsgType("text");
                beano.setSendUser(UserConstans.userId);
                output(beano);
                et_input.setText("");

                break;

            case R.id.iv_back:
                hideSoftInput(mContext, et_input);
                finish();

                break;
            case R.id.iv_selectpic:

                hideSoftInput(mContext, et_input);
                showChoosePhotoAction();


        }
    }

    /**
     * Hides the keyboard opened for the given view's window. It is used on back, on picture
     * selection, on list touch, on pause and on destroy.
     */
    public static void hideSoftInput(Context ctx, View editText) {
        InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static void showSoftInput(Context ctx, View editText) {
        InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard up even when the user has not explicitly asked for it.
        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
    }

    public static final int REQUEST_CAMERA_CODE = 2;
    public static final int REQUEST_CAMERA_PERMISSIONS = 90;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CAMERA_CODE) {//拍照选择


            } else if (requestCode == REQUEST_IMAGE_CODE) {//相册选择
                // Only the first selected path is used. The compressor is set with a 1000 KB
                // threshold and quality 60, and the file it returns is uploaded. A RESULT_OK with
                // REQUEST_CAMERA_CODE does nothing.
                List<String> pathList = data.getStringArrayListExtra("select_result");
                if (pathList != null && pathList.size() > 0) {
                    File fileCompressJPEG = MCompressor.from()
                            .greaterThan(1000, CompressUnit.KB)
                            .quality(60)
                            .fromFilePath(pathList.get(0))
                            .compress();
                    uploadMemberImg(fileCompressJPEG);
                }
            }
        }
    }


    /**
     * An empty URL sends nothing. Otherwise the URL goes out as an "img" message to serverId, with
     * serviceId when a session exists, and is echoed as a local image row.
     */
    @Override
    public void upLoadPicSuccess(String urls) {

        if (!TextUtils.isEmpty(urls)) {
            MsgContentBean<ImgUrlBean> msgContentBean = new MsgContentBean<>();
            msgContentBean.setSendUser(UserConstans.userId);
            msgContentBean.setChatClientId(StringUtils.RandomAndTimes());
            msgContentBean.setToUser(serverId);
            msgContentBean.setMsgType("img");
            if (!TextUtils.isEmpty(serviceId)) {
                msgContentBean.setServiceId(serviceId);
            }
            ImgUrlBean str = new ImgUrlBean();
            str.url = urls;
            msgContentBean.setContent(str);
            sendMsg(JsonUtils.serialize(msgContentBean));
            MsgBean beano = new MsgBean();
            beano.setType("2");
            beano.setMsgType("img");
            beano.setSendUser(UserConstans.userId);
            ImgUrlBean strme = new ImgUrlBean();
            strme.url = urls;
            beano.setContent(JsonUtils.serialize(strme));
            LogUtil.e("img===" + JsonUtils.serialize(strme));
            output(beano);

        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Starts true and turns false at the first denied entry, where the loop stops. An empty
        // grantResults array leaves it true, so showChoosePhotoAction runs again and checks the
        // permissions once more.
        boolean hasAllGranted = true;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                hasAllGranted = false;
            }

            if (!hasAllGranted) {
                break;
            }
        }


        switch (requestCode) {
            case REQUEST_CAMERA_PERMISSIONS:

                break;

            case REQUEST_PHOTO_PIC_PERMISSIONS:

                if (hasAllGranted) {
                    showChoosePhotoAction();
                }

                break;

            default:
        }
    }

    //消息时间的生成
    private MsgBean addTimeBean(String msg) {
        MsgBean receiveModel = new MsgBean();
        UserMsg.ReceiveStr ContentBean = new UserMsg.ReceiveStr();
        ContentBean.content = msg;
        receiveModel.setContent(JsonUtils.serialize(ContentBean));
        receiveModel.setMsgType("time");
        receiveModel.setSendUser(UserConstans.userId);
        return receiveModel;
    }

    /**
     * Queue-count rows replace the last row only when that row is a queue notice, and are
     * otherwise dropped. Other rows raise msgCount and may first get a time separator, which is
     * placed before a trailing queue notice. While queued, text rows are inserted before the
     * notice so it stays last. Exceptions are printed and the row is skipped.
     */
    private void output(MsgBean msg) {
        try {
            if (msg.getMsgType() != null && msg.getMsgType().equals("customerServiceLineNum")) {
                if (mUserArrayList.get(mUserArrayList.size() - 1).getMsgType().equals("customerServiceLineNum") || mUserArrayList.get(mUserArrayList.size() - 1).getMsgType().equals("customerServiceLineUpStart")) {

                    mUserArrayList.set(mUserArrayList.size() - 1, msg);
                    handler.sendEmptyMessageDelayed(0, 100);
                }
            } else {
                msgCount++;
                int timerough = 0;
                if (newTime.length() > 0) {
                    long newTimel = DateUtil.timeToLong1(newTime);
                    // Minutes between the last heartbeat time and longTime. Example: a gap of
                    // 360000 ms gives 6, which is at least 5, so a time row with newTime is added
                    // and longTime moves to that time.
                    long between = (newTimel - longTime) / (1000 * 60);//换算成分钟
                    timerough = (int) between;
                }

                if (msgCount == 10 || timerough >= 5) {
                    if (mUserArrayList.get(mUserArrayList.size() - 1).getMsgType().equals("customerServiceLineNum") || mUserArrayList.get(mUserArrayList.size() - 1).getMsgType().equals("customerServiceLineUpStart")) {
                        mUserArrayList.add(mUserArrayList.size() - 1, addTimeBean(DateUtil.timeString2(newTime)));

                    } else {
                        mUserArrayList.add(addTimeBean(DateUtil.timeString2(newTime)));
                    }
                    msgCount = 0;
                    longTime = DateUtil.timeToLong1(newTime);
                }
                if (serverType.equals("1") && msg.getMsgType().equals("text")) {

                    if (mUserArrayList.size() > 0) {
                        if (mUserArrayList.get(mUserArrayList.size() - 1).getMsgType().equals("customerServiceLineNum") || mUserArrayList.get(mUserArrayList.size() - 1).getMsgType().equals("customerServiceLineUpStart")) {//排队消息保持在最后一条
                            LogUtil.e("num11111===" + msg.getContent() + "mUserArrayList===" + mUserArrayList.size());
                            MsgBean lastBean = mUserArrayList.get(mUserArrayList.size() - 1);
                            // The row goes into the slot before the notice, and what code 1 later
                            // redraws the bottom. The return skips the extra refresh at the end.
                            mUserArrayList.add(mUserArrayList.size() - 1, msg);
                            handler.sendEmptyMessageDelayed(1, 100);
                            return;
                        } else {
                            LogUtil.e("num222===" + msg.getContent());
                            mUserArrayList.add(msg);
                            handler.sendEmptyMessageDelayed(0, 200);
                        }
                    } else {
                        LogUtil.e("num333===" + msg.getContent());
                        mUserArrayList.add(msg);
                        handler.sendEmptyMessageDelayed(0, 200);
                    }
                } else {
                    LogUtil.e("num444===" + msg.getContent());
                    mUserArrayList.add(msg);
                    handler.sendEmptyMessageDelayed(0, 100);
                }
            }
            // A second delayed refresh for every path that does not return early, so most rows
            // post two what code 0 messages.
            handler.sendEmptyMessageDelayed(0, 200);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        hideSoftInput(mContext, et_input);
        if (handler != null) {
            // Removes every pending what code and drops the static reference to the handler.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

    }

    /**
     * Asks the server to cancel the queue, addressed to user "0", with the current agent id
     * carried in the content.
     */
    private void CancleLineUp() {
        MsgContentBean<CancelLineUpBean> msgContentBean = new MsgContentBean();
        msgContentBean.setSendUser(UserConstans.userId);
        msgContentBean.setToUser("0");
        msgContentBean.setChatClientId(StringUtils.RandomAndTimes());
        msgContentBean.setMsgType("concelCustomerServiceRq");
        CancelLineUpBean strMe = new CancelLineUpBean();
        strMe.setSId(serverId);
        msgContentBean.setContent(strMe);
        sendMsg(JsonUtils.serialize(msgContentBean));

    }

    @Override
    public void onClickContent(@NotNull String msgType) {
        // Only in the no-session state does tapping a proposal or data-detail card request a human
        // agent. Other taps of this form do nothing.
        if (serverType.equals("0") && (msgType.equals("customerServicePropose") || msgType.equals("dataDetialRsp"))) {

            MsgContentBean<String> msgContentBean = new MsgContentBean<String>();
            msgContentBean.setSendUser(UserConstans.userId);
            msgContentBean.setToUser(serverId);
            msgContentBean.setChatClientId(StringUtils.RandomAndTimes());
            msgContentBean.setMsgType("customerServiceRq");
            sendMsg(JsonUtils.serialize(msgContentBean));


        }
    }

    @Override
    public void onClickContent(@NotNull UserMsg.ReceiveRequstList.QuestionList response, String msgType) {

        if (msgType.equals("questionList")) {
            MsgContentBean<SendRequestBan> msgContentBean = new MsgContentBean<>();
            msgContentBean.setSendUser(UserConstans.userId);
            msgContentBean.setToUser(serverId);
            msgContentBean.setChatClientId(StringUtils.RandomAndTimes());
            if (serverType.equals("0")) {
                msgContentBean.setMsgType("questionDetailRq");
            } else {
                msgContentBean.setMsgType("text");
            }
            SendRequestBan str = new SendRequestBan();
            str.questionId = response.id;
            str.content = response.title;
            msgContentBean.setContent(str);
            sendMsg(JsonUtils.serialize(msgContentBean));

            MsgBean beano = new MsgBean();
            beano.setType("2");
            UserMsg.sendMsgLineUp msg = new UserMsg.sendMsgLineUp();
            msg.content = response.title;
            String s = JsonUtils.serialize(msg);
            beano.setContent(s);
            beano.setMsgType("text");
            beano.setSendUser(UserConstans.userId);
            output(beano);
        }
    }

    @Override
    public void onClickContent(@NotNull UserMsg.DataDetialRsp response, int position, String msgType) {
        try {
            // A report with a URL opens in PdfWebActivity. One without a URL sends its content as
            // a query and echoes it as a "dataSearch" row. An empty or missing report list falls
            // through to the generic item handling below.
            if (msgType.equals("dataReportRsp")) {
                if (response.reportList != null && response.reportList.size() > 0) {
                    if (!TextUtils.isEmpty(response.reportList.get(position).url)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("title", response.reportList.get(position).content);
                        bundle.putString("pdfurl", response.reportList.get(position).url);
                        Intent intent = new Intent(mContext, PdfWebActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        MsgContentBean<SendRequestBan> msgContentBean = new MsgContentBean<SendRequestBan>();
                        msgContentBean.setSendUser(UserConstans.userId);
                        msgContentBean.setToUser(serverId);
                        msgContentBean.setChatClientId(StringUtils.RandomAndTimes());
                        if (serverType.equals("0")) {
                            msgContentBean.setMsgType("dataSearch");
                        } else {
                            msgContentBean.setMsgType("text");
                        }
                        SendRequestBan strMe = new SendRequestBan();
                        strMe.content = response.reportList.get(position).content;

                        msgContentBean.setContent(strMe);
                        sendMsg(JsonUtils.serialize(msgContentBean));

                        MsgBean beano = new MsgBean();
                        beano.setType("2");
                        UserMsg.sendMsgLineUp msg = new UserMsg.sendMsgLineUp();
                        msg.content = response.reportList.get(position).content;
                        String s = JsonUtils.serialize(msg);
                        beano.setContent(s);
                        beano.setMsgType("dataSearch");
                        beano.setSendUser(UserConstans.userId);
                        output(beano);
                    }
                    return;
                }
            } else if (msgType.equals("dataNoDataRsp")) {
                MsgContentBean<SendRequestBean> msgContentBean = new MsgContentBean<SendRequestBean>();
                msgContentBean.setSendUser(UserConstans.userId);
                msgContentBean.setToUser(serverId);
                msgContentBean.setChatClientId(StringUtils.RandomAndTimes());
                if (serverType.equals("0")) {
                    msgContentBean.setMsgType("dataNoDataRQ");
                } else {
                    msgContentBean.setMsgType("text");
                }
                SendRequestBean strMe = new SendRequestBean();
                // infoType carries the id of the tapped item, and the request text joins the info
                // name and the item name into one sentence. The same text is echoed locally.
                strMe.infoName = "" + response.infoObj.infoName;
                strMe.infoType = "" + response.itemList.get(position).id;
                strMe.content = "包含‘" + response.infoObj.infoName + "’的" + response.itemList.get(position).name;

                msgContentBean.setContent(strMe);
                sendMsg(JsonUtils.serialize(msgContentBean));

                MsgBean beano = new MsgBean();
                beano.setType("2");
                UserMsg.sendMsgLineUp msg = new UserMsg.sendMsgLineUp();
                msg.content = "包含‘" + response.infoObj.infoName + "’的" + response.itemList.get(position).name;
                String s = JsonUtils.serialize(msg);
                beano.setContent(s);
                beano.setMsgType("text");
                beano.setSendUser(UserConstans.userId);
                output(beano);
                return;
            } else if (msgType.equals("dataNoDataItemRsp")) {
                MsgContentBean<SendRequestBan> msgContentBean = new MsgContentBean<SendRequestBan>();
                msgContentBean.setSendUser(UserConstans.userId);
                msgContentBean.setToUser(serverId);
                msgContentBean.setChatClientId(StringUtils.RandomAndTimes());
                if (serverType.equals("0")) {
                    msgContentBean.setMsgType("dataSearch");
                } else {
                    msgContentBean.setMsgType("text");
                }
                SendRequestBan strMe = new SendRequestBan();
                strMe.content = response.itemList.get(position).rqContent;

                msgContentBean.setContent(strMe);
                sendMsg(JsonUtils.serialize(msgContentBean));

                MsgBean beano = new MsgBean();
                beano.setType("2");
                UserMsg.sendMsgLineUp msg = new UserMsg.sendMsgLineUp();
                msg.content = response.itemList.get(position).rqContent;
                String s = JsonUtils.serialize(msg);
                beano.setContent(s);
                beano.setMsgType("text");
                beano.setSendUser(UserConstans.userId);
                output(beano);
                return;
            }
            // An item URL opens the web dialog only when infoObj exists. Otherwise a
            // response-level URL is tried. A response URL ends the tap even without infoObj, and
            // no message is sent.
            if (response.itemList != null && !TextUtils.isEmpty(response.itemList.get(position).url)) {
                UserMsg.DataDetialRsp.ItemList itemListbean = response.itemList.get(position);

                if (response.infoObj != null) {
                    showPopupWindow(response.infoObj, itemListbean.url);
                    return;
                }

            }
            if (!TextUtils.isEmpty(response.url)) {
                if (response.infoObj != null) {
                    showPopupWindow(response.infoObj, response.url);
                }
                return;
            }
            MsgContentBean<SendRequestBan> msgContentBean = new MsgContentBean<SendRequestBan>();
            msgContentBean.setSendUser(UserConstans.userId);
            msgContentBean.setToUser(serverId);
            msgContentBean.setChatClientId(StringUtils.RandomAndTimes());
            if (serverType.equals("0")) {
                msgContentBean.setMsgType("dataSearch");
            } else {
                msgContentBean.setMsgType("text");
            }
            SendRequestBan strMe = new SendRequestBan();
            // The query is the info name joined to the item name without a separator, or the item
            // name alone. An out-of-range position or a missing itemList throws, and the catch
            // below ignores the tap.
            if (response.infoObj != null) {
                strMe.content = response.infoObj.infoName + response.itemList.get(position).name;
            } else {
                strMe.content = response.itemList.get(position).name;
            }


            msgContentBean.setContent(strMe);
            sendMsg(JsonUtils.serialize(msgContentBean));

            MsgBean beano = new MsgBean();
            beano.setType("2");
            UserMsg.sendMsgLineUp msg = new UserMsg.sendMsgLineUp();
            if (response.infoObj != null) {
                msg.content = response.infoObj.infoName + response.itemList.get(position).name;
            } else {
                msg.content = response.itemList.get(position).name;
            }

            String s = JsonUtils.serialize(msg);
            beano.setContent(s);
            beano.setMsgType("dataSearch");
            beano.setSendUser(UserConstans.userId);
            output(beano);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private void showPopupWindow(UserMsg.DataDetialRsp.InfoObj info, String url) {
        // Parameters are joined with "&", so url must already contain a query part. infoName is
        // URL-encoded; infoId and infoType are appended as they are.
        String URL = url + "&infoName=" + Uri.encode(info.infoName) + "&infoId=" + info.infoId + "&infoType=" + info.infoType;
        LogUtil.e("dialog url=====" + URL);
        CustomWebViewDialog customDialog1 = new CustomWebViewDialog(mActivity, URL, info);
        customDialog1.show();


    }


    /**
     * The analytics, loading and error callbacks below are empty, so presenter failures and error
     * codes do not change this screen.
     */
    @Override
    public void onPauseMobclickAgent() {

    }

    @Override
    public void onResumeMobclickAgent() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void onErrorCode(BaseModel model) {

    }

    @Override
    public void netWorkFinish() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard so it is not left open over other screens when this one pauses.
        hideSoftInput(mContext, et_input);

    }
}
