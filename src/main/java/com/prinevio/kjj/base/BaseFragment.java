/*
 * Base for screens built on Fragmentation's SupportFragment. onCreateView inflates the layout,
 * binds views, resolves the presenter through TUtil, optionally registers with EventBus, then
 * calls initPresenter, initView and loadData in that order. Three overlay pages (loading, no
 * network, no data) share one set of flags, so showing any of them first removes whichever is
 * shown; the two error pages appear after a short delay. A reference-counted progress dialog stays
 * up until every showProgressBar call is matched by hideProgressBar. Helpers build activity
 * intents from a class plus an optional bundle or a map of simple values.
 */
package com.prinevio.kjj.base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.base.commonlibrary.base.LoadingPage;
import com.base.commonlibrary.utils.TitleUtil;
import com.prinevio.kjj.dialog.ProgressbarDialog;
import com.prinevio.kjj.utils.TUtil;
import com.prinevio.kjj.utils.eventbus.EventBusUtils;
import com.prinevio.kjj.utils.eventbus.MessageEvent;

import java.util.Iterator;
import java.util.Map;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment<T extends BasePresenter> extends SupportFragment {

    public Context mContext;
    public BaseActivity mActivity;
    private boolean isLoadingPageShown;
    private LoadingPage mLoadingPage;
    private boolean isLoadingNoWiffShown;
    private LoadingPage mLoadingNoWiff;
    private boolean isLoadingNoDataShown;
    private LoadingPage mLoadingNodataPage;
    /**
     * Number of showProgressBar calls not yet matched by hideProgressBar; never below zero.
     */
    private volatile int showCount = 0;
    protected View rootView;
    ProgressbarDialog progressDialog;

    public T mPresenter;

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initPresenter();

    public abstract void loadData();

    private LoadingPage createLoadingPage() {
        return new LoadingPage(getActivity()) {
        };
    }


    /**
     * 显示加载中直接隐藏下面的页面
     *
     * @param stateViewId
     */
    public void showLoadingPage(int stateViewId) {
        // Any overlay already shown is removed first, so afterwards isLoadingPageShown is false
        // and the loading page is always re-added, which also restarts it if it was up.
        if (isLoadingPageShown || isLoadingNoDataShown || isLoadingNoWiffShown) {
            closeLoadingPage();
        }

        if (!isLoadingPageShown) {
            isLoadingPageShown = true;
            if (mLoadingPage == null) {
                mLoadingPage = createLoadingPage();
            }
            mLoadingPage.loading(0);
            displayLoadingPage(stateViewId);
        }

    }

    public void showLoadingNoWiffPage(int stateViewId, View.OnClickListener clickListener) {

        // The Handler binds to the calling thread's Looper, so this must be called on a thread
        // that has one; the page appears 200 ms later.
        new Handler().postDelayed(() -> {
            if (isLoadingPageShown || isLoadingNoDataShown || isLoadingNoWiffShown) {
                closeLoadingPage();
            }

            if (!isLoadingNoWiffShown) {
                isLoadingNoWiffShown = true;
                if (mLoadingNoWiff == null) {
                    mLoadingNoWiff = createLoadingPage();
                }
                mLoadingNoWiff.loadingNoWifi(clickListener);
                displayLoadingNoWifiPage(stateViewId);
            }

        }, 200);
    }

    public void showLoadingNoDataPage(int stateViewId, String hint) {
        // Runs 100 ms later; the same close-then-show rule as showLoadingPage keeps a single
        // overlay visible.
        new Handler().postDelayed(() -> {
            if (isLoadingPageShown || isLoadingNoDataShown || isLoadingNoWiffShown) {
                closeLoadingPage();
            }

            if (!isLoadingNoDataShown) {
                isLoadingNoDataShown = true;
                if (mLoadingNodataPage == null) {
                    mLoadingNodataPage = createLoadingPage();
                }
                mLoadingNodataPage.loadingNullData(hint);
                displayLoadingNoDataPage(stateViewId);
            }
        }, 100);


    }

    /**
     * Variant that also passes an image URL and click listener to the no-data page.
     */
    public void showLoadingNoDataPage(int stateViewId, String hint, String imgUrl, View.OnClickListener clickListener) {
        new Handler().postDelayed(() -> {
            if (isLoadingPageShown || isLoadingNoDataShown || isLoadingNoWiffShown) {
                closeLoadingPage();
            }

            if (!isLoadingNoDataShown) {
                isLoadingNoDataShown = true;
                if (mLoadingNodataPage == null) {
                    mLoadingNodataPage = createLoadingPage();
                }
                mLoadingNodataPage.loadingNullData(hint, imgUrl, clickListener);
                displayLoadingNoDataPage(stateViewId);
            }

        }, 100);

    }

    /**
     * removeLoadingPage detaches all three pages whichever flag is set, so one call clears every
     * overlay.
     */
    public void closeLoadingPage() {
        if (isLoadingPageShown) {
            isLoadingPageShown = false;
            removeLoadingPage();
        }

        if (isLoadingNoWiffShown) {
            isLoadingNoWiffShown = false;
            removeLoadingPage();
        }

        if (isLoadingNoDataShown) {
            isLoadingNoDataShown = false;
            removeLoadingPage();
        }
    }

    private boolean displayLoadingPage(int stateViewId) {
        return displayView(mLoadingPage, stateViewId);
    }

    private boolean displayLoadingNoWifiPage(int stateViewId) {
        return displayView(mLoadingNoWiff, stateViewId);
    }

    private boolean displayLoadingNoDataPage(int stateViewId) {
        return displayView(mLoadingNodataPage, stateViewId);
    }

    /**
     * An id of -1 appends the page to rootView itself (index -1 means last); any other id targets
     * that child, and a LinearLayout target gets index 0 so the page sits above its existing
     * children. Returns whether a container was found; with a null rootView or page nothing is
     * added.
     */
    private boolean displayView(View stateView, int stateViewId) {
        ViewGroup container = null;
        int index = -1;
        if (rootView != null && stateView != null) {
            if (stateViewId != -1) {
                container = rootView.findViewById(stateViewId);
                if (container instanceof LinearLayout) {
                    index = 0;
                }
                // remove stateView if it's parent is not null
                if (stateView.getParent() != null) {
                    ((ViewGroup) stateView.getParent()).removeView(stateView);
                }
            } else {
                container = (ViewGroup) rootView;
            }

            if (container != null)
                container.addView(stateView, index, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return container != null;
    }

    /**
     * Each page is removed from whatever parent it has; pages never created or never attached are
     * skipped.
     */
    private void removeLoadingPage() {
        if (mLoadingPage != null) {
            ViewGroup parent = (ViewGroup) mLoadingPage.getParent();
            if (parent != null) {
                parent.removeView(mLoadingPage);
            }
        }

        if (mLoadingNoWiff != null) {
            ViewGroup parent = (ViewGroup) mLoadingNoWiff.getParent();
            if (parent != null) {
                parent.removeView(mLoadingNoWiff);
            }
        }

        if (mLoadingNodataPage != null) {
            ViewGroup parent = (ViewGroup) mLoadingNodataPage.getParent();
            if (parent != null) {
                parent.removeView(mLoadingNodataPage);
            }
        }
    }

    /**
     * Example: two overlapping requests call this twice, giving a count of 2 and one visible
     * dialog; the dialog is shown only when not already showing.
     */
    public final void showProgressBar() {
        if (progressDialog == null) {
            progressDialog = new ProgressbarDialog(mActivity).cancelable(false);
        }
        showCount++;
        if (!progressDialog.isShowing()) {
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        // A first back press dismisses the dialog but leaves showCount and the dialog object as
        // they are, so the next showProgressBar shows the same dialog again; returning false lets
        // the key event keep propagating.
        progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getRepeatCount() == 0) {

                    progressDialog.dismiss();

                }
                return false;
            }
        });
    }

    /**
     * Example: count 2, one hide leaves 1 and the dialog stays; a second hide reaches 0 and
     * dismisses it; an extra hide would go to -1 and is clamped to 0. The dialog is dropped after
     * dismissal so the next show builds a new one, and exceptions are swallowed.
     */
    public final void hideProgressBar() {
        try {
            showCount--;
            if (showCount < 0) {
                showCount = 0;
            }
            if (showCount != 0) {
                return;
            }
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent the root view's layout_ attributes in XML are not turned into layout
        // params.
        rootView = inflater.inflate(getLayoutId(), null);
        ButterKnife.bind(this, rootView);
        mContext = getContext();
        // The host activity must be a BaseActivity or this cast throws.
        mActivity = (BaseActivity) getActivity();
        mPresenter = TUtil.getT(this, 0);

        if (isNeedRegisterEventBus()) {
            EventBusUtils.INSTANCE.register(this);
        }

        new TitleUtil(mActivity, rootView);

        // Subclasses can rely on views, mContext, mActivity and mPresenter being set before these
        // three run in this order.
        initPresenter();
        initView();
        loadData();
        return rootView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }

        // isNeedRegisterEventBus must return the same value here as in onCreateView so
        // registration and unregistration stay paired.
        if (isNeedRegisterEventBus()) {
            EventBusUtils.INSTANCE.unregister(this);
        }
    }

    /**
     * if you want to register eventBus
     * return true
     * <p>
     * 如果你需要使用事件订阅/分发，把这个方法的值改为true即可
     */
    public boolean isNeedRegisterEventBus() {
        return false;
    }

    /**
     * @Description 描述 启动activity
     */
    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    /**
     * @Description 描述 启动activity
     */
    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(cls, null, requestCode);
    }

    /**
     * @Description 描述 启动activity
     */
    public void startActivity(Class<?> cls, Bundle bundle) {
        // Built against mContext, which is set in onCreateView, so these helpers work only after
        // the view exists; a null bundle means no extras.
        Intent intent = new Intent();
        intent.setClass(mContext, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * @Description 描述 启动activity
     */
    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(mContext, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * @Description 描述 启动activity 以map的格式传值
     */
    public void startActivityMap(Class<?> cls, Map<String, Object> map) {
        // The map must be non-null; only String, Boolean and Integer values become extras, so for
        // {"id": 5, "name": "a", "price": 1.5} only id and name are passed while price and any
        // null values are dropped without notice.
        Iterator<String> iterator = map.keySet().iterator();
        Intent intent = new Intent();
        intent.setClass(mContext, cls);
        while (iterator.hasNext()) {
            String key = iterator.next();
            Object value = map.get(key);
            if (value instanceof String) {
                intent.putExtra(key, (String) value);
            } else if (value instanceof Boolean) {
                intent.putExtra(key, (Boolean) value);
            } else if (value instanceof Integer) {
                intent.putExtra(key, (Integer) value);
            }
        }
        startActivity(intent);
    }
}
