/*
 * Renders a chat conversation in a RecyclerView. Each MsgBean is bound into one shared item layout
 * that holds a system-notice strip, an outgoing bubble and an incoming bubble, and
 * onBindViewHolder shows exactly one of these. A message is routed by its msgType to system, sent
 * or received styling; for text and images, the route also depends on whether sendUser matches
 * UserConstans.userId. Received messages are split further by msgType into plain text, nested
 * lists, link buttons, queue notices, order cards, images and reward cards, each decoded from the
 * JSON content string with JsonUtils at bind time. Taps go back through StrOnClickListener
 * (message type only) or MsgOnClickListener (decoded payload plus index), or open a web page or
 * image dialog directly.
 */
package com.prinevio.kjj.ui.usertwopage.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.base.commonlibrary.utils.ActivityUtils;
import com.base.commonlibrary.utils.DeviceUtils;
import com.base.commonlibrary.utils.ImageUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.JsonSyntaxException;
import com.prinevio.kjj.R;
import com.prinevio.kjj.constans.UserConstans;
import com.prinevio.kjj.dialog.MyImageDialog;
import com.prinevio.kjj.listener.MsgOnClickListener;
import com.prinevio.kjj.listener.StrOnClickListener;
import com.prinevio.kjj.ui.usertwopage.bean.msg.ImgUrlBean;
import com.prinevio.kjj.ui.usertwopage.bean.msg.MsgBean;
import com.prinevio.kjj.ui.usertwopage.bean.msg.ServerOrderPayfor;
import com.prinevio.kjj.ui.usertwopage.bean.msg.UserMsg;
import com.prinevio.kjj.ui.webview.CommonWebActivity;
import com.prinevio.kjj.ui.webview.CommonWebDialogActivity;
import com.prinevio.kjj.utils.ExtKt;
import com.prinevio.kjj.utils.JsonUtils;
import com.prinevio.kjj.utils.TextViewUtil;

import java.util.ArrayList;

/**
 * The Activity passed in is used both for image loading and for starting activities from taps, so
 * rows must not outlive it; the two listeners are the only way bound rows report taps back to the
 * caller.
 */
public class UserAdapter extends RecyclerView.Adapter<UserAdapter.ViewHolder> {
    /**
     * Held by reference, not copied: the caller owns this list, and any change to it needs the
     * usual RecyclerView notify calls before rows update. It must not be null, because
     * getItemCount calls size() on it.
     */
    private ArrayList<MsgBean> mUsers;

    private final int TYPRONE = 1;

    private final int TYPETWO = 2;


    private Activity mcontext;

    /**
     * Receives only the msgType string. It is used for taps that need no payload: an itemList
     * entry with contactService 0, and the call-server strip.
     */
    private StrOnClickListener listener;

    /**
     * Receives decoded payloads together with msgType: a DataDetialRsp with an index, or a single
     * questionList entry through the two-argument overload.
     */
    private MsgOnClickListener msglistener;

    RequestAdapter2 reportAdapter;

    /**
     * requestAdapter2 is kept but not used; each "dataReportRsp" row builds its own list adapter.
     */
    public UserAdapter(Activity context, final StrOnClickListener listener, MsgOnClickListener msglistener, RequestAdapter requestAdapter, RequestAdapter1 requestAdapter1, RequestAdapter2 requestAdapter2, ArrayList<MsgBean> userlist) {
        mUsers = userlist;
        mcontext = context;
        this.listener = listener;
        this.msglistener = msglistener;
        this.reportAdapter = requestAdapter2;

    }

    @Override
    public int getItemCount() {
        return mUsers.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Every row inflates the same item_msg_send layout whatever viewType says.
        // onBindViewHolder then shows and hides its sections, so any section a branch relies on
        // must have its visibility set during binding.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_msg_send, viewGroup, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so a recycled holder is only
        // rebound to the same position index. After inserts or removals that index can hold a
        // different message, so views a branch leaves untouched may still carry the earlier row's
        // state.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull UserAdapter.ViewHolder holder, int position) {
        // position indexes mUsers directly. A message with an empty msgType keeps the received
        // styling and matches none of the received sub-branches.
        MsgBean bean = mUsers.get(position);
        //默认是收消息类型
        String type = "3";
        // Example: msgType "text" whose sendUser equals UserConstans.userId becomes "2" (sent
        // bubble). The same text from any other sender keeps "3" (received bubble), and a null or
        // empty msgType also stays "3".
        if(!TextUtils.isEmpty(bean.getMsgType())){
            // system, serviceEnd, serviceUserEnd and time are drawn in systemLayout, with both
            // chat bubbles hidden.
            if(bean.getMsgType().equals("system") || bean.getMsgType().equals("serviceEnd") | bean.getMsgType().equals("serviceUserEnd") || bean.getMsgType().equals("time")){
                type = "1";
            }else if(bean.getMsgType().equals("dataSearch")
                    || bean.getMsgType().equals("questionDetailRq")
                    || bean.getMsgType().equals("dataNoDataRQ")
                    || (bean.getMsgType().equals("text")|| bean.getMsgType().equals("img")) && (!TextUtils.isEmpty(bean.getSendUser()) && bean.getSendUser().equals(UserConstans.userId))){
                // && binds tighter than ||, so the sendUser check applies only to the text and img
                // pair. dataSearch, questionDetailRq and dataNoDataRQ count as sent whoever the
                // sender is.
                type = "2";
            }
        }


        // Each of the three branches below sets systemLayout, receiveRelative and sendRelative
        // explicitly, and type is always "1", "2" or "3", so every row ends with exactly one of
        // them shown.
        holder.systemLayout.setVisibility(View.GONE);
        //区分不同的样式
        if(type.equals("1")){
            //系统通知类型消息
            holder.systemLayout.setVisibility(View.VISIBLE);
            holder.receiveRelative.setVisibility(View.GONE);
            holder.sendRelative.setVisibility(View.GONE);

            // System notices reuse the sendMsgLineUp shape and display only its content field.
            UserMsg.sendMsgLineUp msgLineUp = JsonUtils.deserialize(bean.getContent(), UserMsg.sendMsgLineUp.class);
            holder.systemText.setText(msgLineUp.content);
        }else if(type.equals("2")){
            //我发出的信息
            holder.systemLayout.setVisibility(View.GONE);
            holder.receiveRelative.setVisibility(View.GONE);
            holder.sendRelative.setVisibility(View.VISIBLE);

            // The sent avatar comes from UserConstans.headImg, not from the message. When headImg
            // is empty, no load starts and sendImage keeps whatever it last showed.
            if(!TextUtils.isEmpty(UserConstans.headImg)){
                ImageUtils.INSTANCE.setContent(mcontext).loadContextCircleImage(UserConstans.headImg,
                        holder.sendImage,
                        R.mipmap.ic_me_nohead,
                        R.mipmap.ic_me_nohead);
            }

            // Only img is treated as a picture here. dataSearch, questionDetailRq, dataNoDataRQ
            // and own text all fall to the else branch and are read as sendMsgLineUp text.
            if(bean.getMsgType().equals("img")){
                // Image content is JSON with a url field. The picture takes the place of the text
                // bubble, and the same url is reused when the image is tapped.
                ImgUrlBean imgBean = JsonUtils.deserialize(bean.getContent(), ImgUrlBean.class);
                Glide.with(mcontext).load(imgBean.url).into(holder.picImage);
                holder.picImage.setVisibility(View.VISIBLE);
                holder.sendContentLayout.setVisibility(View.GONE);
                holder.picImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.picImage.setDrawingCacheEnabled(true);
                        // A tap passes the same url to a new MyImageDialog and shows it, so a
                        // fresh dialog is built on every tap.
                        MyImageDialog myImageDialog = new MyImageDialog(mcontext, R.style.dialogWindowAnim, 0, -300, imgBean.url);
                        myImageDialog.show();
                    }
                });
            }else{
                UserMsg.sendMsgLineUp sendMsg = JsonUtils.deserialize(bean.getContent(), UserMsg.sendMsgLineUp.class);
                // When decoding gives null or content is null, neither the text nor the picture
                // view changes, so this row keeps its layout default or previous visibility.
                if(sendMsg!=null){
                    if(sendMsg.content!=null){
                        holder.sendContentText.setText(sendMsg.content);
                        holder.picImage.setVisibility(View.GONE);
                        holder.sendContentLayout.setVisibility(View.VISIBLE);
                    }
                }

            }
        }else if(type.equals("3")) {
            //别人发我的
            holder.systemLayout.setVisibility(View.GONE);
            holder.receiveRelative.setVisibility(View.VISIBLE);
            holder.sendRelative.setVisibility(View.GONE);

            // All optional received sections are hidden and the text bubble is shown first; each
            // msgType branch below then reveals only what it needs. An unmatched msgType therefore
            // shows the avatar, the name and the text bubble without setting new text.
            holder.receiveContentLayout.setVisibility(View.VISIBLE);
            holder.jumpText.setVisibility(View.GONE);
            holder.receiveOrderLayout.setVisibility(View.GONE);
            holder.receiveRewardLayout.setVisibility(View.GONE);
            holder.callServerLayout.setVisibility(View.GONE);
            holder.rvListLayout.setVisibility(View.GONE);
            holder.lineupLayout.setVisibility(View.GONE);
            holder.receiverPicImage.setVisibility(View.GONE);

            // The avatar and name update only when the message carries them. Glide shows
            // ic_mine_photo when the avatar load fails.
            if(!TextUtils.isEmpty(bean.getSendUserHeadImg())){
                Glide.with(mcontext).load(bean.getSendUserHeadImg()).error(R.mipmap.ic_mine_photo).into(holder.receiveImage);
            }

            if(!TextUtils.isEmpty(bean.getSendUserNickName())){
                holder.receiveNameText.setText(bean.getSendUserNickName());
            }


            if(!TextUtils.isEmpty(bean.getMsgType())){
                // robotText, text from another sender and customerServiceRqFail share the
                // sendMsgLineUp shape and show its content as plain text.
                if(bean.getMsgType().equals("robotText")
                        || bean.getMsgType().equals("text")
                        || bean.getMsgType().equals("customerServiceRqFail")){
                    //机器人  文本消息  直接展示在聊天框里
                    holder.receiveContentLayout.setVisibility(View.VISIBLE);
                    UserMsg.sendMsgLineUp sendMsg = JsonUtils.deserialize(bean.getContent(), UserMsg.sendMsgLineUp.class);
                    holder.receiveContentText.setText(sendMsg.content);
                }else if(bean.getMsgType().equals("dataDetialRsp") || bean.getMsgType().equals("dataNoDataRsp")){
                    //展示title
                    UserMsg.DataDetialRsp dataDetialRsp = JsonUtils.deserialize(bean.getContent(), UserMsg.DataDetialRsp.class);
                    // dataDetialRsp and dataNoDataRsp both decode to DataDetialRsp. The title
                    // becomes the bubble text, and seeDetailText appears only when url is
                    // non-empty.
                    holder.receiveContentText.setText(dataDetialRsp.title);
                    if(!TextUtils.isEmpty(dataDetialRsp.url)){
                        holder.seeDetailText.setVisibility(View.VISIBLE);
                    }else{
                        holder.seeDetailText.setVisibility(View.GONE);
                    }

                    // The nested list is built only when itemList has entries. A new
                    // RequestAdapter1 on each bind keeps each row's items and listener separate.
                    if(dataDetialRsp.itemList!=null && dataDetialRsp.itemList.size()>0){
                        RequestAdapter1 requestAdapter1 = new RequestAdapter1(mcontext);
                        holder.rvListLayout.setVisibility(View.VISIBLE);
                        // The list gets a fixed width of the screen width minus a 120dp margin,
                        // replacing rvListLayout's layout params for this row. For example, on a
                        // 1080-pixel screen where dip2px returns 360, the list is 720 pixels wide.
                        int maxWidth = DeviceUtils.getScreenWidth(mcontext) - DeviceUtils.dip2px(mcontext,120);
                        LinearLayout.LayoutParams reportParam = new LinearLayout.LayoutParams(maxWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                        holder.rvListLayout.setLayoutParams(reportParam);
                        holder.rvItem.setAdapter(requestAdapter1);
                        requestAdapter1.setList(dataDetialRsp.itemList);
                        requestAdapter1.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                                // Inside this listener, position is the tapped item's index and
                                // shadows the row position. Items with contactService 0 send only
                                // the message type; all other items send the whole payload and the
                                // index.
                                if(dataDetialRsp.itemList.get(position).contactService==0){
                                    listener.onClickContent(bean.getMsgType());
                                }else{
                                    msglistener.onClickContent(dataDetialRsp,position, bean.getMsgType());
                                }
                            }
                        });
                    }

                    // Here position is the row's adapter position from onBindViewHolder, not an
                    // item index. Taps do nothing when url is empty.
                    holder.receiveContentText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(!TextUtils.isEmpty(dataDetialRsp.url)){
                                msglistener.onClickContent(dataDetialRsp,position,bean.getMsgType());
                            }
                        }
                    });

                    // Does the same as tapping the title, and likewise does nothing without a url.
                    holder.seeDetailText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(!TextUtils.isEmpty(dataDetialRsp.url)){
                                msglistener.onClickContent(dataDetialRsp,position,bean.getMsgType());
                            }
                        }
                    });

                }else if(bean.getMsgType().equals("dataReportRsp")){
                    //展示title
                    UserMsg.DataDetialRsp dataDetialRsp = JsonUtils.deserialize(bean.getContent(), UserMsg.DataDetialRsp.class);
                    // The title bubble is hidden when the title is empty, whereas the other
                    // DataDetialRsp branches set the text without checking it.
                    if(!TextUtils.isEmpty(dataDetialRsp.title)){
                        holder.receiveContentText.setText(dataDetialRsp.title);
                        holder.receiveContentText.setVisibility(View.VISIBLE);
                    }else{
                        holder.receiveContentText.setVisibility(View.GONE);
                    }


                    // Report rows read reportList instead of itemList and use a 130dp margin.
                    // Every report tap goes to msglistener with the payload and the item index.
                    if(dataDetialRsp.reportList!=null && dataDetialRsp.reportList.size()>0){
                        holder.rvListLayout.setVisibility(View.VISIBLE);
                        int maxWidth = DeviceUtils.getScreenWidth(mcontext) - DeviceUtils.dip2px(mcontext,130);
                        LinearLayout.LayoutParams reportParam = new LinearLayout.LayoutParams(maxWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                        holder.rvListLayout.setLayoutParams(reportParam);
                        // Each bind creates a fresh RequestAdapter2, so every report row keeps
                        // its own list and click listener.
                        RequestAdapter2 reportAdapter = new RequestAdapter2(mcontext);
                        holder.rvItem.setAdapter(reportAdapter);
                        reportAdapter.setList(dataDetialRsp.reportList);
                        reportAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                                msglistener.onClickContent(dataDetialRsp, position,bean.getMsgType());
                            }
                        });
                    }
                }else if(bean.getMsgType().equals("dataNoDataItemRsp")){
                    // Uses itemList like the dataDetialRsp branch, but every item tap goes to
                    // msglistener whatever its contactService value, and there is no see-detail
                    // link.
                    UserMsg.DataDetialRsp dataDetialRsp = JsonUtils.deserialize(bean.getContent(), UserMsg.DataDetialRsp.class);
                    holder.receiveContentText.setText(dataDetialRsp.title);

                    if(dataDetialRsp.itemList!=null && dataDetialRsp.itemList.size()>0){
                        holder.rvListLayout.setVisibility(View.VISIBLE);
                        RequestAdapter1 requestAdapter1 = new RequestAdapter1(mcontext);
                        int maxWidth = DeviceUtils.getScreenWidth(mcontext) - DeviceUtils.dip2px(mcontext,130);
                        LinearLayout.LayoutParams reportParam = new LinearLayout.LayoutParams(maxWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                        holder.rvListLayout.setLayoutParams(reportParam);
                        holder.rvItem.setAdapter(requestAdapter1);
                        requestAdapter1.setList(dataDetialRsp.itemList);
                        // Only this branch calls setFundType, with 1. The call comes after setList
                        // on the new adapter.
                        requestAdapter1.setFundType(1);
                        requestAdapter1.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                                msglistener.onClickContent(dataDetialRsp,position,bean.getMsgType());
                            }
                        });
                    }
                }else if(bean.getMsgType().equals("questionList")){
                    //问题拆分列表
                    UserMsg.ReceiveRequstList receiveRequstList = JsonUtils.deserialize(bean.getContent(), UserMsg.ReceiveRequstList.class);
                    // Decodes to ReceiveRequstList. Its title fills the bubble, and each
                    // questionList entry becomes a row of a new RequestAdapter.
                    holder.receiveContentText.setText(receiveRequstList.title);


                    if(receiveRequstList.questionList!=null && receiveRequstList.questionList.size()>0){
                        holder.rvListLayout.setVisibility(View.VISIBLE);
                        RequestAdapter requestAdapter1 = new RequestAdapter(mcontext);
                        int maxWidth = DeviceUtils.getScreenWidth(mcontext) - DeviceUtils.dip2px(mcontext,130);
                        LinearLayout.LayoutParams reportParam = new LinearLayout.LayoutParams(maxWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                        holder.rvListLayout.setLayoutParams(reportParam);
                        holder.rvItem.setAdapter(requestAdapter1);
                        requestAdapter1.setList(receiveRequstList.questionList);
                        requestAdapter1.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                                // Passes the tapped question object itself, not the whole payload,
                                // through the two-argument onClickContent overload.
                                msglistener.onClickContent(receiveRequstList.questionList.get(position),bean.getMsgType());
                            }
                        });
                    }
                }else if(bean.getMsgType().equals("questionDetailRsp") || bean.getMsgType().equals("customerServicePropose")){
                    //跳转URL
                    UserMsg.sendMsgRequest sendMsgRequest = JsonUtils.deserialize(bean.getContent(),UserMsg.sendMsgRequest.class);
                    // A null decode ends the bind here. The received bubble stays visible, and its
                    // optional sections stay hidden from the reset above.
                    if(sendMsgRequest==null){
                        return;
                    }
                    if(sendMsgRequest!=null){
                        if(!TextUtils.isEmpty(sendMsgRequest.content)){
                            holder.receiveContentText.setText(sendMsgRequest.content);
                        }
                    }

                    // The jump button needs both a url and a label; otherwise it stays hidden from
                    // the reset.
                    if(!TextUtils.isEmpty(sendMsgRequest.url) && !TextUtils.isEmpty(sendMsgRequest.buttonContent)){
                        holder.jumpText.setVisibility(View.VISIBLE);
                        holder.jumpText.setText(sendMsgRequest.buttonContent);
                    }

                    //展示在线服务时间
                    if(sendMsgRequest!=null){
                        // callServerLayout appears, showing the service time, only when a
                        // serviceTime is given.
                        if(!TextUtils.isEmpty(sendMsgRequest.serviceTime)) {
                            holder.callServerLayout.setVisibility(View.VISIBLE);
                            holder.serviceTimeText.setText(sendMsgRequest.serviceTime);
                        }else{
                            holder.callServerLayout.setVisibility(View.GONE);
                        }
                    }


                    // Listeners are attached even when their views are hidden. A view set to GONE
                    // receives no taps, so they only act when shown.
                    holder.jumpText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The url from the payload is passed unchanged to ExtKt.jumpUrl.
                            ExtKt.jumpUrl(mcontext, sendMsgRequest.url);
                        }
                    });

                    holder.callServerLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Call-server taps report only the msgType, leaving it to the listener
                            // to act.
                            listener.onClickContent(bean.getMsgType());
                        }
                    });
                } else if(bean.getMsgType().equals("customerServiceLineUpStart") || bean.getMsgType().equals("customerServiceLineNum")){
                    // Queue notices replace the whole received bubble: receiveRelative, shown
                    // earlier, is hidden again and only lineupLayout remains.
                    holder.lineupLayout.setVisibility(View.VISIBLE);
                    holder.receiveRelative.setVisibility(View.GONE);

                    try {
                       UserMsg.sendMsgLineUp sendMsgLineUp = JsonUtils.deserialize(bean.getContent(), UserMsg.sendMsgLineUp.class);
                       if(!TextUtils.isEmpty(sendMsgLineUp.desc)){
                           // Every "-" in desc is replaced by the queue number. For example, desc
                           // "Position: - in line" with num 3 gives "Position: 3 in line". The
                           // number string and the red color are then passed with that text to
                           // TextViewUtil.matcherSearchTitle, whose result becomes the text.
                           String msgTitle = sendMsgLineUp.desc.replace("-",sendMsgLineUp.num.toString());
                           holder.lineupText.setText(TextViewUtil.matcherSearchTitle(ContextCompat.getColor(mcontext,R.color.red_FA2820),msgTitle,sendMsgLineUp.num.toString()));
                       }

                    }catch (JsonSyntaxException e){
                        // Only JsonSyntaxException is caught. In that case lineupText keeps its
                        // previous text, and the same happens when desc is empty.
                        e.printStackTrace();
                    }
                }else if(bean.getMsgType().equals("dataProductConfirm") || bean.getMsgType().equals("dataOrderUrgePay")){
                    // Order cards show receiveOrderLayout in place of the text bubble.
                    holder.receiveContentLayout.setVisibility(View.GONE);
                    holder.receiveOrderLayout.setVisibility(View.VISIBLE);

                    ServerOrderPayfor payfor = JsonUtils.deserialize(bean.getContent(), ServerOrderPayfor.class);
                    String tag = "";
                    // productType "0" appends the basic-report tag, any other non-null value
                    // appends the professional-report tag, and null appends nothing. For example,
                    // class name X with productType "1" shows X followed by the professional tag.
                    if(payfor.productType!=null){
                        if(payfor.productType.equals("0")){
                            tag = "(基础版报告)";
                        }else{
                            tag = "(专业版报告)";
                        }
                    }
                    holder.receiveOrderTitleText.setText(payfor.productClassName+tag);
                    holder.receiveOrderContentText.setText(payfor.productContent);
                    // The button label asks for confirmation for dataProductConfirm and for
                    // payment for dataOrderUrgePay. Both labels open the same order page.
                    if(bean.getMsgType().equals("dataProductConfirm")){
                        holder.confirmOrPayText.setText("请确认");
                    }else{
                        holder.confirmOrPayText.setText("去支付");
                    }



                    holder.confirmOrPayText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Query example: productId 7, userId 42 and serviceId 9 give
                            // productId=7&userId=42&serviceId=9. An &orderNo= pair is appended
                            // only when orderNo is non-empty.
                            String param  = "productId="+payfor.productId
                                    +"&userId="+UserConstans.userId+
                                    "&serviceId="+bean.getServiceId();
                            if(!TextUtils.isEmpty(payfor.orderNo)){
                                param+="&orderNo="+payfor.orderNo;
                            }

                            // The order page opens in CommonWebActivity, with the full address
                            // passed as the url extra and started from mcontext.
                            Intent intent = new Intent(mcontext, CommonWebActivity.class);
                            intent.putExtra("url", "https://www.chat-service.example/app/003/order.html?"+param);
                            mcontext.startActivity(intent);
                        }
                    });
                }else if(bean.getMsgType().equals("img")){
                    // Incoming images decode to ReceiveStrDetail and show in receiverPicImage
                    // instead of the text bubble. A tap opens the same url in a new MyImageDialog.
                    UserMsg.ReceiveStrDetail imgbean = JsonUtils.deserialize(bean.getContent(), UserMsg.ReceiveStrDetail.class);
                    Glide.with(mcontext).load(imgbean.url).into(holder.receiverPicImage);
                    holder.receiverPicImage.setVisibility(View.VISIBLE);
                    holder.receiveContentLayout.setVisibility(View.GONE);
                    holder.receiverPicImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            holder.receiverPicImage.setDrawingCacheEnabled(true);
                            MyImageDialog myImageDialog = new MyImageDialog(mcontext, R.style.dialogWindowAnim, 0, -300, imgbean.url);
                            myImageDialog.show();
                        }
                    });

                }else if(bean.getMsgType().equals("customerServiceReward")){
                    //打赏消息
                    holder.receiveContentLayout.setVisibility(View.GONE);
                    // Reward cards decode to ServiceReward. Its desc fills the card, and its
                    // rewardId goes into the page opened from rewardText.
                    holder.receiveRewardLayout.setVisibility(View.VISIBLE);
                    UserMsg.ServiceReward reward = JsonUtils.deserialize(bean.getContent(), UserMsg.ServiceReward.class);
                    holder.receiveRewardContentText.setText(reward.desc);

                    holder.rewardText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Started through ActivityUtils.startActivity rather than mcontext,
                            // into CommonWebDialogActivity, with the reward page address as the
                            // url extra.
                            Intent intent = new Intent(mcontext, CommonWebDialogActivity.class);
                            String url = "https://www.chat-service.example/app/003/Reward.html?rewardId="+reward.rewardId;
                            intent.putExtra("url",url);
                            ActivityUtils.startActivity(intent);
                        }
                    });

                }else if(bean.getMsgType().equals("questionDetailRq")){
                    //系统详情  展示在自己的聊天框里
                }

            }

        }
    }

    /**
     * Looks up every view of item_msg_send once, at creation. onBindViewHolder only toggles and
     * fills these views, so each id must exist in that layout or the field stays null.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        //气泡布局
        LinearLayout receiveRelative;
        RelativeLayout sendRelative;
        LinearLayout systemLayout;
        LinearLayout sendContentLayout;
        LinearLayout receiveContentLayout;
        LinearLayout rvListLayout;
        /**
         * Nested list shared by the itemList, reportList and questionList branches. Each of those
         * binds sets a new adapter on it.
         */
        RecyclerView rvItem;
        LinearLayout callServerLayout;
        TextView lineupText;
        LinearLayout lineupLayout;

        ImageView receiveImage;
        ImageView sendImage;
        /**
         * picImage shows pictures the user sent; receiverPicImage shows pictures received from
         * others.
         */
        ImageView picImage,receiverPicImage;
        TextView receiveNameText;
        //查看详情按钮
        TextView seeDetailText;
        TextView jumpText;
        TextView receiveContentText;
        TextView sendContentText;
        TextView systemText;
        TextView serviceTimeText;

        //订单消息类型
        LinearLayout receiveOrderLayout;
        TextView receiveOrderTitleText,receiveOrderContentText;
        TextView confirmOrPayText;

        //打赏消息类型
        LinearLayout receiveRewardLayout;
        TextView receiveRewardContentText,rewardText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            receiveRelative = (LinearLayout)  itemView.findViewById(R.id.receive_relative);
            sendRelative =  (RelativeLayout) itemView.findViewById(R.id.send_relative);
            systemLayout = itemView.findViewById(R.id.system_layout);
            sendContentLayout = itemView.findViewById(R.id.ll_sendcontent);
            receiveContentLayout = itemView.findViewById(R.id.layout_content_receive);
            rvListLayout = (LinearLayout) itemView.findViewById(R.id.ll_rvlist);
            rvItem = (RecyclerView) itemView.findViewById(R.id.rv_item);
            callServerLayout = (LinearLayout) itemView.findViewById(R.id.layout_call_server);
            lineupText = (TextView )itemView.findViewById(R.id.tv_lineup);
            lineupLayout = (LinearLayout) itemView.findViewById(R.id.layout_lineup);

            receiveImage = (ImageView)itemView.findViewById(R.id.image_receive);
            sendImage = (ImageView)itemView.findViewById(R.id.image_send);
            picImage = (ImageView)itemView.findViewById(R.id.image_pic);
            receiverPicImage = (ImageView)itemView.findViewById(R.id.iv_reciver_pic);
            receiveNameText = (TextView)itemView.findViewById(R.id.text_name_receive);
            seeDetailText = (TextView)itemView.findViewById(R.id.tv_seedetail);
            jumpText  = (TextView)itemView.findViewById(R.id.text_jump);

            receiveContentText = (TextView)itemView.findViewById(R.id.text_content_receive);
            sendContentText = (TextView)itemView.findViewById(R.id.text_content_send);
            systemText = (TextView)itemView.findViewById(R.id.system_text);
            serviceTimeText = (TextView) itemView.findViewById(R.id.tv_service_time);



            // Order-card views, filled only by the dataProductConfirm and dataOrderUrgePay branch.
            receiveOrderLayout = (LinearLayout)itemView.findViewById(R.id.layout_content_receiveOrder);
            receiveOrderTitleText = (TextView)itemView.findViewById(R.id.text_receive_orderTitle);
            receiveOrderContentText = (TextView)itemView.findViewById(R.id.text_receive_orderContent);
            confirmOrPayText = (TextView)itemView.findViewById(R.id.tv_suerOrpay);

            // Reward-card views, used only by the customerServiceReward branch.
            receiveRewardLayout = (LinearLayout) itemView.findViewById(R.id.ll_receive_reward);
            receiveRewardContentText = (TextView) itemView.findViewById(R.id.text_receive_reward_content);
            rewardText = (TextView) itemView.findViewById(R.id.tv_reward);
        }
    }

}
