/*
 * Shows a bottom sheet that shares content to QQ, Weibo, WeChat chats or WeChat Moments through
 * the UMeng share SDK, with all content held by the nested Builder. Builder.show() builds the
 * dialog around the builder and shows it, and the dialog then reads the builder's fields only when
 * a button is tapped. A tap first picks a thumbnail, then checks that the target app is installed,
 * then starts a ShareAction with this dialog as its callback. The SDK's onStart dismisses the
 * sheet. onResult and onCancel notify the completion listener, and these two and onError recycle
 * the builder's bitmaps, so those bitmaps cannot be drawn or shared again once a share has ended.
 */
package com.prinevio.kjj.views.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.IdRes;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.commonlibrary.utils.LogUtil;
import com.base.commonlibrary.utils.ToastUtils;
import com.prinevio.kjj.R;
import com.prinevio.kjj.app.AppManager;
import com.prinevio.kjj.listener.ShareCompleteListener;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

import java.io.File;

/**
 * 类说明:  分享站位面板
 *
 */
public class ShareBottomDialog extends BaseBottomSheetDialog implements UMShareListener {
    ImageView shareImage;
    private Activity mActivity;
    private Builder mBuilder;

    /**
     * The context is cast to Activity, so it must be an Activity or a ClassCastException is
     * thrown. init runs last because it reads mBuilder.
     */
    public ShareBottomDialog(Context context, Builder builder) {
        super(context);
        this.mActivity = (Activity) context;
        this.mBuilder = builder;
        init(context);
    }

    /**
     * Returns the builder URL with a channel query parameter added once, choosing the separator
     * from whether a query exists: "page" with "qq" gives "page?channel=qq", "page?id=3" gives
     * "page?id=3&channel=qq", and any URL already holding "channel=" is returned unchanged. The
     * URL must not be null.
     */
    private String addChannel(String wx) {
        if (mBuilder.getUrl().contains("channel=")) {
            return mBuilder.getUrl();
        } else {
            if (mBuilder.getUrl().contains("?")) {
                return mBuilder.getUrl() + "&channel=" + wx;
            } else {
                return mBuilder.getUrl() + "?channel=" + wx;
            }
        }
    }

    private void init(Context context) {
        View bottomView = View.inflate(context, R.layout.dialog_share, null);
        // Binding wires the five share and close views to onClickShare, so it must happen on the
        // inflated view before any tap.
        ButterKnife.bind(this, bottomView);
        setContentView(bottomView);
        // Makes the sheet container transparent so only the layout's own background shows behind
        // the panel.
        getDelegate().findViewById(R.id.design_bottom_sheet).setBackgroundColor(getContext().getResources().getColor(android.R.color.transparent));
        shareImage = bottomView.findViewById(R.id.iv_img);
        initViews();

        // Previews the builder bitmap; a null bitmap leaves the image view empty.
        shareImage.setImageBitmap(mBuilder.bitmap);
    }

    private boolean isInstall(SHARE_MEDIA platform) {
        // Casts the builder's context to Activity, so it must be an Activity just like the
        // dialog's own context.
        return UMShareAPI.get(mBuilder.getContext()).isInstall((Activity) mBuilder.getContext(), platform);
    }

    private void initViews() {

    }


    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        // Recycling below follows the listener call, so the listener must not draw the builder's
        // bitmaps.
        Logger.d("取消分享");
        LogUtil.d("share result 取消分享");
        if (mBuilder.completeListener != null) {
            mBuilder.completeListener.completed();
        }
        //分享后需要对个人Logo图片进行回收，才能进行内存回收
        if (mBuilder.getBitmap() != null) {
            mBuilder.getBitmap().recycle();
        }
        if (mBuilder.getShareIconBitMap() != null) {
            mBuilder.getShareIconBitMap().recycle();
        }
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        // Unlike onResult and onCancel, this path does not call the completion listener; it only
        // recycles.
        LogUtil.d("share result 分享错误" + throwable.getMessage());
        //分享后需要对个人Logo图片进行回收，才能进行内存回收
        if (mBuilder.getBitmap() != null) {
            mBuilder.getBitmap().recycle();
        }
        if (mBuilder.getShareIconBitMap() != null) {
            mBuilder.getShareIconBitMap().recycle();
        }
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        LogUtil.d("share result 分享结束");
        if (mBuilder.completeListener != null) {
            mBuilder.completeListener.completed();
        }
        //分享后需要对个人Logo图片进行回收，才能进行内存回收
        if (mBuilder.getBitmap() != null) {
            mBuilder.getBitmap().recycle();
        }
        if (mBuilder.getShareIconBitMap() != null) {
            mBuilder.getShareIconBitMap().recycle();
        }
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        // Closes the sheet as soon as the SDK begins a share, so the result callbacks arrive after
        // the dialog is gone.
        dismiss();
    }

    /**
     * Handles all five buttons in one method; the thumbnail below is built before the switch, even
     * for the close button.
     */
    @OnClick({R.id.lin_share_wx, R.id.lin_share_wb, R.id.lin_share_wxpyq, R.id.lin_share_qq, R.id.txt_close})
    public void onClickShare(View view) {
        //缩略图（统一处理）
        UMImage thumb;
        // For type 1, the thumbnail is the image file when imageFileUri is non-empty, otherwise
        // the bitmap, scaled down in size. For other types it falls back from the share icon
        // bitmap to iconRes, and to the launcher icon when iconRes is 0.
        if (mBuilder.getType() == 1) {
            //类型为长图片，优先使用图片文件，否则使用位图
            if (mBuilder.imageFileUri == null || mBuilder.imageFileUri.isEmpty()) {
                thumb = new UMImage(mActivity, mBuilder.getBitmap());
            } else {
                File f = new File(mBuilder.getImageFileUri());
                thumb = new UMImage(mActivity, f);
            }
            thumb.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩
        } else {
            if (mBuilder.getShareIconBitMap() != null) {
                thumb = new UMImage(mActivity, mBuilder.getShareIconBitMap());
            } else {
                if (mBuilder.getIconRes() == 0) {
                    thumb = new UMImage(mActivity, R.mipmap.ic_launcher);
                } else {
                    thumb = new UMImage(mActivity, mBuilder.getIconRes());
                }
            }
        }
        switch (view.getId()) {
            case R.id.lin_share_qq:
                // When QQ is missing, the sheet shows a toast and closes without any SDK callback,
                // so the bitmaps are not recycled on that path.
                if (isInstall(SHARE_MEDIA.QQ)) {
                    if (mBuilder.getType() == 1) {
                        //类型为长图片
                        UMImage image = new UMImage(mActivity, mBuilder.getBitmap());
                        image.compressStyle = UMImage.CompressStyle.SCALE;
                        image.setThumb(thumb);

                        new ShareAction(mActivity).setPlatform(SHARE_MEDIA.QQ).setCallback(this)
                                .withMedia(image)
                                .share();
                    } else {
                        // Web shares add channel "qq" to the URL, giving for example
                        // "page?channel=qq".
                        UMWeb web = new UMWeb(addChannel("qq"));
                        web.setTitle(mBuilder.getTitle());
                        web.setDescription(mBuilder.getContent());
                        web.setThumb(thumb);
                        new ShareAction(mActivity).setPlatform(SHARE_MEDIA.QQ).setCallback(this)
                                .withMedia(web)
                                .share();
                    }
                } else {
                    ToastUtils.showShort("未安装QQ");
                    dismiss();
                }
                break;
            case R.id.lin_share_wb:
                if (isInstall(SHARE_MEDIA.SINA)) {
                    if (mBuilder.getType() == 1) {
                        //类型为长图片
                        UMImage image = new UMImage(mActivity, mBuilder.getBitmap());
                        image.compressStyle = UMImage.CompressStyle.SCALE;
                        image.setThumb(thumb);
                        new ShareAction(mActivity).setPlatform(SHARE_MEDIA.SINA).setCallback(this)
                                .withMedia(image)
                                .share();
                    } else {
                        // Weibo web shares use channel "wb".
                        UMWeb web = new UMWeb(addChannel("wb"));
                        web.setTitle(mBuilder.getTitle());
                        web.setDescription(mBuilder.getContent());
                        web.setThumb(thumb);
                        new ShareAction(mActivity).setPlatform(SHARE_MEDIA.SINA).setCallback(this)
                                .withMedia(web)
                                .share();
                    }
                } else {
                    ToastUtils.showShort("未安装微博");
                    dismiss();
                }
                break;
            case R.id.lin_share_wx:
                if (isInstall(SHARE_MEDIA.WEIXIN)) {
                    // The share record flag is set before the share starts, so it stays true even
                    // if the user cancels or the share fails.
                    AppManager.getInstance().setHasShareRecord(true);
                    if (mBuilder.getType() == 1) {
                        //类型为长图片
                        UMImage image;
                        // Chat image shares take the file when a path is set, otherwise the
                        // bitmap, with no compress style set on the main image.
                        if (mBuilder.imageFileUri == null || mBuilder.imageFileUri.isEmpty()) {
                            image = new UMImage(mActivity, mBuilder.getBitmap());
                        } else {
                            File f = new File(mBuilder.getImageFileUri());
                            image = new UMImage(mActivity, f);
                        }

                        image.setThumb(thumb);
                        new ShareAction(mActivity).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(this)
                                .withMedia(image)
                                .share();
                    } else {
                        // For a mini program, the builder URL is passed as is with no channel
                        // added, and the cover comes from thumbBitMap rather than from the
                        // thumbnail built above.
                        if (mBuilder.isShareMiniProgram()) {
                            UMMin umMin = new UMMin(mBuilder.getUrl());
                            UMImage image = new UMImage(mActivity, mBuilder.getThumbBitMap());
                            // 小程序消息封面图片
                            umMin.setThumb(image);
                            // 小程序消息title
                            umMin.setTitle(mBuilder.getTitle());
                            // 小程序消息描述
                            umMin.setDescription(mBuilder.getContent());
                            //小程序页面路径
                            umMin.setPath(mBuilder.getMiniPath());
                            // 小程序原始id,在微信平台查询
                            umMin.setUserName("YOUR_MINI_PROGRAM_ORIGINAL_ID");
                            new ShareAction(mActivity)
                                    .withMedia(umMin)
                                    .setPlatform(SHARE_MEDIA.WEIXIN)
                                    .setCallback(this)
                                    .share();
                        } else {
                            // Chat web shares use channel "weixin".
                            UMWeb web = new UMWeb(addChannel("weixin"));
                            web.setTitle(mBuilder.getTitle());
                            web.setThumb(thumb);
                            web.setDescription(mBuilder.getContent());
                            new ShareAction(mActivity).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(this)
                                    .withMedia(web)
                                    .share();
                        }
                    }
                } else {
                    ToastUtils.showShort("未安装微信");
                    dismiss();
                }
                break;
            case R.id.lin_share_wxpyq:
                // Moments is a separate platform, but it is served by the WeChat app, so the
                // WeChat install check applies here too.
                if (isInstall(SHARE_MEDIA.WEIXIN)) {
                    AppManager.getInstance().setHasShareRecord(true);
                    if (mBuilder.getType() == 1) {
                        //类型为长图片
                        UMImage image = new UMImage(mActivity, mBuilder.getBitmap());
                        thumb.compressStyle = UMImage.CompressStyle.SCALE;
                        image.setThumb(thumb);
                        new ShareAction(mActivity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(this)
                                .withMedia(image)
                                .share();
                    } else {
                        // Moments uses the same "weixin" channel as chats.
                        UMWeb web = new UMWeb(addChannel("weixin"));

                        // mPyqTitle starts as "" in the Builder constructor, so this check works
                        // when it was never set; setPyqTitle(null) would make it throw. An empty
                        // Moments title falls back to the main title.
                        if (!mBuilder.mPyqTitle.isEmpty()) {
                            web.setTitle(mBuilder.getPyqTitle());
                        } else {
                            web.setTitle(mBuilder.getTitle());
                        }
                        web.setDescription(mBuilder.getContent());
                        web.setThumb(thumb);
                        new ShareAction(mActivity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(this)
                                .withMedia(web)
                                .share();
                    }
                } else {
                    ToastUtils.showShort("未安装微信");
                    dismiss();
                }
                break;
            case R.id.txt_close:
                dismiss();
                break;
        }
    }

    /**
     * Holds everything a share needs; its setters return this for chaining, and show() is the only
     * way shown here to build the dialog.
     */
    public static class Builder {
        private Bitmap bitmap;
        //1图片分享，其他为网页分享
        private int mType;
        //微信圈标题
        private String mWxCircleTitle;
        //标题
        private String mTitle;
        private int mId;
        //内容
        private String mContent;
        //微博内容
        private String mWbContent;
        private String mViewTitle;
        private String mUrl;
        //当没有提供图片路径时，使用默认的图标
        @IdRes
        private int iconRes;
        //网络图片路径
        private String mImageUrl;
        private int resType;
        //来自第几个页面
        private int fromPage;
        private ShareCompleteListener completeListener;
        /**
         * Read only for WeChat chat shares of a non-image type; Moments and the other platforms
         * ignore it.
         */
        private boolean shareMiniProgram;
        /**
         * A file system path, since onClickShare passes it straight to new File; null and "" both
         * mean use the bitmap.
         */
        private String imageFileUri;
        private Bitmap shareIconBitMap;
        private Bitmap thumbBitMap;
        private String miniPath;
        private Context mContext;
        //微信朋友圈标题
        private String mPyqTitle;

        /**
         * Starts mPyqTitle as "" rather than null, because the Moments branch calls isEmpty on it
         * without a null check.
         */
        public Builder(Context context) {
            this.mContext = context;
            this.completeListener = null;
            this.mPyqTitle = "";
        }

        public String getImageFileUri() {
            return imageFileUri;
        }

        public boolean isShareMiniProgram() {
            return shareMiniProgram;
        }

        public String getPyqTitle() {
            return mPyqTitle;
        }

        public String getMiniPath() {
            return miniPath;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public String getContent() {
            return mContent;
        }

        public Context getContext() {
            return mContext;
        }

        public int getIconRes() {
            return iconRes;
        }

        public int getId() {
            return mId;
        }

        public String getImage() {
            return mImageUrl;
        }

        public Bitmap getShareIconBitMap() {
            return shareIconBitMap;
        }

        public Bitmap getThumbBitMap() {
            return thumbBitMap;
        }

        public int getResType() {
            return resType;
        }

        public String getTitle() {
            return mTitle;
        }

        public int getType() {
            return mType;
        }

        public String getUrl() {
            return mUrl;
        }

        public String getViewTitle() {
            return mViewTitle;
        }

        public String getWbContent() {
            return mWbContent;
        }

        public String getWxCircleTitle() {
            return mWxCircleTitle;
        }

        public Builder setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public Builder setContent(String message) {
            this.mContent = message;
            return this;
        }

        public Builder setFromPage(int fromPage) {
            this.fromPage = fromPage;
            return this;
        }

        public Builder setIconRes(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public Builder setId(int id) {
            this.mId = id;
            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            this.mImageUrl = imageUrl;
            return this;
        }

        public Builder setMiniPath(String miniPath) {
            this.miniPath = miniPath;
            return this;
        }

        public Builder setPyqTitle(String pyqTitle) {
            this.mPyqTitle = pyqTitle;
            return this;
        }

        public Builder setResType(int resType) {
            this.resType = resType;
            return this;
        }

        /**
         * Stores the bitmap used as the web-share thumbnail, which is recycled when a share ends.
         */
        public Builder setShareBitMap(Bitmap shareIconBitMap) {
            this.shareIconBitMap = shareIconBitMap;
            return this;
        }

        public Builder setShareListener(ShareCompleteListener completeListener) {
            this.completeListener = completeListener;
            return this;
        }

        public Builder setShareMiniProgram(boolean shareMiniProgram) {
            this.shareMiniProgram = shareMiniProgram;
            return this;
        }

        public Builder setThumbBitMap(Bitmap thumbBitMap) {
            this.thumbBitMap = thumbBitMap;
            return this;
        }

        public Builder setTitle(String title) {
            this.mTitle = title;
            return this;
        }

        public Builder setType(int type) {
            this.mType = type;
            return this;
        }

        public Builder setUrl(String url) {
            this.mUrl = url;
            return this;
        }

        public Builder setViewTitle(String viewTitle) {
            this.mViewTitle = viewTitle;
            return this;
        }

        public Builder setWbContent(String wbContent) {
            this.mWbContent = wbContent;
            return this;
        }

        public Builder setWxCircleTitle(String wxCircleTitle) {
            this.mWxCircleTitle = wxCircleTitle;
            return this;
        }

        public Builder setImageFileUri(String imageFileUri) {
            this.imageFileUri = imageFileUri;
            return this;
        }

        /**
         * Creates the dialog with this builder and shows it; mContext must be an Activity, because
         * the dialog casts it.
         */
        public ShareBottomDialog show() {
            ShareBottomDialog dialog = new ShareBottomDialog(mContext, this);
            dialog.show();
            return dialog;
        }

    }
}
