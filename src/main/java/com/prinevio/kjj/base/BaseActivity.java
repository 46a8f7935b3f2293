/*
 * Sets up every screen: the view binding, the presenter, the optional event-bus registration and
 * the title helper are made in onCreate and released in onDestroy. Two pieces of view state are
 * shared by all screens. One is a single loading page that can be moved into any container. The
 * other is a progress dialog that counts its nested shows.
 */
package com.prinevio.kjj.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.base.commonlibrary.base.LoadingPage;
import com.base.commonlibrary.utils.TitleUtil;
import com.prinevio.kjj.dialog.ProgressbarDialog;
import com.prinevio.kjj.utils.TUtil;
import com.prinevio.kjj.utils.eventbus.EventBusUtils;
import com.prinevio.kjj.utils.eventbus.MessageEvent;

import me.yokeyword.fragmentation.SupportActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base activity. onCreate sets the layout, binds views, resolves mPresenter from type argument 0,
 * then calls initPresenter, initView and loadData in that order. onResume and onPause hand over to
 * the subclass's analytics hooks.
 */
public abstract class BaseActivity<T extends BasePresenter> extends SupportActivity {
    public Context mContext;
    public BaseActivity mActivity;
    public T mPresenter;
    public TitleUtil mTitle;
    private ProgressbarDialog progressDialog;
    /**
     * The number of showProgressBar calls not yet matched by hideProgressBar; it never goes below
     * zero.
     */
    private volatile int showCount = 0;
    /**
     * Created on the first showLoadingPage and reused afterwards, so the same page moves between
     * containers.
     */
    private LoadingPage mLoadingPage;

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initPresenter();

    public abstract void loadData();

    public abstract void onResumeMobclickAgent();

    public abstract void onPauseMobclickAgent();

    /**
     * Register and unregister both ask this, so its value must not change during the activity's life.
     */
    public boolean isNeedRegisterEventBus() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Comes after setContentView because the binding looks the views up in the content just
        // set.
        ButterKnife.bind(this);
        mContext = this;
        mActivity = this;
        mPresenter = TUtil.getT(this, 0);
        // Registration happens before the subclass hooks, so subscriber methods can already
        // receive events posted from initView or loadData.
        if (isNeedRegisterEventBus()) {
            EventBusUtils.INSTANCE.register(this);
        }
        // Built before initView so that subclasses can use mTitle there.
        mTitle = new TitleUtil(this, getWindow().getDecorView());
        initPresenter();
        initView();
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        onResumeMobclickAgent();
    }

    @Override
    protected void onPause() {
        super.onPause();
        onPauseMobclickAgent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter's onDestroy clears its running requests, so no answer arrives after the
        // screen is gone.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        if (isNeedRegisterEventBus()) {
            EventBusUtils.INSTANCE.unregister(this);
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
    }

    /**
     * Shows the loading page over the container with this id (inserted first in a LinearLayout,
     * last elsewhere). An id that names no ViewGroup in this screen shows nothing.
     */
    public void showLoadingPage(int stateViewId) {
        showLoadingPage(stateViewId, 1.0f);
    }

    public void showLoadingPage(int stateViewId, float alpha) {
        // Detaches the page from any earlier container first, because a view can have only one
        // parent and addView would otherwise throw.
        closeLoadingPage();
        View container = findViewById(stateViewId);
        // Also true when findViewById returns null.
        if (!(container instanceof ViewGroup)) {
            return;
        }
        if (mLoadingPage == null) {
            mLoadingPage = new LoadingPage(this);
        }
        // The page is added at index 0 in a LinearLayout, so it comes before the other children.
        // In other containers it is added at -1, the end, where it is drawn over the earlier
        // children.
        mLoadingPage.setAlpha(alpha);
        mLoadingPage.loading(0);
        ((ViewGroup) container).addView(mLoadingPage, container instanceof LinearLayout ? 0 : -1,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void closeLoadingPage() {
        // Closing when the page was never shown or is already removed does nothing.
        if (mLoadingPage != null && mLoadingPage.getParent() != null) {
            ((ViewGroup) mLoadingPage.getParent()).removeView(mLoadingPage);
        }
    }

    /**
     * Nested shows are counted; the dialog closes when as many hides have come back to zero.
     */
    public final void showProgressBar() {
        if (progressDialog == null) {
            progressDialog = new ProgressbarDialog(this).cancelable(false);
        }
        // Two shows and one hide leave the count at 1, so the dialog stays open. The second hide
        // brings it to 0 and closes it.
        showCount++;
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        // Set again on each show. The first back press dismisses the dialog even though it is not
        // cancelable, and key repeats are ignored; returning false leaves the key unconsumed.
        progressDialog.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                dialog.dismiss();
            }
            return false;
        });
    }

    public final void hideProgressBar() {
        // A hide with no pending show leaves the count at 0 instead of -1.
        showCount = Math.max(0, showCount - 1);
        if (showCount == 0 && progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            // Dropped so that the next showProgressBar builds a new dialog.
            progressDialog = null;
        }
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
