/*
 * Shows the result of a payment by checking a pending order whose id is stored under the MMKV key
 * "payin_ordernumber". If an id is stored, initView shows the success panel and asks
 * QueryPayPresenter whether the order is completed; otherwise it just toasts. The presenter
 * answers through successPay or errorPay. successPay broadcasts the completed order, fades the
 * panel in and fills either the article layout or the column layout. onDestroy clears the stored
 * id, so a later launch does not query the same order again.
 */
package com.prinevio.kjj.wxapi;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.commonlibrary.utils.DeviceUtils;
import com.base.commonlibrary.utils.MMKVUtils;
import com.base.commonlibrary.utils.ToastUtils;
import com.prinevio.kjj.R;
import com.prinevio.kjj.base.BaseModel;
import com.prinevio.kjj.ui.kline.bean.PayOrderCompleted;
import com.prinevio.kjj.utils.eventbus.EventBusUtils;
import com.prinevio.kjj.utils.eventbus.EventConstants;
import com.prinevio.kjj.utils.eventbus.MessageEvent;
import com.raltaren.prinevio.wxapi.contract.QueryPayContract;
import com.raltaren.prinevio.wxapi.presenter.QueryPayPresenter;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public class ZFBPayEntryActivity extends BaseQueryPayActivity<QueryPayPresenter> implements QueryPayContract.View {

    @BindView(R.id.text_title_name)
    TextView textTitleName;
    @BindView(R.id.text_column_describe)
    TextView textColumnDescribe;
    @BindView(R.id.text_column_title)
    TextView textColumnTitle;
    @BindView(R.id.lin_column)
    LinearLayout linColumn;
    @BindView(R.id.text_UnlockArticler)
    TextView textUnlockArticler;
    @BindView(R.id.lin_pay_success)
    LinearLayout linPaySuccess;
    @BindView(R.id.text_lookup)
    TextView textLookup;

    @Override
    public int getLayoutId() {
        return R.layout.activity_querypay;
    }

    @Override
    public void initPresenter() {
        // Registers this activity as the presenter's view, so its successPay and errorPay
        // callbacks can be reached.
        mPresenter.init(this);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initView() {
        // The empty-string default means a missing key behaves like an empty id and takes the
        // toast-only branch.
        String orderID = MMKVUtils.INSTANCE.decodeString("payin_ordernumber", "");
        if (!TextUtils.isEmpty(orderID)) {
            linPaySuccess.setVisibility(View.VISIBLE);
            //请求查询订单是否完成
            HashMap<String, Object> map = new HashMap<>();
            map.put("orderId", orderID);
            // initView relies on mPresenter already being set here; the answer arrives later
            // through successPay or errorPay.
            mPresenter.postPayOrderIsCompleted(map);
        } else {
            linPaySuccess.setVisibility(View.GONE);
            ToastUtils.showShort("支付完成");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the id is what makes the next launch without a fresh order skip the completion
        // query.
        MMKVUtils.INSTANCE.removeKey("payin_ordernumber");
    }

    @OnClick({R.id.image_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_close:
                finish();
                break;
        }
    }

    /**
     * These presenter callbacks do nothing here; only successPay and errorPay change what the
     * screen shows.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void netWorkFinish() {

    }

    @Override
    public void onErrorCode(BaseModel model) {

    }

    @Override
    public void successPay(@NotNull PayOrderCompleted result) {
        // Subscribers get the completed order (UPDATA_MEMBER_ARTICLE) before the panel is filled in.
        EventBusUtils.INSTANCE.sendEvent(new MessageEvent(EventConstants.UPDATA_MEMBER_ARTICLE, result));
        linPaySuccess.setVisibility(View.VISIBLE);
        // Fades the panel from fully transparent to opaque over 200 ms.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(200);
        linPaySuccess.setAnimation(alphaAnimation);
        //前端返回 (0 文章 1 专栏)
        if (result.getBuyType() == 0) {
            textTitleName.setText("恭喜您解锁文章成功!");
            linColumn.setVisibility(View.GONE);
            textUnlockArticler.setVisibility(View.VISIBLE);

            SpannableString builder = new SpannableString("【" + result.getThemeTitle() + "】" + result.getNewsTitle());
            // The colour span runs from 0 to the theme title length plus 2, covering both brackets
            // and the title. For example, theme "ABC" gives "【ABC】News", and the span covers
            // indices 0 to 5, which is "【ABC】" only.
            builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_262626)), 0, result.getThemeTitle().length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textUnlockArticler.setText(builder);
            textLookup.setOnClickListener(v -> {
                        // A tap is ignored when DeviceUtils reports a fast double click; otherwise
                        // the button closes the screen.
                        if (!DeviceUtils.isFastDoubleClick()) {
                            HashMap<String, Object> bundle = new HashMap<>();
                            bundle.put("newsId", result.getNewsId());
                            finish();
                        }
                    }
            );
        } else {
            textTitleName.setText("恭喜您解锁专栏成功!");
            textUnlockArticler.setVisibility(View.GONE);
            linColumn.setVisibility(View.VISIBLE);
            textColumnTitle.setText(result.getThemeTitle());
            textColumnDescribe.setText(result.getThemeDescribe());
            textLookup.setOnClickListener(v -> {
                        if (!DeviceUtils.isFastDoubleClick()) {
                            HashMap<String, Object> bundle = new HashMap<>();
                            bundle.put("themeid", result.getThemeId());
                            finish();
                        }
                    }
            );
        }
    }

    /**
     * A failed query hides the panel, shows a toast and closes the screen, so nothing stale stays
     * on display.
     */
    @Override
    public void errorPay() {
        linPaySuccess.setVisibility(View.GONE);
        ToastUtils.showShort("支付发生异常");
        finish();
    }
}
