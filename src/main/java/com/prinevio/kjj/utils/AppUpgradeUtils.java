/*
 * Holds one pending app update and drives it through the AllenVersionChecker download flow, with
 * custom dialogs for the update prompt and the download progress. The enum's single instance keeps
 * shared state. setContent must store the version bean and a Context before startDown, because the
 * UI data, the dialog callbacks, the force flag and the download path all read those fields.
 * startDown builds a DownloadBuilder, picks a storage directory and hands the mission to the
 * library.
 */
package com.prinevio.kjj.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomDownloadingDialogListener;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.base.commonlibrary.utils.AppUtils;
import com.prinevio.kjj.R;
import com.prinevio.kjj.ui.usertwopage.bean.VersionCheckBean;
import com.prinevio.kjj.views.dialog.BaseDialog;

import java.io.Serializable;

public enum AppUpgradeUtils implements Serializable {
    INSTANCE;

    /**
     * The last bean passed to setContent, returned by getContent; it stays null until setContent
     * runs.
     */
    private VersionCheckBean checkBean;

    /**
     * Used by startDown to resolve directories and run the mission, and by updateUI to format the
     * progress text.
     */
    private Context context;
    private DownloadBuilder builder;

    /**
     * True only when external storage is mounted read-write; read-only or removed media make
     * startDown fall back to internal storage.
     */
    private static boolean checkSDCard() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 版本升级UI数据创建
     */
    private UIData crateUIData() {
        UIData uiData = UIData.create();
        uiData.setTitle("版本更新");
        // The download URL comes from the bean. The dialog text shown to the user is set from
        // v_desc in createCustomDialogTwo, not from this content.
        uiData.setDownloadUrl(checkBean.getUrl());
        uiData.setContent(" ");
        // This second setTitle replaces the fixed title, so the shown title carries the version
        // name: v_name "2.1" gives "2.1版本更新内容".
        uiData.setTitle(checkBean.getV_name() + "版本更新内容");
        return uiData;
    }

    /**
     * 自定义对话框创建
     */
    private CustomVersionDialogListener createCustomDialogTwo() {
        // The library calls this lambda to build the update prompt; each view is looked up by id
        // in the custom layout and filled from checkBean.
        return (context, versionBundle) -> {
            BaseDialog baseDialog = new BaseDialog(context, R.style.BaseDialog,
                    R.layout.custom_dialog_two_layout);
            TextView textView = baseDialog.findViewById(R.id.tv_msg);
            TextView newVersion = baseDialog.findViewById(R.id.txt_new_version);
            TextView title = baseDialog.findViewById(R.id.title);
            TextView cancelText = baseDialog.findViewById(R.id.versionchecklib_version_dialog_cancel);
            title.setText(checkBean.getV_name() + "版本更新内容");
            newVersion.setText(checkBean.getV_name());
            String[] strings = checkBean.getV_desc().split(";");

            // 强制更新时隐藏取消按钮
            if (checkBean.getIs_force() == 1) {
                cancelText.setVisibility(View.GONE);
            } else {
                cancelText.setVisibility(View.VISIBLE);
            }

            // Html.fromHtml(String) is deprecated from API 24, so the flagged overload is used
            // there. v_desc is rendered as HTML either way, so its markup becomes text styling.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                textView.setText(Html.fromHtml(checkBean.getV_desc(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                textView.setText(Html.fromHtml(checkBean.getV_desc()));
            }
            // Touching outside the prompt cannot dismiss it; it closes only through its own
            // buttons.
            baseDialog.setCanceledOnTouchOutside(false);
            return baseDialog;
        };
    }

    /**
     * 自定义下载进度对话框创建
     */
    private CustomDownloadingDialogListener createCustomDownloadingDialog() {
        return new CustomDownloadingDialogListener() {
            @Override
            public Dialog getCustomDownloadingDialog(Context context, int progress, UIData versionBundle) {
                // Only inflates the layout; the bar and text are filled later by updateUI on each
                // progress report.
                BaseDialog baseDialog = new BaseDialog(context, R.style.BaseDialog,
                        R.layout.custom_download_layout);
                return baseDialog;
            }

            @Override
            public void updateUI(Dialog dialog, int progress, UIData versionBundle) {
                TextView textView = (dialog.findViewById(R.id.tv_progress));
                ProgressBar progressBar = (dialog.findViewById(R.id.pb));
                progressBar.setProgress(progress);
                // The text is formatted with the enum's stored context, not the dialog's. For
                // example, progress 42 sets the bar to 42 and places 42 into the
                // versionchecklib_progress string.
                textView.setText(context.getString(R.string.versionchecklib_progress, progress));
            }
        };
    }


    private void forceUpdate() {
        // new Handler() binds to the calling thread's looper, so this must run on a thread that
        // has one; the app exits 500 ms later.
        new Handler().postDelayed(AppUtils::exitApp, 500);
    }

    public void setContent(Context context, VersionCheckBean bean) {
        this.checkBean = bean;
        this.context = context;
    }

    public VersionCheckBean getContent() {
        return this.checkBean;
    }

    public void startDown() {
        builder = AllenVersionChecker
                .getInstance()
                .downloadOnly(crateUIData());
        // Only a bean with is_force equal to 1 registers the listener that exits the app; any
        // other value leaves the update optional.
        if (checkBean.getIs_force() == 1) {
            builder.setForceUpdateListener(() -> {
                forceUpdate();
            });
        }
        builder.setCustomVersionDialogListener(createCustomDialogTwo());
        builder.setCustomDownloadingDialogListener(createCustomDownloadingDialog());
        builder.setShowDownloadingDialog(false);
        // With external storage mounted, Android 10 or later uses the app's external Downloads
        // folder and older versions use the external cache dir. Without mounted storage, the
        // internal files dir is used. All three paths get the same subfolder suffix.
        String path = "";
        if (checkSDCard()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                path = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/kanjiujing/VersionPath2/";
            } else {
                // The File is concatenated directly, which relies on its toString giving the path.
                path = context.getExternalCacheDir() + "/kanjiujing/VersionPath2/";
            }
        } else {
            path = context.getFilesDir().getAbsolutePath() + "/kanjiujing/VersionPath2/";
        }
        builder.setDownloadAPKPath(path);
        builder.setOnCancelListener(() -> {});
        builder.setForceRedownload(true);
        builder.setSilentDownload(false);
        // Starts the download mission with the dialogs, path and listeners configured above; this
        // is valid only after setContent.
        builder.executeMission(context);
    }

}
