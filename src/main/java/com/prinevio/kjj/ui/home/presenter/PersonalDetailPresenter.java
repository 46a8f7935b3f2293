/*
 * Loads the data behind a person detail view: profile, follow status, related and employing
 * companies, public fund company and fund lists, linked events, holder and holding data,
 * holding-time lists and kinship relations. Every method follows one pattern: it converts the
 * parameter map with MapConversionJsonUtils, calls the matching apiServer endpoint, and registers
 * a BaseObserver via addDisposable whose callbacks forward to baseView. The class keeps no fields
 * of its own, and no method depends on another having run first. Error handling differs by method:
 * some substitute an empty list or a fresh bean, one passes null, and some stay silent.
 */
package com.prinevio.kjj.ui.home.presenter;

import com.base.commonlibrary.utils.LogUtil;
import com.prinevio.kjj.base.BaseObserver;
import com.prinevio.kjj.base.BasePresenter;
import com.prinevio.kjj.ui.home.bean.AttentionBean;
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean;
import com.prinevio.kjj.ui.home.bean.ManagerFundInfo;
import com.prinevio.kjj.ui.home.bean.MangerPublicFundCompanyBean;
import com.prinevio.kjj.ui.home.bean.NaturalHolderBean;
import com.prinevio.kjj.ui.home.bean.NiuSanHolderListBean;
import com.prinevio.kjj.ui.home.bean.PeopleRealtionItemBean;
import com.prinevio.kjj.ui.home.bean.PersonalDetailsBean;
import com.prinevio.kjj.ui.home.bean.PersonalRelationCompanyBean;
import com.prinevio.kjj.ui.home.bean.PersonalRelationCompanyListBean;
import com.prinevio.kjj.ui.home.bean.SentenceShareBean;
import com.prinevio.kjj.ui.home.contract.PersonDetailContract;
import com.prinevio.kjj.utils.MapConversionJsonUtils;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class PersonalDetailPresenter extends BasePresenter<PersonDetailContract.CompanyDetail>  implements PersonDetailContract.Presenter {
    @Override
    public void getPersonDetails(Map<String, String> params) {
        addDisposable(apiServer.getPersonalDetails(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<PersonalDetailsBean>(baseView, true) {
            @Override
            public void onSuccess(PersonalDetailsBean bean) {
                // A successful but null body is replaced by an empty PersonalDetailsBean, while
                // onError below passes null. The view therefore sees null only on failure and must
                // handle both an empty bean and null.
                if(bean!=null){
                    baseView.getPersonDetailSuccess(bean);
                }else {
                    baseView.getPersonDetailSuccess(new PersonalDetailsBean());
                }
            }

            @Override
            public void onError(String msg) {
                baseView.getPersonDetailSuccess(null);
            }
        });
    }

    @Override
    public void attentionPeople(Map<String, String> params) {
        addDisposable(apiServer.attentionPeople(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<AttentionBean>(baseView, true) {
            @Override
            public void onSuccess(AttentionBean bean) {
                // A null follow result is dropped and onError does nothing, so the view hears back
                // only when a bean arrives; on failure, anything waiting on attentionPeople stays
                // as it was.
                if(bean!=null) {
                    baseView.attentionPeople(bean);
                }
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    @Override
    public void isAttentionPeople(Map<String, String> params) {
        addDisposable(apiServer.isAttentionPeople(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<AttentionBean>(baseView, true) {
            @Override
            public void onSuccess(AttentionBean bean) {
                // Same rule as attentionPeople: only a non-null status reaches the view, and a
                // failure produces no callback.
                if(bean!=null) {
                    baseView.isAttentionPeople(bean);
                }
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    @Override
    public void personalRelationCompany(Map<String, String> params) {
        addDisposable(apiServer.personalRelationCompany(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<PersonalRelationCompanyBean>(baseView, true) {
            @Override
            public void onSuccess(PersonalRelationCompanyBean bean) {
                baseView.personalRelationCompanySuccess(bean);
            }

            @Override
            public void onError(String msg) {
                // A fresh empty bean replaces the failed response, so the error path never hands
                // the view null; the success path above forwards the body without a null check.
                baseView.personalRelationCompanySuccess(new PersonalRelationCompanyBean());
            }
        });
    }

    @Override
    public void personJobCompany(Map<String, String> params,String companyName) {
        addDisposable(apiServer.personJobCompany(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<PersonalRelationCompanyListBean>(baseView, true) {
            @Override
            public void onSuccess(PersonalRelationCompanyListBean bean) {
                baseView.personJobCompanySuccess(bean,companyName);
            }

            @Override
            public void onError(String msg) {
                baseView.personJobCompanySuccess(new PersonalRelationCompanyListBean(),companyName);
            }
        });
    }

    /**
     * 经理人公募基金公司信息
     * @param params
     */
    @Override
    public void managerPublicFundCompany(Map<String, String> params) {
        // This endpoint yields a list. A null list makes no view call at all, whereas a failure
        // calls the view with an empty immutable list.
        addDisposable(apiServer.newmanagerPublicFundCompany(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<List<MangerPublicFundCompanyBean>>(baseView, true) {
            @Override
            public void onSuccess(List<MangerPublicFundCompanyBean> bean) {
                if(bean != null) {
                    baseView.managerPublicFundCompanySuccess(bean);
                }
            }

            @Override
            public void onError(String msg) {
                baseView.managerPublicFundCompanySuccess(Collections.emptyList());
            }
        });
    }

    /**
     * 经理人公募基金列表
     * @param params
     */
    @Override
    public void managerPublicFundList(Map<String, String> params) {
        // The fund list arrives wrapped in one ManagerFundInfo. A null body is skipped, but an
        // error sends a blank ManagerFundInfo to the same callback.
        addDisposable(apiServer.newManagerPublicFundList(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<ManagerFundInfo>(baseView, true) {
            @Override
            public void onSuccess(ManagerFundInfo bean) {
                if(bean != null) {
                    baseView.managerPublicFundListSuccess(bean);
                }
            }

            @Override
            public void onError(String msg) {
                baseView.managerPublicFundListSuccess(new ManagerFundInfo());
            }
        });
    }

    /**
     * 人物关联的事件
     * @param params
     */
    @Override
    public void persionSentenceList(Map<String, String> params) {
        // The event list is forwarded without a null check, so a null body reaches the view as
        // null, while an error gives an empty list.
        addDisposable(apiServer.persionSentenceList(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<List<CompanyDetailSentenceBean>>(baseView, true) {
            @Override
            public void onSuccess(List<CompanyDetailSentenceBean> bean) {
                baseView.persionSentenceListSuccess(bean);
            }

            @Override
            public void onError(String msg) {
                baseView.persionSentenceListSuccess(Collections.emptyList());
            }
        });
    }

    /**
     * 股东信息
     * @param params
     */
    @Override
    public void naturalHolderDetail(Map<String, String> params) {
        // A null holder list is skipped; only an error produces the empty-list call.
        addDisposable(apiServer.naturalHolderDetail(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<List<NiuSanHolderListBean>>(baseView, true) {
            @Override
            public void onSuccess(List<NiuSanHolderListBean> bean) {
                if(bean != null){
                    baseView.naturalHolderDetailSuccess(bean);
                }
            }

            @Override
            public void onError(String msg) {
                baseView.naturalHolderDetailSuccess(Collections.emptyList());
            }
        });
    }

    @Override
    public void sentenceShare(Map<String, String> params) {
        // As in the other presenters, a failed share is silent and the view gets no callback.
        addDisposable(apiServer.sentenceShare(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<SentenceShareBean>(baseView, true) {
            @Override
            public void onSuccess(SentenceShareBean bean) {
                baseView.sentenceShareSuccess(bean);
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    @Override
    public void companyHoldFundTimeList(Map<String, String> params) {
        // Time entries arrive as plain strings and are forwarded unchecked; a failure yields an
        // empty immutable list.
        addDisposable(apiServer.companyHoldFundTimeList(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<List<String>>(baseView, true) {
            @Override
            public void onSuccess(List<String> bean) {
                baseView.companyHoldFundTimeListSuccess(bean);
            }

            @Override
            public void onError(String msg) {
                baseView.companyHoldFundTimeListSuccess(Collections.emptyList());
            }
        });
    }

    @Override
    public void fundHolderDetailList(Map<String, String> params) {
        addDisposable(apiServer.fundHolderDetailList(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<NaturalHolderBean>(baseView, true) {
            @Override
            public void onSuccess(NaturalHolderBean bean) {
                // The holder bean is forwarded unchecked on success, and a new empty
                // NaturalHolderBean is sent on error.
                baseView.fundHolderDetailListSuccess(bean);
            }

            @Override
            public void onError(String msg) {
                baseView.fundHolderDetailListSuccess(new NaturalHolderBean());
            }
        });
    }

    @Override
    public void niusanNewestHolderStockList(Map<String, String> params) {
        // params.toString() is called explicitly before the request is built, so a null map throws
        // a NullPointerException here.
        LogUtil.d("牛散持仓 参数"+params.toString());
        // Results go to naturalHolderDetailSuccess, the same callback naturalHolderDetail uses.
        // From the callback alone, the view cannot tell which of the two requests produced a given
        // list.
        addDisposable(apiServer.niusanNewestHolderStockList(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<List<NiuSanHolderListBean>>(baseView, true) {
            @Override
            public void onSuccess(List<NiuSanHolderListBean> bean) {
                LogUtil.d("牛散持仓 mlist"+bean);
                if(bean != null){
                    baseView.naturalHolderDetailSuccess(bean);
                }
            }

            @Override
            public void onError(String msg) {
                LogUtil.d("牛散持仓 报错"+msg);
                baseView.naturalHolderDetailSuccess(Collections.emptyList());
            }
        });
    }

    @Override
    public void niusanHoldingStockTimeList(Map<String, String> params) {
        addDisposable(apiServer.niusanHoldingStockTimeList(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<List<Map>>(baseView, true) {
            @Override
            public void onSuccess(List<Map> bean) {
                // The raw List cast drops the generic element type, so the list is handed to the
                // view callback whatever element type it declares; the elements are still Map
                // instances at runtime.
                baseView.niusanHoldingStockTimeListSuccess((List) bean);
            }

            @Override
            public void onError(String msg) {
                baseView.niusanHoldingStockTimeListSuccess(Collections.emptyList());
            }
        });
    }
    @Override
    public void peopleKinshipList(Map<String, String> params) {
        // This observer is built with false as its second argument; every other request in this
        // class passes true. What that flag controls is decided inside BaseObserver.
        addDisposable(apiServer.peopleKinshipList(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<PeopleRealtionItemBean>(baseView, false) {
            @Override
            public void onSuccess(PeopleRealtionItemBean bean) {
                baseView.peopleKinshipListSuccess(bean);
            }

            @Override
            public void onError(String msg) {
                // A new empty PeopleRealtionItemBean is sent on error, so the kinship callback
                // always fires, even when the request fails.
                baseView.peopleKinshipListSuccess(new PeopleRealtionItemBean());
            }
        });
    }
}
