// Stand-in for CheckVersionLib v2 (com.allenliu.versionchecklib, not served here): only the members this app calls.
package com.allenliu.versionchecklib.v2.builder;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.allenliu.versionchecklib.callback.OnCancelListener;
import com.allenliu.versionchecklib.v2.callback.CustomDownloadingDialogListener;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;

/**
 * Shows the version dialog and hands the choice to the app's listeners. Downloading the APK is a
 * device service that is not done here: confirming reports a failed download.
 */
public class DownloadBuilder {
    private final UIData uiData;
    private ForceUpdateListener forceUpdateListener;
    private CustomVersionDialogListener customVersionDialogListener;
    private CustomDownloadingDialogListener customDownloadingDialogListener;
    /**
     * This flag, the APK path and the redownload flag are stored but never read in this stub; in
     * the library they shape the download, which never starts here.
     */
    private boolean showDownloadingDialog = true;
    private String downloadAPKPath;
    private OnCancelListener onCancelListener;
    private boolean forceRedownload;
    private boolean silentDownload;

    public DownloadBuilder(UIData uiData) {
        this.uiData = uiData;
    }

    public DownloadBuilder setForceUpdateListener(ForceUpdateListener listener) {
        forceUpdateListener = listener;
        return this;
    }

    public DownloadBuilder setCustomVersionDialogListener(CustomVersionDialogListener listener) {
        customVersionDialogListener = listener;
        return this;
    }

    /** Used while a download runs; none runs here. */
    public DownloadBuilder setCustomDownloadingDialogListener(CustomDownloadingDialogListener listener) {
        customDownloadingDialogListener = listener;
        return this;
    }

    public DownloadBuilder setShowDownloadingDialog(boolean show) {
        showDownloadingDialog = show;
        return this;
    }

    public DownloadBuilder setDownloadAPKPath(String path) {
        downloadAPKPath = path;
        return this;
    }

    public DownloadBuilder setOnCancelListener(OnCancelListener listener) {
        onCancelListener = listener;
        return this;
    }

    public DownloadBuilder setForceRedownload(boolean force) {
        forceRedownload = force;
        return this;
    }

    public DownloadBuilder setSilentDownload(boolean silent) {
        silentDownload = silent;
        return this;
    }

    public void executeMission(Context context) {
        BuilderManager.context = context;
        // In the library a silent download fetches the APK without showing the version dialog;
        // this stub also skips the dialog but reports failure at once.
        if (silentDownload) {
            downloadFailed(context);
            return;
        }
        Dialog dialog;
        if (customVersionDialogListener != null) {
            dialog = customVersionDialogListener.getCustomVersionDialog(context, uiData);
        } else {
            dialog = new AlertDialog.Builder(context).setTitle(uiData.getTitle()).setMessage(uiData.getContent())
                    .setPositiveButton("立即更新", (d, w) -> downloadFailed(context))
                    .setNegativeButton("取消", (d, w) -> cancelled())
                    .create();
        }
        dialog.setOnCancelListener(d -> cancelled());
        dialog.show();
        if (customVersionDialogListener != null) {
            View commit = findView(dialog, "versionchecklib_version_dialog_commit");
            if (commit != null) commit.setOnClickListener(v -> {
                dialog.dismiss();
                downloadFailed(context);
            });
            View cancel = findView(dialog, "versionchecklib_version_dialog_cancel");
            if (cancel != null) cancel.setOnClickListener(v -> {
                dialog.dismiss();
                cancelled();
            });
        }
    }

    private static View findView(Dialog dialog, String name) {
        Context c = dialog.getContext();
        int id = c.getResources().getIdentifier(name, "id", c.getPackageName());
        return id == 0 ? null : dialog.findViewById(id);
    }

    private void cancelled() {
        if (onCancelListener != null) onCancelListener.onCancel();
        if (forceUpdateListener != null) forceUpdateListener.onShouldForceUpdate();
    }

    /** The APK download is not done here: it is reported as failed, and a forced update cannot go on. */
    private void downloadFailed(Context context) {
        Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
        if (forceUpdateListener != null) forceUpdateListener.onShouldForceUpdate();
    }
}
