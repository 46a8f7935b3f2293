/*
 * Loads the parts of a fund detail screen, including detail, net values, managers, allocation,
 * product and income lists, sentences, follow status and sharing, and passes each result to the
 * ProductDetailsContract.CompanyDetail view. Each public method converts its parameter map with
 * MapConversionJsonUtils.INSTANCE.getObject, starts one apiServer request and registers it with
 * addDisposable alongside a BaseObserver tied to baseView. No fields are declared and no method
 * needs another to run first, so the view may issue them in any order. Nine of the twelve success
 * handlers drop a null body, seven of the failure handlers log through LogUtil, and
 * getNowFundManagerList is the only one that pushes null to the view on error.
 */
package com.prinevio.kjj.ui.home.presenter;

import com.base.commonlibrary.utils.LogUtil;
import com.base.commonlibrary.utils.ToastUtils;
import com.prinevio.kjj.base.BaseObserver;
import com.prinevio.kjj.base.BasePresenter;
import com.prinevio.kjj.ui.home.bean.AssetAllocationBean;
import com.prinevio.kjj.ui.home.bean.AttentionBean;
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean;
import com.prinevio.kjj.ui.home.bean.FundDetailBean;
import com.prinevio.kjj.ui.home.bean.FundManagerListBean;
import com.prinevio.kjj.ui.home.bean.FundNetValueBean;
import com.prinevio.kjj.ui.home.bean.FundProductListBean;
import com.prinevio.kjj.ui.home.bean.IncomeTrendListBean;
import com.prinevio.kjj.ui.home.bean.NowFundManagerListBean;
import com.prinevio.kjj.ui.home.bean.ProductImportantFundBean;
import com.prinevio.kjj.ui.home.bean.SentenceShareBean;
import com.prinevio.kjj.ui.home.contract.ProductDetailsContract;
import com.prinevio.kjj.utils.MapConversionJsonUtils;

import java.util.List;
import java.util.Map;

public class ProductDetailPresenter extends BasePresenter<ProductDetailsContract.CompanyDetail> implements ProductDetailsContract.Presenter {

    @Override
    public void getFundDetails(Map<String, String> params) {
        // Calling toString on params means a null map fails here, before any request is built.
        LogUtil.e(params.toString());
        addDisposable(apiServer.getFundDetail(MapConversionJsonUtils.INSTANCE.getObject(params)),
                new BaseObserver<FundDetailBean>(baseView,true){

                    @Override
                    public void onSuccess(FundDetailBean bean) {

                        // Only null is filtered. A non-null bean always reaches
                        // getFundDetailSuccess.
                        if (bean != null){
                            baseView.getFundDetailSuccess(bean);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        // This is the only handler in the class that shows the error to the user,
                        // as a short toast before logging it. The other loaders at most log.
                        ToastUtils.showShort(msg);
                        LogUtil.e("log erro===========" + msg);
                    }
                });
    }

    @Override
    public void getFundNetValueList(Map<String, String> params) {

        addDisposable(apiServer.getFundNetValueList(MapConversionJsonUtils.INSTANCE.getObject(params)),
                new BaseObserver<List<FundNetValueBean>>(baseView,true){

                    @Override
                    public void onSuccess(List<FundNetValueBean> bean) {


                        // Only a null list is skipped. An empty list still reaches
                        // getFundNetValueListSuccess, so the view must handle zero points.
                        if (bean != null){
                            baseView.getFundNetValueListSuccess(bean);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        // The failure is logged only. The view gets no callback, so it keeps
                        // whatever it last received.
                        LogUtil.e("log erro===========" + msg);
                    }
                });
    }
    @Override
    public void getFundManagerList(Map<String, String> params) {

        // Unlike getNowFundManagerList further down, this manager list ignores null bodies and
        // failures instead of handing null to the view.
        addDisposable(apiServer.getFundManagerList(MapConversionJsonUtils.INSTANCE.getObject(params)),
                new BaseObserver<List<FundManagerListBean>>(baseView,true){

                    @Override
                    public void onSuccess(List<FundManagerListBean> bean) {


                        if (bean != null){
                            baseView.getFundManagerListSuccess(bean);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        LogUtil.e("log erro===========" + msg);
                    }
                });
    }

    @Override
    public void getAssetAllocation(Map<String, String> params) {

        // The allocation result is a single bean rather than a list. It reaches the view only when
        // non-null, and failures are logged only.
        addDisposable(apiServer.getAssetAllocation(MapConversionJsonUtils.INSTANCE.getObject(params)),
                new BaseObserver<AssetAllocationBean>(baseView,true){

                    @Override
                    public void onSuccess(AssetAllocationBean bean) {


                        if (bean != null){
                            baseView.getAssetAllocationSuccess(bean);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        LogUtil.e("log erro===========" + msg);

                    }
                });
    }

    @Override
    public void getImportantFundMold(Map<String, String> params) {

        // The view is called only for a non-null ProductImportantFundBean. On failure the view
        // gets no callback.
        addDisposable(apiServer.getImportantFundMold(MapConversionJsonUtils.INSTANCE.getObject(params)),
                new BaseObserver<ProductImportantFundBean>(baseView,true){

                    @Override
                    public void onSuccess(ProductImportantFundBean bean) {


                        if (bean != null){
                            baseView.getImportantFundMoldSuccess(bean);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        LogUtil.e("log erro===========" + msg);

                    }
                });
    }

    @Override
    public void getFundProductList(Map<String, String> params) {
        // An empty list passes the null check and reaches getFundProductListSuccess, while a null
        // list or an error leaves the view untouched.
        addDisposable(apiServer.getFundProductList(MapConversionJsonUtils.INSTANCE.getObject(params)),
                new BaseObserver<List<FundProductListBean>>(baseView,true){

                    @Override
                    public void onSuccess(List<FundProductListBean> bean) {


                        if (bean != null){
                            baseView.getFundProductListSuccess(bean);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        LogUtil.e("log erro===========" + msg);
                    }
                });
    }

    @Override
    public void getIncomeTrendList(Map<String, String> params) {
        // Null filtering and log-only failures follow the same rule as the other list loaders
        // above.
        addDisposable(apiServer.getIncomeTrendList(MapConversionJsonUtils.INSTANCE.getObject(params)),
                new BaseObserver<List<IncomeTrendListBean>>(baseView,true){

                    @Override
                    public void onSuccess(List<IncomeTrendListBean> bean) {

                        if (bean != null){
                            baseView.getIncomeTrendListSuccess(bean);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        LogUtil.e("log erro===========" + msg);

                    }
                });
    }

    @Override
    public void fundDetailSentence(Map<String, String> params) {
        // The apiServer method is fundSentenceList while the presenter method is
        // fundDetailSentence. Searching for either name alone will not find both ends of this
        // request.
        addDisposable(apiServer.fundSentenceList(MapConversionJsonUtils.INSTANCE.getObject(params)),
                new BaseObserver<List<CompanyDetailSentenceBean>>(baseView,true) {
                    @Override
                    public void onSuccess(List<CompanyDetailSentenceBean> companyDetailSentenceBeans) {
                        // There is no null check, so fundDetailSentenceSuccess may receive null.
                        baseView.fundDetailSentenceSuccess(companyDetailSentenceBeans);
                    }
                    // A failure produces no callback and no log entry here, unlike the loaders
                    // above.
                    @Override
                    public void onError(String msg) {

                    }
                });
    }

    @Override
    public void isAttentionFund(Map<String, String> params) {
        // A null follow-status bean is dropped, and errors give the view no callback.
        addDisposable(apiServer.isAttentionFund(MapConversionJsonUtils.INSTANCE.getObject(params)),
                new BaseObserver<AttentionBean>(baseView,true){

                    @Override
                    public void onSuccess(AttentionBean bean) {
                        if (bean != null){
                            baseView.isAttentionFundSuccess(bean);
                        }
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
    }

    @Override
    public void attentionFund(Map<String, String> params) {
        // This call uses a separate apiServer endpoint and view callback from isAttentionFund,
        // although both deliver an AttentionBean. Only non-null results reach
        // attentionFundSuccess.
        addDisposable(apiServer.attentionFund(MapConversionJsonUtils.INSTANCE.getObject(params)),
                new BaseObserver<AttentionBean>(baseView,true){

                    @Override
                    public void onSuccess(AttentionBean bean) {
                        if (bean != null){
                            baseView.attentionFundSuccess(bean);
                        }
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
    }

    @Override
    public void getNowFundManagerList(Map<String, String> params) {
        addDisposable(apiServer.getNowFundManagerList(MapConversionJsonUtils.INSTANCE.getObject(params)),
                new BaseObserver<List<NowFundManagerListBean>>(baseView,true){

                    @Override
                    public void onSuccess(List<NowFundManagerListBean> bean) {

                        // The list is forwarded as-is, including null.
                        baseView.getNowFundManagerListSuccess(bean);

                    }

                    @Override
                    public void onError(String msg) {
                        // Success and failure both end in getNowFundManagerListSuccess. An error
                        // arrives as null, so the callback must handle null and cannot tell it
                        // from a null body.
                        baseView.getNowFundManagerListSuccess(null);
                    }
                });
    }

    @Override
    public void sentenceShare(Map<String, String> params) {
        // There is no null check, and failures give the view no callback.
        addDisposable(apiServer.sentenceShare(MapConversionJsonUtils.INSTANCE.getObject(params)),
                new BaseObserver<SentenceShareBean>(baseView, true) {
                    @Override
                    public void onSuccess(SentenceShareBean sentenceShareBean) {
                        baseView.sentenceShareSuccess(sentenceShareBean);
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
    }
}
