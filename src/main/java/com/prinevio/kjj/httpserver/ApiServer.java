/*
 * Declares the app's HTTP contract as a Retrofit service interface. Each abstract method binds one
 * POST path to an RxJava Observable of the type the reply is converted into, and the string
 * constants hold host addresses and web page URLs. Callers get an implementation from a Retrofit
 * instance, pass request fields as a String map that is sent form-encoded, and subscribe to run
 * the call; nothing is sent before subscription. Several methods target the same path with
 * different result types, so one server reply can be read into whichever bean the chosen method
 * declares.
 */
package com.prinevio.kjj.httpserver;

import com.github.mikephil.charting.stockChart.data.KlineMarkersBean;
import com.github.mikephil.charting.stockChart.model.KLineDataModel;
import com.prinevio.kjj.bean.AdBean;
import com.prinevio.kjj.bean.AdBeanner;
import com.prinevio.kjj.bean.AdHomeBean;
import com.prinevio.kjj.bean.LoginUserInfoBean;
import com.prinevio.kjj.receiver.huawei.HuaweiPushBean;
import com.prinevio.kjj.ui.fundpk.bean.FundPkHightBean;
import com.prinevio.kjj.ui.fundpk.bean.FundPkKlinesBean;
import com.prinevio.kjj.ui.fundpk.bean.FundsPkDetailsBean;
import com.prinevio.kjj.ui.fundpk.bean.HomeManyRecommendBean;
import com.prinevio.kjj.ui.fundpk.bean.ManyGroupHistorySelectBean;
import com.prinevio.kjj.ui.fundpk.bean.ManyHotRecommendBean;
import com.prinevio.kjj.ui.home.bean.AbnormalStockBean;
import com.prinevio.kjj.ui.home.bean.AgencyManageFund;
import com.prinevio.kjj.ui.home.bean.AgentResearchShareBean;
import com.prinevio.kjj.ui.home.bean.AssetAllocationBean;
import com.prinevio.kjj.ui.home.bean.AttentionBean;
import com.prinevio.kjj.ui.home.bean.BankDetailBean;
import com.prinevio.kjj.ui.home.bean.BankHolderCompany;
import com.prinevio.kjj.ui.home.bean.BrokerDetailBean;
import com.prinevio.kjj.ui.home.bean.CompanyContrastListBean;
import com.prinevio.kjj.ui.home.bean.CompanyContrastReportTimeBean;
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean;
import com.prinevio.kjj.ui.home.bean.DynamicDetialsBean;
import com.prinevio.kjj.ui.home.bean.CompanyDetailsBean;
import com.prinevio.kjj.ui.home.bean.CompanyFinanceHistoryBean;
import com.prinevio.kjj.ui.home.bean.CompanyFinanceListBean;
import com.prinevio.kjj.ui.home.bean.CompanyFundManagerBean;
import com.prinevio.kjj.ui.home.bean.CompanyHoldFundBean;
import com.prinevio.kjj.ui.home.bean.CompanyListedItemBean;
import com.prinevio.kjj.ui.home.bean.CompanyManagerListBean;
import com.prinevio.kjj.ui.home.bean.CompanyNewsAnnouncement;
import com.prinevio.kjj.ui.home.bean.CompanyProductBean;
import com.prinevio.kjj.ui.home.bean.CompanyShareHolderBean;
import com.prinevio.kjj.ui.home.bean.CompanyShiKongRenBean;
import com.prinevio.kjj.ui.home.bean.CompanySiMuHoldingStockChangeBean;
import com.prinevio.kjj.ui.home.bean.CompanydealPromtp;
import com.prinevio.kjj.ui.home.bean.FriendsCircleBean;
import com.prinevio.kjj.ui.home.bean.FundBean;
import com.prinevio.kjj.ui.home.bean.FundDetailBean;
import com.prinevio.kjj.ui.home.bean.FundManagerFundListBean;
import com.prinevio.kjj.ui.home.bean.FundNetValueBean;
import com.prinevio.kjj.ui.home.bean.FundNoticeBean;
import com.prinevio.kjj.ui.home.bean.FundProductListBean;
import com.prinevio.kjj.ui.home.bean.HomeHeadLineBean;
import com.prinevio.kjj.ui.home.bean.HomeSentenceBean;
import com.prinevio.kjj.ui.home.bean.HomeTrackerBean;
import com.prinevio.kjj.ui.home.bean.IncomeTrendListBean;
import com.prinevio.kjj.ui.home.bean.InvestBean;
import com.prinevio.kjj.ui.home.bean.InvestCommonCompanyBean;
import com.prinevio.kjj.ui.home.bean.InvestCompanyBean;
import com.prinevio.kjj.ui.home.bean.InvestEventBean;
import com.prinevio.kjj.ui.home.bean.InvestOrganizeBean;
import com.prinevio.kjj.ui.home.bean.InvestOrganizeCompanyBean;
import com.prinevio.kjj.ui.home.bean.MainHotCompanyBean;
import com.prinevio.kjj.ui.home.bean.MainJiujingBean;
import com.prinevio.kjj.ui.home.bean.MainMonitorIdsBean;
import com.prinevio.kjj.ui.home.bean.MainSentenceBean;
import com.prinevio.kjj.ui.home.bean.ManagerFundInfo;
import com.prinevio.kjj.ui.home.bean.MangerPublicFundCompanyBean;
import com.prinevio.kjj.ui.home.bean.ManyStockBean;
import com.prinevio.kjj.ui.home.bean.MianJoinFreeBean;
import com.prinevio.kjj.ui.home.bean.MsgdetailsBean;
import com.prinevio.kjj.ui.home.bean.NaturalHolderBean;
import com.prinevio.kjj.ui.home.bean.NaturalHolderListBean;
import com.prinevio.kjj.ui.home.bean.NiuSanHolderListBean;
import com.prinevio.kjj.ui.home.bean.NowFundManagerListBean;
import com.prinevio.kjj.ui.home.bean.PeopleRealtionItemBean;
import com.prinevio.kjj.ui.home.bean.PersionListBean;
import com.prinevio.kjj.ui.home.bean.PersonRoleCompanyBean;
import com.prinevio.kjj.ui.home.bean.PersonalDetailsBean;
import com.prinevio.kjj.ui.home.bean.PersonalRelationCompanyBean;
import com.prinevio.kjj.ui.home.bean.PersonalRelationCompanyListBean;
import com.prinevio.kjj.ui.home.bean.ProductImportantFundBean;
import com.prinevio.kjj.ui.home.bean.ReportSentanceStarBean;
import com.prinevio.kjj.ui.home.bean.SendEmailBean;
import com.prinevio.kjj.ui.home.bean.SentenceIncreaseDetailBean;
import com.prinevio.kjj.ui.home.bean.SentenceSelectTypeBean;
import com.prinevio.kjj.ui.home.bean.SentenceShareBean;
import com.prinevio.kjj.ui.home.bean.SentenceTypeNumsBean;
import com.prinevio.kjj.ui.home.bean.SimuFundDetailBean;
import com.prinevio.kjj.ui.home.bean.StockBean;
import com.prinevio.kjj.ui.home.bean.TenShareHolderListBean;
import com.prinevio.kjj.ui.home.bean.TrackerDetailBean;
import com.prinevio.kjj.ui.kline.bean.ColumnBean;
import com.prinevio.kjj.ui.kline.bean.KlineOneDetailBean;
import com.prinevio.kjj.ui.kline.bean.MePushMessage;
import com.prinevio.kjj.ui.kline.bean.NewsletterAndNewsBean;
import com.prinevio.kjj.ui.kline.bean.PayOrderCompleted;
import com.prinevio.kjj.ui.kline.bean.XNewsBanner;
import com.prinevio.kjj.ui.main.bean.AISelectTypesBean;
import com.prinevio.kjj.ui.main.bean.AbnormalSelectTypesBean;
import com.prinevio.kjj.ui.main.bean.AttentionCompanyListBean;
import com.prinevio.kjj.ui.main.bean.DongTaiTabBean;
import com.prinevio.kjj.ui.main.bean.EventTypeListBean;
import com.prinevio.kjj.ui.main.bean.FundBestManagerListBean;
import com.prinevio.kjj.ui.main.bean.FundManagerListBean;
import com.prinevio.kjj.ui.main.bean.FundProductSortListBean;
import com.prinevio.kjj.ui.main.bean.FundTodayListBean;
import com.prinevio.kjj.ui.main.bean.HomeBlockTradeBean;
import com.prinevio.kjj.ui.main.bean.HomeBossTypeBean;
import com.prinevio.kjj.ui.main.bean.HomeDepthDataBean;
import com.prinevio.kjj.ui.main.bean.HomeFinanceTypeBean;
import com.prinevio.kjj.ui.main.bean.HomeGuDongXieTongBean;
import com.prinevio.kjj.ui.main.bean.HomeHotZibenBean;
import com.prinevio.kjj.ui.main.bean.HomeImportantContractBean;
import com.prinevio.kjj.ui.main.bean.HomeJiGouDiaoYanBean;
import com.prinevio.kjj.ui.main.bean.HomeJiGouDongXiangBean;
import com.prinevio.kjj.ui.main.bean.HomeLongHuBangBean;
import com.prinevio.kjj.ui.main.bean.HomeNiuSanFollowBean;
import com.prinevio.kjj.ui.main.bean.HomePageStrategyBean;
import com.prinevio.kjj.ui.main.bean.HomePerformancebadBean;
import com.prinevio.kjj.ui.main.bean.HomeReDianBanKuaiBean;
import com.prinevio.kjj.ui.main.bean.HomeRelativeShareHoldingBean;
import com.prinevio.kjj.ui.main.bean.HomeShoppingRighsBean;
import com.prinevio.kjj.ui.main.bean.HomeSmallToolBean;
import com.prinevio.kjj.ui.main.bean.HomeXianShouJieJinBean;
import com.prinevio.kjj.ui.main.bean.JumpWebUrlBean;
import com.prinevio.kjj.ui.main.bean.MainControlBean;
import com.prinevio.kjj.ui.main.bean.MainFundTodayBean;
import com.prinevio.kjj.ui.main.bean.MainMonitorSelectTypesBean;
import com.prinevio.kjj.ui.main.bean.MainMonitorSentenceNumBean;
import com.prinevio.kjj.ui.main.bean.MineGrideBean;
import com.prinevio.kjj.ui.main.bean.OutLoginAcountBean;
import com.prinevio.kjj.ui.main.bean.OutLoginBean;
import com.prinevio.kjj.ui.persondaily.bean.AllRecommendBean;
import com.prinevio.kjj.ui.persondaily.bean.AttentionNumBean;
import com.prinevio.kjj.ui.persondaily.bean.DailyNumBean;
import com.prinevio.kjj.ui.persondaily.bean.HomeRecommend;
import com.prinevio.kjj.ui.persondaily.bean.SentenceBean;
import com.prinevio.kjj.ui.persondaily.bean.SentenceListBean;
import com.prinevio.kjj.ui.search.bean.HomeSearchAllBean;
import com.prinevio.kjj.ui.search.bean.ManagerBean;
import com.prinevio.kjj.ui.search.bean.ProductInfo;
import com.prinevio.kjj.ui.search.bean.SearchHintBean;
import com.prinevio.kjj.ui.search.bean.SearchHomeCompanyhotBean;
import com.prinevio.kjj.ui.search.bean.SearchHomeFundBean;
import com.prinevio.kjj.ui.search.bean.SearchHomePersionBean;
import com.prinevio.kjj.ui.search.bean.SearchHomePersionHotManager;
import com.prinevio.kjj.ui.search.bean.SearchHomePersionStarBean;
import com.prinevio.kjj.ui.search.bean.SearchListedCompanyBean;
import com.prinevio.kjj.ui.search.bean.SearchPageInfo;
import com.prinevio.kjj.ui.search.bean.SearchRelationBean;
import com.prinevio.kjj.ui.search.bean.SearchRelationCompanyBean;
import com.prinevio.kjj.ui.search.bean.SearchRelationPersionBean;
import com.prinevio.kjj.ui.search.bean.SearchResultItemBean;
import com.prinevio.kjj.ui.usertwopage.bean.EquityBean;
import com.prinevio.kjj.ui.usertwopage.bean.EquityItemBean;
import com.prinevio.kjj.ui.usertwopage.bean.EquityNumBean;
import com.prinevio.kjj.ui.usertwopage.bean.ImageBean;
import com.prinevio.kjj.ui.usertwopage.bean.MeSystemMessageBean;
import com.prinevio.kjj.ui.usertwopage.bean.MineIssueAllBean;
import com.prinevio.kjj.ui.usertwopage.bean.MineOrderBean;
import com.prinevio.kjj.ui.usertwopage.bean.ModlSwitchBean;
import com.prinevio.kjj.ui.usertwopage.bean.MonitorSettingBean;
import com.prinevio.kjj.ui.usertwopage.bean.MyOrderBean;
import com.prinevio.kjj.ui.usertwopage.bean.RightsAlertBean;
import com.prinevio.kjj.ui.usertwopage.bean.UserPointBean;
import com.prinevio.kjj.ui.usertwopage.bean.VersionCheckBean;
import com.prinevio.kjj.ui.usertwopage.bean.msg.MsgBean;
import com.prinevio.kjj.widget.buttomtab.BottomTableBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Retrofit implements this interface as a dynamic proxy, so each method needs exactly one
 * HTTP-method annotation and all fields are implicitly public static final. Each returned
 * Observable is cold: subscribing issues the POST. A 2xx reply is converted to the declared type,
 * emitted once and followed by completion. A non-2xx reply arrives as an HttpException and a
 * network failure as an IOException, both through onError.
 */
public interface ApiServer {

    String BASE_LH_URL = "https://api.app-backend.example/";

    //    正式环境
    String H5_Head = "https://www.app-web.example/kjj_app/003";
    /**
     * Holds the same string as H5_Head. The page constants in this interface are built from
     * H5_Head or from a literal, so editing this value leaves every one of them unchanged.
     */
    String H5_HeadPay="https://www.app-web.example/kjj_app/003";
    //官方网址
    String official_website="http://www.company-site.example";
    //客服
    String official_phoneNum="010-00000000";
    /**
     * 获取用户信息
     */
    @FormUrlEncoded
    @POST("lh-api/api/member/userinfo/issue")
    Observable<LoginUserInfoBean> getUserInfoForHuaWeiToken(@FieldMap Map<String, String> params);

    /**
     * 获取用户信息
     */
    @POST("kjj-api/api/member/userinfo/issue")
    Observable<LoginUserInfoBean> getUserInfo();

    /**
     * 微信/QQ 登陆
     */
    @FormUrlEncoded
    @POST("kjj-api/api/member/kjjapi/login")
    Observable<LoginUserInfoBean> weixinQQlogin(@FieldMap Map<String, String> params);

    /**
     * 手机号登陆
     */
    @FormUrlEncoded
    @POST("kjj-api/api/member/kjjapi/mobilelogin")
    Observable<LoginUserInfoBean> mobilelogin(@FieldMap Map<String, String> params);
    /**
     * 手机号快速登陆
     */
    @FormUrlEncoded
    @POST("kjj-api/api/member/kjjapi/mobilelogin/quick")
    Observable<LoginUserInfoBean> mobileQuicklogin(@FieldMap Map<String, String> params);

    /**
     * 绑定手机号
     */
    @FormUrlEncoded
    @POST("kjj-api/api/member/kjjapi/bindMobile")
    Observable<LoginUserInfoBean> bindMobile(@FieldMap Map<String, String> params);

    /**
     * 获取手机验证码
     */
    @FormUrlEncoded
    @POST("kjj-api/api/member/kjjapi/sendSmscode")
    Observable<Boolean> getVerificationCode(@FieldMap Map<String, String> params);

    /**
     * 设置用户名
     */
    @FormUrlEncoded
    @POST("kjj-api/api/member/updateMemberInfo/issue")
    Observable<LoginUserInfoBean> updateMemberName(
            @FieldMap Map<String, String> params
    );

    /**
     * 上传头像
     */
    @Multipart
    @POST("kjj-api/api/common/kjjapp/uploadImg")
    Observable<ImageBean> uploadImg(@Part MultipartBody.Part file);

    /**
     * 客服 上传图片
     */
    @Multipart
    @POST("chat-api/api/common/kjjchat/uploadImg")
    Observable<String> uploadpic(@Part MultipartBody.Part part);

    /**
     * 版本检查
     */
    @FormUrlEncoded
    @POST("kjj-api/api/appversion/check")
    Observable<VersionCheckBean> versionCheck(@FieldMap Map<String, String> params);

    /**
     * 退出登陆
     */
    @POST("kjj-api/api/member/logout/issue")
    Observable<OutLoginBean> outLogin();

    /**
     * 客服
     */
    @FormUrlEncoded
    @POST("kjj-api/api/customer/detail")
    Observable<Map<String, String>> mineServiceRequest(@FieldMap Map<String, String> params);
    @POST("kjj-api/api/customer/qrCodeUrl")
    Observable<Map<String, String>> mineServiceQrCodeUrlRequest();
    /**
     * 历史消息
     */
    @FormUrlEncoded
    @POST("chat-api/api/chat/chat/record")
    Observable<List<MsgBean>> seeHistoryChat(@FieldMap Map<String, String> params);

    /**
     * 基本信息
     */
    @POST("kjj-api/api/basic/info")
    Observable<Map<String, String>> aboutMeInfo();

    /**
     * 会员买的权益
     */
    @POST("kjj-api/data/rights/member/interests/list/issue")
    Observable<EquityBean> myPayEquitylist();

    /**
     * 权益数量
     */
    @POST("kjj-api/data/rights/member/rights/count/issue")
    Observable<EquityNumBean> myEquitynum();

    /**
     * 获取权益购买记录
     */
    @POST("kjj-api/data/rights/buy/record/list/issue")
    Observable<List<EquityItemBean>> myPayEquityHistorylist();

    /**
     * 上传push的安卓华为客户端ID
     */
    @FormUrlEncoded
    @POST("lh-api/api/appversion/huaweiPush")
    Observable<HuaweiPushBean> huaweiPush(@FieldMap Map<String, String> params);

    /**
     * 查询支付结果
     */
    @FormUrlEncoded
    @POST("lh-api/api/pay/queryPay")
    Observable<PayOrderCompleted> postQueryPay(
            @FieldMap Map<String, String> params
    );

    /**
     * 消息埋点统计接口
     */
    @FormUrlEncoded
    @POST("lh-api/api/message/issue/pushMessageArrive")
    Observable<Integer> pushMessageArrive(
            @FieldMap Map<String, String> params
    );

    /**
     * 获取我的全部消息
     */
    @FormUrlEncoded
    @POST("lh-api/api/message/myPushList")
    Observable<MePushMessage> pushMessageList(@FieldMap Map<String, String> params);
    /**
     * 模块开关
     */
    @FormUrlEncoded
    @POST("lh-api/api/switch/modlSwitch")
    Observable<ModlSwitchBean> isShowSwitch(@FieldMap Map<String, String> params);

    /**
     * 举报文章
     */
    @FormUrlEncoded
    @POST("lh-api/api/informAgainst/issue/addArticle")
    Observable<String> reportArticle(
            @FieldMap Map<String, String> params
    );

    /**
     * 获取二级模块
     */
    @POST("kjj-api/api/model/controll/model/list")
    Observable<List<MainControlBean>> allControllList();

    /**
     * 添加专家/主题关注
     */
    @FormUrlEncoded
    @POST("lh-api/theme/theme_concern")
    Observable<Boolean> themeConcern(@FieldMap Map<String, String> params);

    /**
     * 获取 专题我的关注 是否有新的文章更新
     */
    @FormUrlEncoded
    @POST("lh-api/theme/hasNewArticle")
    Observable<String> hasNewArticle(@FieldMap Map<String, String> params);

    /**
     * 底部标签
     */
    @POST("kjj-api/api/model/controll/botton/table")
    Observable<List<BottomTableBean>> postMainTab();

    /**
     * 获取我的题材关注id
     */
    @POST("lhcms-api/api/topic/myTopic/issue")
    Observable<List<String>> getMeTopicIds();

    /**
     * 关注更新数
     */
    @POST("lhcms-api/api/topic/concernTotalUpdate")
    Observable<Integer> concernTotalUpdate();

    /**
     * 获取 k线
     */
    @FormUrlEncoded
    @POST("lhmarket-api/api/kline/day/page")
    Observable<List<KLineDataModel>> getKlineList(@FieldMap Map<String, String> params);

    //获取个股详情
    @FormUrlEncoded
    @POST("lh-api/stock/stock/detail")
    Observable<KlineOneDetailBean> getKlineDetails(@FieldMap Map<String, String> params);

    //获取打过的标签
    @FormUrlEncoded
    @POST("lh-api/stock/cmsCount")
    Observable<List<KlineMarkersBean>> getKlineMarkers(@FieldMap Map<String, String> params);

    //获取收藏的资讯id
    @POST("kjj-api/api/issue/collect/pull/allNews/id")
    Observable<AttentionBean> allNewsId();

    //获取收藏的id
    @POST("kjj-api/api/issue/collect/pull/all/id")
    Observable<AttentionBean> collectPullId();

    /**
     * A parameterless POST with an empty body. The reply must be an array convertible to
     * HomeBossTypeBean items; an object or a bare value fails conversion and reaches the
     * subscriber as an error.
     */
    @POST("com-api/api/dynamic/people/channel/assort/list")
    Observable<List<HomeBossTypeBean>> BossTypesList();

    /**
     * Shares its path with hometodayDaily, which reads the same reply into SentenceBean instead.
     * Retrofit rejects a null map, a null key or a null value with IllegalArgumentException, so
     * callers must leave unset fields out rather than store null.
     */
    @FormUrlEncoded
    @POST("com-api/api/dynamic/dynamic/report/sentence/list")
    Observable<List<CompanyDetailSentenceBean>> HomeSentenceList(@FieldMap Map<String, String> params);

    /**
     * Because the Observable is cold, every new subscription sends another POST. Keep the emitted
     * list if it is needed more than once rather than resubscribing.
     */
    @POST("com-api/api/dynamic/dynamic/hot/people/list")
    Observable<List<MainHotCompanyBean>> HotBossList();

    /**
     * Served under the lh-api prefix, while allControllList and channelMoudleControlListRequest
     * use kjj-api. A change of prefix has to be made per method.
     */
    @POST("lh-api/api/model/controll/list/navigate")
    Observable<List<MineGrideBean>> MineControllList();

    /**
     * V2 counterpart of companyFundManagerList: "/V2" is added and items change from
     * CompanyFundManagerBean to FundManagerListBean. Retrofit percent-encodes map values itself,
     * so pass them raw; pre-encoded values would be encoded twice.
     */
    @FormUrlEncoded
    @POST("com-api/api/fundMold/fund/company/manage/list/V2")
    Observable<List<FundManagerListBean>> NewcompanyFundManagerList(@FieldMap Map<String, String> params);

    /**
     * Returns the raw ResponseBody with no converter applied. The subscriber must read it, for
     * example with string(), and close it, or the connection is not released.
     */
    @FormUrlEncoded
    @POST("kjj-api/api/rights/issue/order/invoice/create")
    Observable<ResponseBody> OpenBillRequest(@FieldMap Map<String, String> params);

    /**
     * The version marker is part of the literal path and is written with a lowercase "v" here,
     * while most versioned paths in this interface use "V". Copy the exact spelling when adding a
     * sibling.
     */
    @FormUrlEncoded
    @POST("com-api/api/dynamic/today/abnormal/list/v2.3.4")
    Observable<List<CompanyDetailSentenceBean>> abnormalAllSentenceList(@FieldMap Map<String, String> params);

    /**
     * Counts come back in MainMonitorSentenceNumBean, the type mainMonitorSentenceNum also
     * returns, so a change to that bean affects both endpoints.
     */
    @FormUrlEncoded
    @POST("com-api/api/dynamic/today/abnormal/infoGroupCount")
    Observable<MainMonitorSentenceNumBean> abnormalAllSentenceNum(@FieldMap Map<String, String> params);

    /**
     * Returns one HomeTrackerBean, while homeDailyRecommend returns a list of the same type from
     * the "track/carousel/new" path.
     */
    @FormUrlEncoded
    @POST("com-api/api/abnormal/company/track/carousel")
    Observable<HomeTrackerBean> abnormalCompanyTrack(@FieldMap Map<String, String> params);

    /**
     * The reply must convert into a list of plain strings. Their date format is set by the server,
     * and nothing in this interface parses them.
     */
    @POST("com-api/api/abnormal/date/list")
    Observable<List<String>> abnormalDateList();

    /**
     * Reads from the "track/carousel" branch next to abnormalCompanyTrack's path but returns its
     * own TrackerDetailBean, a single object rather than a list.
     */
    @FormUrlEncoded
    @POST("com-api/api/abnormal/track/carousel/detial")
    Observable<TrackerDetailBean> abnormalStockDetails(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("com-api/api/abnormal/stock/list")
    Observable<List<AbnormalStockBean>> abnormalStockList(@FieldMap Map<String, String> params);

    /**
     * Uses the same item type as simuCompanyManageFund, which reads from a private fundMold V2
     * path. A field change in AgencyManageFund must fit both replies.
     */
    @FormUrlEncoded
    @POST("com-api/company/agency/manage/fund")
    Observable<List<AgencyManageFund>> agencyManageFund(@FieldMap Map<String, String> params);

    /**
     * The path ends in the version "V2.2" after "list"; the items are AgentResearchShareBean.
     */
    @FormUrlEncoded
    @POST("com-api/company/agency/research/list/V2.2")
    Observable<List<AgentResearchShareBean>> agencyResearchShareList(@FieldMap Map<String, String> params);

    /**
     * The result type is a single AttentionBean, not a list, the same bean that the follow,
     * is-follow and collect calls return.
     */
    @FormUrlEncoded
    @POST("kjj-api/api/monitor/batch")
    Observable<AttentionBean> allMonitorList(@FieldMap Map<String, String> params);

    /**
     * The result is a list of lists, so the reply must be an array of arrays. homeAllRecommend
     * returns this nested shape from the V2 path with form fields; homeAllRecommendnew on V2.1
     * returns a single HomeRecommend.
     */
    @POST("kjj-api/api/diverse/suggest/all")
    Observable<List<List<AllRecommendBean>>> allRecommend();

    /**
     * One of three data-clue lists typed HomeDepthDataBean. This one sends form fields,
     * depthdataclueListRequest sends none, and unlockeddataclueListRequest targets the "unlock"
     * path.
     */
    @FormUrlEncoded
    @POST("kjj-api/api/dataclue/list")
    Observable<List<HomeDepthDataBean>> alldataclueListRequest(@FieldMap Map<String, String> params);

    /**
     * Items are CompanyDetailSentenceBean, the type most sentence and dynamic lists here share, so
     * a field added to that bean has to suit every one of those endpoints.
     */
    @FormUrlEncoded
    @POST("com-api/api/dynamic/ai/announcement/list")
    Observable<List<CompanyDetailSentenceBean>> announcementList(@FieldMap Map<String, String> params);

    /**
     * A parameterless call under the same "ai/announcement" prefix as announcementList; its reply
     * converts into a single AISelectTypesBean.
     */
    @POST("com-api/api/dynamic/ai/announcement/optinfo")
    Observable<AISelectTypesBean> announcementSelect();

    /**
     * The reply must be an object keyed by strings, each value an array. Two keys holding three
     * and zero items yield a map of size two with lists of length three and zero.
     */
    @FormUrlEncoded
    @POST("com-api/api/search/total")
    Observable<Map<String, List<SearchResultItemBean>>> appSearchTotal(@FieldMap Map<String, String> params);

    /**
     * A POST with an empty body to a kjj-api rights path. The reply must be an array of
     * MianJoinFreeBean.
     */
    @POST("kjj-api/api/rights/issue/aiAndYidongFree")
    Observable<List<MianJoinFreeBean>> applyForFree();

    /**
     * attentionCompany, attentionFund, attentionPeople, the isAttention checks and the collect
     * calls all return AttentionBean, so its fields must cover each of those replies.
     */
    @FormUrlEncoded
    @POST("kjj-api/api/issue/follow/follow/type/all")
    Observable<AttentionBean> attentionAll(@FieldMap Map<String, String> params);

    /**
     * AttentionCompanyListBean is also the item type of the company, fund and people sentence
     * lists, the my-attention lists and monitorRequestTypeList.
     */
    @FormUrlEncoded
    @POST("kjj-api/api/issue/follow/capital/sentence/List")
    Observable<List<AttentionCompanyListBean>> attentionCapitalSentenceList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("kjj-api/api/issue/follow/company")
    Observable<AttentionBean> attentionCompany(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("kjj-api/api/issue/follow/company/sentence/List")
    Observable<List<AttentionCompanyListBean>> attentionCompanySentenceList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("kjj-api/api/issue/follow/followFund")
    Observable<AttentionBean> attentionFund(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("kjj-api/api/issue/follow/follow/fund/sentence/list")
    Observable<List<AttentionCompanyListBean>> attentionFundSentenceList(@FieldMap Map<String, String> params);

    /**
     * Declared as Integer, so the converted body must be a bare number; any other shape fails
     * conversion and reaches onError.
     */
    @FormUrlEncoded
    @POST("kjj-api/api/issue/follow/batch")
    Observable<Integer> attentionOther(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("kjj-api/api/issue/follow/followPeople")
    Observable<AttentionBean> attentionPeople(@FieldMap Map<String, String> params);

    /**
     * Reads the people sentence list under "issue/follow", the same family as
     * attentionCompanySentenceList and attentionFundSentenceList.
     */
    @FormUrlEncoded
    @POST("kjj-api/api/issue/follow/people/sentence/list")
    Observable<List<AttentionCompanyListBean>> attentionPeopleList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("com-api/company/bank/holder/company")
    Observable<List<BankHolderCompany>> bankHolderCompany(@FieldMap Map<String, String> params);

    /**
     * Shares the "dcHushen" prefix with homepageImportantContractListRequest and
     * homepageXianShouJieJinListRequest. Each uses its own "home/page" suffix and bean.
     */
    @POST("com-api/api/dcHushen/big/data/home/page")
    Observable<List<HomeBlockTradeBean>> blocktradeListRequest();

    @FormUrlEncoded
    @POST("com-api/api/dynamic/people/channel/dynamic/list")
    Observable<List<CompanyDetailSentenceBean>> bossSentenceList(@FieldMap Map<String, String> params);

    /**
     * Returns MainHotCompanyBean, the type HotBossList, capitalTodayList and companyTodayList also
     * return, so one adapter type can show any of them.
     */
    @FormUrlEncoded
    @POST("com-api/api/dynamic/people/channel/assort/item")
    Observable<List<MainHotCompanyBean>> bossTypesItemList(@FieldMap Map<String, String> params);

    /**
     * Like OpenBillRequest, returns an unconverted ResponseBody that the subscriber must close
     * after reading.
     */
    @FormUrlEncoded
    @POST("kjj-api/api/rights/issue/order/cancel")
    Observable<ResponseBody> cancelOrder(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("com-api/api/finance/channel/finance/type/company/list")
    Observable<List<MainHotCompanyBean>> capitalOrganizeTypeList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("com-api/api/dynamic/dynamic/capital/company/people/list")
    Observable<List<CompanyDetailSentenceBean>> capitalPeopleList(@FieldMap Map<String, String> params);

    /**
     * Versioned "V2.3" path for capital sentences; capitalPeopleList reads from an unversioned
     * sibling path.
     */
    @FormUrlEncoded
    @POST("com-api/api/dynamic/dynamic/capital/company/sentence/list/V2.3")
    Observable<List<CompanyDetailSentenceBean>> capitalSentenceList(@FieldMap Map<String, String> params);

    @POST("com-api/api/dynamic/dynamic/hot/capital/list")
    Observable<List<MainHotCompanyBean>> capitalTodayList();

    /**
     * Parameterless; the reply converts into HomeFinanceTypeBean items, while
     * capitalOrganizeTypeList uses the "type/company/list" path with form fields.
     */
    @POST("com-api/api/finance/channel/finance/type")
    Observable<List<HomeFinanceTypeBean>> capitalTypeList();

    /**
     * The form-field variant of allControllList: both return MainControlBean lists, but this one
     * posts to the "channel/model/list" path.
     */
    @FormUrlEncoded
    @POST("kjj-api/api/model/controll/channel/model/list")
    Observable<List<MainControlBean>> channelMoudleControlListRequest(@FieldMap Map<String, String> params);

    /**
     * Declared as String, so the Retrofit instance's converters must be able to produce a String
     * from this reply.
     */
    @FormUrlEncoded
    @POST("lh-api/api/member/clickAdver")
    Observable<String> clickAdver(@FieldMap Map<String, String> params);

    /**
     * Returns the same AssetAllocationBean as getAssetAllocation, which posts to a
     * "product/assetAllocation" path instead.
     */
    @FormUrlEncoded
    @POST("com-api/api/fundMold/fund/company/asset/allocation/new/V2")
    Observable<AssetAllocationBean> companyAssetAllocation(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("com-api/api/bank/product/detail")
    Observable<BankDetailBean> companyBankDetails(@FieldMap Map<String, String> params);

    /**
     * Bank and broker product lists share CompanyProductBean; the matching detail calls return
     * separate types, BankDetailBean and BrokerDetailBean.
     */
    @FormUrlEncoded
    @POST("com-api/api/bank/product/list")
    Observable<List<CompanyProductBean>> companyBankProductList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("com-api/api/brokers/product/detail")
    Observable<BrokerDetailBean> companyBrokerDetails(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("com-api/api/brokers/product/list")
    Observable<List<CompanyProductBean>> companyBrokerProductList(@FieldMap Map<String, String> params);

    /**
     * companyContrastmoreList reads the same CompanyContrastListBean from the "more/list" path, so
     * both replies must fit one bean.
     */
    @FormUrlEncoded
    @POST("com-api/api/company/peers/compare/list")
    Observable<CompanyContrastListBean> companyContrastList(@FieldMap Map<String, String> params);

    /**
     * Items are CompanyContrastReportTimeBean objects, not plain strings as in
     * companyHoldFundTimeList.
     */
    @FormUrlEncoded
    @POST("com-api/api/company/peers/compare/date/list")
    Observable<List<CompanyContrastReportTimeBean>> companyContrastReportTime(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("com-api/api/company/peers/compare/more/list")
    Observable<CompanyContrastListBean> companyContrastmoreList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("com-api/company/finance/history/list")
    Observable<CompanyFinanceHistoryBean> companyFinanceHistory(@FieldMap Map<String, String> params);

    /**
     * Shares its path with getFundManagerList, which reads the same reply into FundDetailBean
     * items instead of CompanyFundManagerBean.
     */
    @FormUrlEncoded
    @POST("com-api/api/fundMold/fund/company/manage/list")
    Observable<List<CompanyFundManagerBean>> companyFundManagerList(@FieldMap Map<String, String> params);

    /**
     * Returns ManagerBean items, the type getNewFundManagerList also uses.
     */
    @FormUrlEncoded
    @POST("com-api/api/fundMold/fund/company/manage/more/list/V2")
    Observable<List<ManagerBean>> companyFundManagerMoreList(@FieldMap Map<String, String> params);

    /**
     * Shares its path with getFundProductList, which reads the reply into FundProductListBean
     * rather than FundBean.
     */
    @FormUrlEncoded
    @POST("com-api/api/fundMold/fund/company/product/List")
    Observable<List<FundBean>> companyFundProductList(@FieldMap Map<String, String> params);

    /**
     * The private-fund manager list reuses CompanyFundManagerBean, the public-fund list's item
     * type, so both replies must fit that bean.
     */
    @FormUrlEncoded
    @POST("com-api/api/simumodel/fund/company/manager/list")
    Observable<List<CompanyFundManagerBean>> companyFundSimuManagerList(@FieldMap Map<String, String> params);

    /**
     * Same path and same List<FundBean> result as simucompanyFundProductList; the two methods are
     * interchangeable for callers.
     */
    @FormUrlEncoded
    @POST("com-api/api/private/fundMold/security/company/manager/fund/list/V2")
    Observable<List<FundBean>> companyFundSimuProductList(@FieldMap Map<String, String> params);

    /**
     * The reply is a list of strings.
     */
    @FormUrlEncoded
    @POST("com-api/api/fundMold/fund/company/product/type/list")
    Observable<List<String>> companyFundTabList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("com-api/api/searchInfo/company/fund/holder/change/list")
    Observable<List<CompanyHoldFundBean>> companyHoldFundList(@FieldMap Map<String, String> params);

    /**
     * Returns plain strings from the "quarter/list" path; their format is left to the server.
     */
    @FormUrlEncoded
    @POST("com-api/api/searchInfo/company/fund/quarter/list")
    Observable<List<String>> companyHoldFundTimeList(@FieldMap Map<String, String> params);

    /**
     * companySimuImportProductList reads the same FundBean list from a "simumodel" path.
     */
    @FormUrlEncoded
    @POST("com-api/api/fundMold/fund/company/product/important/list")
    Observable<List<FundBean>> companyImportProductList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("com-api/api/company/common/indicator")
    Observable<List<CompanyFinanceListBean>> companyIndicator(@FieldMap Map<String, String> params);

    /**
     * Despite its name, returns sentence items (CompanyDetailSentenceBean). CompanyManagerListBean
     * comes from getCompanyManager, getCompanyListedManager and getFundGaoList.
     */
    @FormUrlEncoded
    @POST("com-api/api/dynamic/dynamic/company/people/list")
    Observable<List<CompanyDetailSentenceBean>> companyManagerList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("com-api/company/news/announcement")
    Observable<List<CompanyNewsAnnouncement>> companyNewsAnnouncement(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("com-api/api/dynamic/dynamic/company/channel/sentence/list")
    Observable<List<CompanyDetailSentenceBean>> companyPageSentenceList(@FieldMap Map<String, String> params);

    /**
     * Posts to the "company/sentence/list" path; companyPageSentenceList posts to the
     * "company/channel/sentence/list" path. Both return the same bean.
     */
    @FormUrlEncoded
    @POST("com-api/api/dynamic/dynamic/company/sentence/list")
    Observable<List<CompanyDetailSentenceBean>> companySentenceList(@FieldMap Map<String, String> params);

    /**
     * Shares its path with getCompanyDetails, but reads the reply as a list of
     * SentenceTypeNumsBean where that method expects one CompanyDetailsBean object.
     */
    @FormUrlEncoded
    @POST("com-api/api/searchInfo/findListedCompanyDetail")
    Observable<List<SentenceTypeNumsBean>> companySentenceTypeNums(@FieldMap Map<String, String> params);

    /**
     * This list, the "cclt" list and the "ten" list all convert into CompanyShareHolderBean, so
     * that bean must fit every one of those replies.
     */
    @FormUrlEncoded
    @POST("com-api/company/shareholder")
    Observable<List<CompanyShareHolderBean>> companyShareholderList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("com-api/api/company/control/person")
    Observable<List<CompanyShiKongRenBean>> companyShiKongrenInfoList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("com-api/api/company/company/shareholderProd")
    Observable<List<CompanySiMuHoldingStockChangeBean>> companySiMuHoldingStcokChangeList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("com-api/api/simumodel/fund/company/product/important/list")
    Observable<List<FundBean>> companySimuImportProductList(@FieldMap Map<String, String> params);

    /**
     * Items are PersionListBean from the "findListedCompanyStarsInfo" path.
     */
    @FormUrlEncoded
    @POST("com-api/api/searchInfo/findListedCompanyStarsInfo")
    Observable<List<PersionListBean>> companyStarsInfoList(@FieldMap Map<String, String> params);

    @POST("com-api/api/dynamic/dynamic/hot/listed/list")
    Observable<List<MainHotCompanyBean>> companyTodayList();

    @FormUrlEncoded
    @POST("com-api/company/deal/prompt")
    Observable<List<CompanydealPromtp>> companydealPromtp(@FieldMap Map<String, String> params);

    /**
     * SendEmailBean serves this history list, the single result of dailySendEmail and
     * historyReportMonthDateList.
     */
    @FormUrlEncoded
    @POST("kjj-api/api/diverse/mail/list")
    Observable<List<SendEmailBean>> dailyEmailHistoryList(@FieldMap Map<String, String> params);

    @POST("kjj-api/api/diverse/mail/recent")
    Observable<List<String>> dailyEmailsList();

    /**
     * dailysNum returns the same DailyNumBean but sends form fields to a different path.
     */
    @POST("kjj-api/api/push/new/message/notic/V2.1")
    Observable<DailyNumBean> dailyFreshNun();

    @FormUrlEncoded
    @POST("kjj-api/api/diverse/mail/send")
    Observable<SendEmailBean> dailySendEmail(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("kjj-api/api/diverse/daily/report/total/V2")
    Observable<DailyNumBean> dailysNum(@FieldMap Map<String, String> params);

    @POST("kjj-api/api/dataclue/home/list")
    Observable<List<HomeDepthDataBean>> depthdataclueListRequest();

    /**
     * A parameterless tab list from the "dynamicExtend" prefix, which mainDongTaiPageListNew,
     * dynamicEnvents and searchAllDongTaiList also use.
     */
    @POST("com-api/api/dynamicExtend/generate/tab")
    Observable<List<DongTaiTabBean>> dongtaiGenerateTabList();

    @FormUrlEncoded
    @POST("kjj-api/api/issue/collect/dynamic")
    Observable<AttentionBean> dynamicCollect(@FieldMap Map<String, String> params);

    /**
     * The path pins version "V2.4.9", as mainMonitorDataChartList does.
     */
    @FormUrlEncoded
    @POST("kjj-api/api/issue/collect/dynamic/List/V2.4.9")
    Observable<List<CompanyDetailSentenceBean>> dynamicCollectList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("com-api/api/dynamicExtend/dynamic/detail")
    Observable<DynamicDetialsBean> dynamicEnvents(@FieldMap Map<String, String> params);

    /**
     * Items are raw Maps, so neither keys nor value types are checked at compile time. A wrong
     * cast in a caller fails only at run time.
     */
    @POST("com-api/api/dynamic/tool/label")
    Observable<List<Map>> dynamicToolTagsList();

    @FormUrlEncoded
    @POST("com-api/api/home/page/what/choice/list")
    Observable<List<CompanyDetailSentenceBean>> eventTypeDetailsList(@FieldMap Map<String, String> params);

    /**
     * Parameterless; eventTypeDetailsList posts to a separate "what/choice/list" path and returns
     * CompanyDetailSentenceBean items.
     */
    @POST("com-api/api/home/page/event/type/list")
    Observable<List<EventTypeListBean>> eventTypeList();

    @FormUrlEncoded
    @POST("kjj-api/api/member/feedback/issue")
    Observable<String> feedbackIssue(@FieldMap Map<String, String> params);

    /**
     * homepagefriendsCircleList returns the same FriendsCircleBean items from a parameterless
     * path.
     */
    @FormUrlEncoded
    @POST("com-api/api/company/friendsCircle/list")
    Observable<List<FriendsCircleBean>> friendsCircleList(@FieldMap Map<String, String> params);

    /**
     * Returns FundManagerListBean, while fundManagerSortList returns FundBestManagerListBean; go
     * by these types, not by the method names.
     */
    @POST("com-api/api/fundMold/fund/ratio/oneyear/manager/list")
    Observable<List<FundManagerListBean>> fundBestManagerList();

    @FormUrlEncoded
    @POST("com-api/api/fundMold/fund/company/holder/detial/V2")
    Observable<List<NaturalHolderListBean>> fundCompanyHolderDetailList(@FieldMap Map<String, String> params);

    /**
     * fundNoticeList uses the same FundNoticeBean and the same "V2.3" suffix on a fund-level path.
     */
    @FormUrlEncoded
    @POST("com-api/api/fundMold/fund/company/notice/V2.3")
    Observable<List<FundNoticeBean>> fundCompanyNotice(@FieldMap Map<String, String> params);

    /**
     * Returns a single NaturalHolderBean, whereas fundCompanyHolderDetailList returns a list of
     * NaturalHolderListBean.
     */
    @FormUrlEncoded
    @POST("com-api/api/fundMold/fund/holder/detial/V2")
    Observable<NaturalHolderBean> fundHolderDetailList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("com-api/api/fundMold/fund/manager/list")
    Observable<List<FundBestManagerListBean>> fundManagerSortList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("com-api/api/fundMold/fund/notice/V2.3")
    Observable<List<FundNoticeBean>> fundNoticeList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("com-api/api/fundMold/fund/product/sort/List")
    Observable<List<FundProductSortListBean>> fundProductSortList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("com-api/api/dynamic/dynamic/fund/sentence/list")
    Observable<List<CompanyDetailSentenceBean>> fundSentenceList(@FieldMap Map<String, String> params);

    /**
     * The private-fund sort list reuses FundProductSortListBean from fundProductSortList.
     */
    @FormUrlEncoded
    @POST("com-api/api/simumodel/fund/private/product/sort/List")
    Observable<List<FundProductSortListBean>> fundSimuProductSortList(@FieldMap Map<String, String> params);

    /**
     * An overload of fundTodayList. Retrofit keys service methods by their full signature, so this
     * no-argument form posts to "hot/fund/list" and returns MainFundTodayBean.
     */
    @POST("com-api/api/dynamic/dynamic/hot/fund/list")
    Observable<List<MainFundTodayBean>> fundTodayList();

    /**
     * The one-argument overload posts to a different path and returns FundTodayListBean. Which
     * path is hit depends only on whether a map is passed.
     */
    @FormUrlEncoded
    @POST("com-api/api/fundMold/fund/today/list")
    Observable<List<FundTodayListBean>> fundTodayList(@FieldMap Map<String, String> params);

    /**
     * The three "product/pk" calls below each return their own bean for one comparison: detail
     * info, heavy holdings and net-value lines.
     */
    @FormUrlEncoded
    @POST("com-api/api/fundMold/fund/product/pk/info/list")
    Observable<List<FundsPkDetailsBean>> fundsPkDetails(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("com-api/api/fundMold/fund/product/pk/stock/list")
    Observable<List<FundPkHightBean>> fundsPkHeavy(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("com-api/api/fundMold/fund/product/pk/netvalue/list")
    Observable<List<FundPkKlinesBean>> fundsPkKlines(@FieldMap Map<String, String> params);

    /**
     * Under the lhcms-api prefix; getMarkDetailsNewsletterList returns the same
     * NewsletterAndNewsBean items from a search path.
     */
    @FormUrlEncoded
    @POST("lhcms-api/api/news/laohuapi/articleRecommend")
    Observable<List<NewsletterAndNewsBean>> getArticleRecommendLists(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("com-api/api/fundMold/fund/product/assetAllocation/list")
    Observable<AssetAllocationBean> getAssetAllocation(@FieldMap Map<String, String> params);

    /**
     * The reply is a list of strings; getMeTopicIds returns the same shape from an lhcms-api path.
     */
    @POST("lh-api/theme/myColumn/issue")
    Observable<List<String>> getAttentionThemeList();

    /**
     * Shares its path with companySentenceTypeNums, which reads the same path into a list instead
     * of this single object.
     */
    @FormUrlEncoded
    @POST("com-api/api/searchInfo/findListedCompanyDetail")
    Observable<CompanyDetailsBean> getCompanyDetails(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("com-api/company/shareholder/cclt")
    Observable<List<CompanyShareHolderBean>> getCompanyLTShareholderList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("com-api/api/searchInfo/listed/company/manage/list")
    Observable<List<CompanyManagerListBean>> getCompanyListedManager(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("com-api/company/manager")
    Observable<List<CompanyManagerListBean>> getCompanyManager(@FieldMap Map<String, String> params);

    /**
     * Same bean as companyShareholderList and getCompanyLTShareholderList; the three differ only
     * in the last path segment.
     */
    @FormUrlEncoded
    @POST("com-api/company/shareholder/ten")
    Observable<List<CompanyShareHolderBean>> getCompanyShareholderList(@FieldMap Map<String, String> params);

    /**
     * MangerPublicFundCompanyBean also comes from getSimuFundBelongCompany,
     * managerPublicFundCompany and managerSimuFundCompany.
     */
    @FormUrlEncoded
    @POST("com-api/api/fundMold/fund/belong/company/V2")
    Observable<MangerPublicFundCompanyBean> getFundBelongCompany(@FieldMap Map<String, String> params);

    /**
     * Same path and signature as getNewFundDetail, so the two calls behave the same.
     */
    @FormUrlEncoded
    @POST("com-api/api/fundMold/fund/product/detail/V2")
    Observable<FundDetailBean> getFundDetail(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("com-api/api/fundMold/fund/company/gerent/list")
    Observable<List<CompanyManagerListBean>> getFundGaoList(@FieldMap Map<String, String> params);

    /**
     * Shares its path with companyFundManagerList but reads each item as FundDetailBean.
     */
    @FormUrlEncoded
    @POST("com-api/api/fundMold/fund/company/manage/list")
    Observable<List<FundDetailBean>> getFundManagerList(@FieldMap Map<String, String> params);

    /**
     * simuFundNetValueList returns the same FundNetValueBean items from a private-fund V2 path.
     */
    @FormUrlEncoded
    @POST("com-api/api/fundNetValue/listByFundCode")
    Observable<List<FundNetValueBean>> getFundNetValueList(@FieldMap Map<String, String> params);

    /**
     * Shares its path with companyFundProductList; here the items become FundProductListBean.
     */
    @FormUrlEncoded
    @POST("com-api/api/fundMold/fund/company/product/List")
    Observable<List<FundProductListBean>> getFundProductList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("com-api/api/fundMold/product/important/share")
    Observable<ProductImportantFundBean> getImportantFundMold(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("com-api/api/fundMold/fund/product/incomeTrend/list")
    Observable<List<IncomeTrendListBean>> getIncomeTrendList(@FieldMap Map<String, String> params);

    /**
     * A list of strings from the lh-api "simumodel" path.
     */
    @FormUrlEncoded
    @POST("lh-api/api/simumodel/simumodel/managerKey")
    Observable<List<String>> getManagerKey(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("lhcms-api/api/searchnews/searchFlashNews")
    Observable<List<NewsletterAndNewsBean>> getMarkDetailsNewsletterList(@FieldMap Map<String, String> params);

    /**
     * MeSystemMessageBean also comes from systemMessageList, which posts under lh-api instead of
     * kjj-api.
     */
    @FormUrlEncoded
    @POST("kjj-api/api/push/message/center/V2.4.7")
    Observable<List<MeSystemMessageBean>> getMeMessageList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("com-api/api/fundMold/fund/product/detail/V2")
    Observable<FundDetailBean> getNewFundDetail(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("com-api/api/fundMold/fund/product/manage/list/V2")
    Observable<List<ManagerBean>> getNewFundManagerList(@FieldMap Map<String, String> params);

    /**
     * newsLetterDetails reads the same NewsletterAndNewsBean from a com-api path; this one uses
     * lhcms-api.
     */
    @FormUrlEncoded
    @POST("lhcms-api/api/news/laohuapi/articledetail")
    Observable<NewsletterAndNewsBean> getNewsDetails(@FieldMap Map<String, String> params);

    /**
     * Returns NowFundManagerListBean; the V2 path in getNewFundManagerList returns ManagerBean
     * instead.
     */
    @FormUrlEncoded
    @POST("com-api/api/fundMold/fund/product/manage/list")
    Observable<List<NowFundManagerListBean>> getNowFundManagerList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("com-api/tyc/person/personRoleCompany")
    Observable<PersonRoleCompanyBean> getPersonRoleCompany(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("com-api/api/persionInfo/persion/info/detial")
    Observable<PersonalDetailsBean> getPersonalDetails(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("com-api/api/private/fundMold/fund/belong/company/V2")
    Observable<MangerPublicFundCompanyBean> getSimuFundBelongCompany(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("com-api/api/private/fundMold/fund/product/detail/V2")
    Observable<SimuFundDetailBean> getSimuFundDetail(@FieldMap Map<String, String> params);

    /**
     * A parameterless call whose reply must be an array of JumpWebUrlBean.
     */
    @POST("kjj-api/api/jump/url/all")
    Observable<List<JumpWebUrlBean>> getWebUrl();

    @FormUrlEncoded
    @POST("com-api/api/dynamic/dynamic/stress/company/list/V2.3")
    Observable<List<MainHotCompanyBean>> hightAttentionCompanyList(@FieldMap Map<String, String> params);

    @POST("kjj-api/api/diverse/old/daily")
    Observable<List<String>> historyDailyList();

    /**
     * A parameterless list of strings; historyReportMonthDateList takes form fields on the
     * "month/date" path.
     */
    @POST("kjj-api/api/diverse/old/daily/report/month/V2")
    Observable<List<String>> historyReportMonth();

    @FormUrlEncoded
    @POST("kjj-api/api/diverse/old/daily/report/month/date/V2")
    Observable<List<SendEmailBean>> historyReportMonthDateList(@FieldMap Map<String, String> params);

    /**
     * Items are HomeSentenceBean, unlike the CompanyDetailSentenceBean used by the current report
     * sentence list path.
     */
    @FormUrlEncoded
    @POST("com-api/api/dynamic/dynamic/report/sentence/old/list")
    Observable<List<HomeSentenceBean>> historySentenceList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("kjj-api/api/diverse/suggest/all/V2")
    Observable<List<List<AllRecommendBean>>> homeAllRecommend(@FieldMap Map<String, String> params);

    /**
     * Unlike the two other all-recommend calls, the reply here is one HomeRecommend object, not
     * nested lists.
     */
    @FormUrlEncoded
    @POST("kjj-api/api/diverse/suggest/all/V2.1")
    Observable<HomeRecommend> homeAllRecommendnew(@FieldMap Map<String, String> params);

    /**
     * homeTopTodayChange also returns a single MainSentenceBean, from an "abnormalonly" path.
     */
    @POST("com-api/api/dynamic/ai/announcement/new")
    Observable<MainSentenceBean> homeAnnouncementNew();

    @FormUrlEncoded
    @POST("com-api/api/abnormal/track/carousel/new")
    Observable<List<HomeTrackerBean>> homeDailyRecommend(@FieldMap Map<String, String> params);

    @POST("com-api/api/headline/plate/list")
    Observable<List<HomeHeadLineBean>> homeHeadlineList();

    /**
     * Items are StockBean; homeHeadlineList supplies HomeHeadLineBean from the parameterless
     * "plate/list" path.
     */
    @FormUrlEncoded
    @POST("com-api/api/headline/plate/stock/list")
    Observable<List<StockBean>> homeHeadlineShares(@FieldMap Map<String, String> params);

    @POST("com-api/api/home/page/daily/list")
    Observable<List<MainJiujingBean>> homeJiujingList();

    @FormUrlEncoded
    @POST("com-api/api/industry/stock/list")
    Observable<List<MainHotCompanyBean>> homeListedCompanyItemList(@FieldMap Map<String, String> params);

    /**
     * A parameterless list of CompanyListedItemBean; homeListedCompanyItemList reads items for the
     * same industry branch with form fields.
     */
    @POST("com-api/api/industry/list")
    Observable<List<CompanyListedItemBean>> homeListedCompanyList();

    @POST("com-api/api/many/combination/home/page/combination")
    Observable<HomeManyRecommendBean> homeManyGroupRecommend();

    /**
     * The reply must convert into a Map<String, String>; this interface fixes no key names.
     */
    @POST("com-api/api/home/page/monitorStatistic")
    Observable<Map<String, String>> homeMonitorOptionStatistisc();

    /**
     * Items are XNewsBanner from the "middle/list/new" path under kjj-api.
     */
    @FormUrlEncoded
    @POST("kjj-api/api/banner/home/middle/list/new")
    Observable<List<XNewsBanner>> homePageMiniBannerList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("com-api/api/home/page/shares/ranking")
    Observable<List<CompanyDetailSentenceBean>> homePersonRank(@FieldMap Map<String, String> params);

    /**
     * The reply is one HomeShoppingRighsBean object, not a list.
     */
    @POST("kjj-api/api/rights/market/list")
    Observable<HomeShoppingRighsBean> homeShopingRights();

    @POST("com-api/api/home/page/banner")
    Observable<Map<String, String>> homeShoppingMallBanner();

    @POST("com-api/api/dynamic/homepage/abnormal/ai/inlet/abnormalonly")
    Observable<MainSentenceBean> homeTopTodayChange();

    @POST("com-api/api/parter/homepage/parter/list")
    Observable<List<HomeGuDongXieTongBean>> homepageGuDongXieTongRequest();

    /**
     * The path ends in "page247" as a literal segment; the tool home-page calls below each use
     * their own literal suffix.
     */
    @POST("com-api/api/tool/hot/theme/home/page247")
    Observable<List<HomeReDianBanKuaiBean>> homepageHotPlateRequest();

    @POST("com-api/api/dcHushen/big/contract/home/page")
    Observable<List<HomeImportantContractBean>> homepageImportantContractListRequest();

    @FormUrlEncoded
    @POST("com-api/api/tool/agencyResearch/list")
    Observable<List<HomeJiGouDiaoYanBean>> homepageJiGouDiaoYanRequest(@FieldMap Map<String, String> params);

    @POST("com-api/api/tool/agency/home/page")
    Observable<List<HomeJiGouDongXiangBean>> homepageJiGouDongXiangRequest();

    /**
     * Returns one HomeLongHuBangBean object, unlike the neighbouring homepage calls, which return
     * lists.
     */
    @POST("com-api/api/tool/dragon/tiger/homepage/new")
    Observable<HomeLongHuBangBean> homepageLongHuBangRequest();

    @POST("com-api/api/home/page/toolSmall")
    Observable<List<HomeSmallToolBean>> homepageSmallToolsListRequest();

    @POST("com-api/api/tool/outcome/strategy/home/page")
    Observable<List<HomePageStrategyBean>> homepageStrategyCombinationList();

    @POST("com-api/api/dcHushen/free/batch/home/page")
    Observable<List<HomeXianShouJieJinBean>> homepageXianShouJieJinListRequest();

    @POST("com-api/api/company/friendsCircle/fiveLatestCollaHomePage")
    Observable<List<FriendsCircleBean>> homepagefriendsCircleList();

    /**
     * Same path as HomeSentenceList, but items convert into SentenceBean.
     */
    @FormUrlEncoded
    @POST("com-api/api/dynamic/dynamic/report/sentence/list")
    Observable<List<SentenceBean>> hometodayDaily(@FieldMap Map<String, String> params);

    /**
     * The "list/all" sibling of hotAnnouncementList; both return CompanyDetailSentenceBean items.
     */
    @FormUrlEncoded
    @POST("com-api/api/dynamic/hot/stock/ai/announcement/list/all")
    Observable<List<CompanyDetailSentenceBean>> hotAnnouncementAllList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("com-api/api/dynamic/hot/stock/ai/announcement/list")
    Observable<List<CompanyDetailSentenceBean>> hotAnnouncementList(@FieldMap Map<String, String> params);

    /**
     * InvestCommonCompanyBean also serves investCompanyMangerFundList, simuInvestCompanyList and
     * simuOutInvestCompanyList.
     */
    @FormUrlEncoded
    @POST("com-api/company/invest")
    Observable<List<InvestCommonCompanyBean>> investCommonCompanyList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("com-api/api/searchInfo/company/invest/listed/company/list")
    Observable<List<InvestCompanyBean>> investCompanyList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("com-api/api/company/friendsAgencyFundManager")
    Observable<List<InvestCommonCompanyBean>> investCompanyMangerFundList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("com-api/company/agency/invest/event/list")
    Observable<List<InvestEventBean>> investEventList(@FieldMap Map<String, String> params);

    /**
     * Returns one InvestBean object even though the path ends in "list".
     */
    @FormUrlEncoded
    @POST("com-api/api/searchInfo/invest/listed/company/list")
    Observable<InvestBean> investOrganizeCompanyList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("com-api/api/searchInfo/agency/company/member/list")
    Observable<List<InvestOrganizeBean>> investOrganizeList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("kjj-api/api/issue/follow/company/isfollow")
    Observable<AttentionBean> isAttentionCompany(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("kjj-api/api/issue/follow/isfollowFund")
    Observable<AttentionBean> isAttentionFund(@FieldMap Map<String, String> params);

    /**
     * A parameterless call returning AttentionNumBean items, unlike the other is-follow checks,
     * which return one AttentionBean.
     */
    @POST("kjj-api/api/issue/follow/followCensus")
    Observable<List<AttentionNumBean>> isAttentionNum();

    @FormUrlEncoded
    @POST("kjj-api/api/issue/follow/isfollowPeople")
    Observable<AttentionBean> isAttentionPeople(@FieldMap Map<String, String> params);

    /**
     * Same base path as sentenceSelectResultList but pinned to "V2.3.7" instead of "V2.3.4".
     */
    @FormUrlEncoded
    @POST("com-api/api/dynamic/all/dynamic/sentence/list/V2.3.7")
    Observable<List<CompanyDetailSentenceBean>> mainDongTaiPageList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("com-api/api/dynamicExtend/index")
    Observable<List<CompanyDetailSentenceBean>> mainDongTaiPageListNew(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("kjj-api/api/monitor/issue/main/list/V2.4.9")
    Observable<List<CompanyDetailSentenceBean>> mainMonitorDataChartList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("kjj-api/api/monitor/issue/dynamic/list")
    Observable<List<CompanyDetailSentenceBean>> mainMonitorDataSentenceList(@FieldMap Map<String, String> params);

    /**
     * The version tag "V2.4.7" is joined to "recommen" with no separator; keep the literal as
     * written.
     */
    @FormUrlEncoded
    @POST("kjj-api/api/monitor/api/monitor/recommenV2.4.7")
    Observable<List<AllRecommendBean>> mainMonitorRecommen(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("kjj-api/api/monitor/issue/day/report")
    Observable<MainMonitorSentenceNumBean> mainMonitorSentenceNum(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("com-api/api/fundMold/manage/fund/list")
    Observable<List<FundBean>> managerFundFOFList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("com-api/api/fundMold/fund/company/manager/belong")
    Observable<MangerPublicFundCompanyBean> managerPublicFundCompany(@FieldMap Map<String, String> params);

    /**
     * newManagerPublicFundList posts to this path plus "/V2" and returns ManagerFundInfo instead.
     */
    @FormUrlEncoded
    @POST("com-api/api/fundMold/fund/company/manager/fund/list")
    Observable<FundManagerFundListBean> managerPublicFundList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("com-api/api/simumodel/fund/company/manager/belong")
    Observable<MangerPublicFundCompanyBean> managerSimuFundCompany(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("com-api/api/simumodel/fund/manager/manage/fund/list")
    Observable<List<FundBean>> managerSimuFundList(@FieldMap Map<String, String> params);

    /**
     * ManyStockBean is shared with manyGroupHistoryList and manyGroupRecommendList; each posts to
     * its own "many/combination" path.
     */
    @FormUrlEncoded
    @POST("com-api/api/many/combination/five/day/select")
    Observable<ManyStockBean> manyFiveDayRecommend(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("com-api/api/many/combination/history/entry")
    Observable<ManyStockBean> manyGroupHistoryList(@FieldMap Map<String, String> params);

    @POST("com-api/api/many/combination/screen/condition")
    Observable<ManyGroupHistorySelectBean> manyGroupHistorySelectTypes();

    @FormUrlEncoded
    @POST("com-api/api/many/combination/combination/pop")
    Observable<ManyStockBean> manyGroupRecommendList(@FieldMap Map<String, String> params);

    @POST("com-api/api/many/combination/hot/recommend")
    Observable<ManyHotRecommendBean> manyHotRecommend();

    /**
     * The reply must be a bare number; anything else fails Integer conversion and reaches onError.
     */
    @POST("lh-api/api/message/myUnreadPushList")
    Observable<Integer> meUnreadMessageNum();

    /**
     * messageTrackerList returns the same MsgdetailsBean from an "abnormal/track" path pinned to
     * "V2.3.7".
     */
    @FormUrlEncoded
    @POST("kjj-api/api/push/message/center/dynamic/V2.3.4")
    Observable<MsgdetailsBean> messageDynamicList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("kjj-api/api/push/message/center/abnormal/track/V2.3.7")
    Observable<MsgdetailsBean> messageTrackerList(@FieldMap Map<String, String> params);

    /**
     * Items are MineOrderBean from a "V2.3.4" path; myOrderList posts to a different order path
     * and returns MyOrderBean.
     */
    @FormUrlEncoded
    @POST("kjj-api/api/rights/issue/order/list/V2.3.4")
    Observable<List<MineOrderBean>> mineOrderList(@FieldMap Map<String, String> params);

    @POST("kjj-api/api/monitor/issue/edid/arr")
    Observable<MainMonitorIdsBean> monitorAll();

    /**
     * The reply must convert into a Map<String, String>.
     */
    @POST("kjj-api/api/monitor/one/click/monitor")
    Observable<Map<String, String>> monitorRecoverOperation();

    @FormUrlEncoded
    @POST("kjj-api/api/monitor/issue/monitor")
    Observable<AttentionBean> monitorRequest(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("kjj-api/api/monitor/issue/List/V2.4.1")
    Observable<List<AttentionCompanyListBean>> monitorRequestTypeList(@FieldMap Map<String, String> params);

    @POST("kjj-api/api/push/member/push/setting/V2.3.7")
    Observable<MonitorSettingBean> monitorSetting();

    /**
     * Same MonitorSettingBean as monitorSetting but read from the "V2.3.4" path rather than
     * "V2.3.7".
     */
    @POST("kjj-api/api/push/member/push/setting/V2.3.4")
    Observable<MonitorSettingBean> msgSetting();

    /**
     * Returns a raw ResponseBody that the subscriber must close. It posts to the "V2.3.7" update
     * path.
     */
    @FormUrlEncoded
    @POST("kjj-api/api/push/update/push/setting/V2.3.7")
    Observable<ResponseBody> msgSettingChange(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("kjj-api/api/issue/follow/agency/List")
    Observable<List<AttentionCompanyListBean>> myAttentionAgencyList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("kjj-api/api/issue/follow/company/List")
    Observable<List<AttentionCompanyListBean>> myAttentionCompanyList(@FieldMap Map<String, String> params);

    /**
     * Unlike the other my-attention lists, which use AttentionCompanyListBean, the fund list
     * converts into ProductInfo items.
     */
    @FormUrlEncoded
    @POST("kjj-api/api/issue/follow/follow/fund/list")
    Observable<List<ProductInfo>> myAttentionFundList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("kjj-api/api/issue/follow/followPeopleList")
    Observable<List<AttentionCompanyListBean>> myAttentionPeopleList(@FieldMap Map<String, String> params);

    @POST("kjj-api/api/rights/mylist/V2.3.9")
    Observable<MineIssueAllBean> myIssueList();

    @FormUrlEncoded
    @POST("kjj-api/data/order/order/list/issue")
    Observable<List<MyOrderBean>> myOrderList(@FieldMap Map<String, String> params);

    /**
     * Returns NiuSanHolderListBean, the same type as niusanNewestHolderStockList.
     */
    @FormUrlEncoded
    @POST("com-api/api/tool/niusan/holder/stock/list")
    Observable<List<NiuSanHolderListBean>> naturalHolderDetail(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("com-api/api/fundMold/fund/company/manager/fund/list/V2")
    Observable<ManagerFundInfo> newManagerPublicFundList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("com-api/api/fundMold/fund/manager/company/all/V2")
    Observable<List<MangerPublicFundCompanyBean>> newmanagerPublicFundCompany(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("kjj-api/api/issue/collect/news/List")
    Observable<List<NewsletterAndNewsBean>> newsCollectList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("kjj-api/api/issue/collect/news")
    Observable<AttentionBean> newsLetterCollect(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("com-api/api/news/findNewsById")
    Observable<NewsletterAndNewsBean> newsLetterDetails(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("com-api/api/news/kjjNews")
    Observable<List<NewsletterAndNewsBean>> newsLetterList(@FieldMap Map<String, String> params);

    /**
     * Items are raw Maps, so callers must cast each value at run time.
     */
    @FormUrlEncoded
    @POST("com-api//api/tool/niusan/holder/stock/date/list")
    Observable<List<Map>> niusanHoldingStockTimeList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("com-api/api/tool/niusan/holder/current/stock/list")
    Observable<List<NiuSanHolderListBean>> niusanNewestHolderStockList(@FieldMap Map<String, String> params);

    /**
     * The raw Map result carries no generic types; every lookup needs a cast, and a wrong cast
     * fails only when it runs.
     */
    @POST("kjj-api/api/niusan/report/base/info")
    Observable<Map> niusanReportDataInterface();

    @POST("com-api/api/tool/niusan/home/list/new")
    Observable<List<HomeNiuSanFollowBean>> niusanTrackListRequest();

    /**
     * Posts to the "account/concel" path and returns OutLoginAcountBean, a type separate from
     * outLogin's OutLoginBean.
     */
    @FormUrlEncoded
    @POST("kjj-api/api/member/account/concel")
    Observable<OutLoginAcountBean> outLoginAcount(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("com-api/api/persionInfo/persion/info/kinship")
    Observable<PeopleRealtionItemBean> peopleKinshipList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("com-api/api/dcHushen/performance/thunderstorm/first/page")
    Observable<List<HomePerformancebadBean>> performancebadListRequest(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("com-api/api/dynamic/dynamic/persion/sentence/list")
    Observable<List<CompanyDetailSentenceBean>> persionSentenceList(@FieldMap Map<String, String> params);

    /**
     * Both "tyc/person" V2 calls take the same map shape but return different beans: a list holder
     * here and PersonalRelationCompanyBean in personalRelationCompany.
     */
    @FormUrlEncoded
    @POST("com-api/tyc/person/person/job/company/V2")
    Observable<PersonalRelationCompanyListBean> personJobCompany(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("com-api/tyc/person/person/invest/company/V2")
    Observable<PersonalRelationCompanyBean> personalRelationCompany(@FieldMap Map<String, String> params);

    /**
     * Under its own lhact-api prefix; the String result needs a converter that can produce a
     * String.
     */
    @FormUrlEncoded
    @POST("lhact-api/api/act/add")
    Observable<String> postBehavor(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("lh-api/api/member/addIntegralForShareNews/issue")
    Observable<String> postShareIntegralstatistics(@FieldMap Map<String, String> params);

    /**
     * Sends the push client ID as a form field and expects a String back.
     */
    @FormUrlEncoded
    @POST("kjj-api/api/member/account/getui/cid")
    Observable<String> pushAlias(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("com-api/api/home/page/dynamic/today/hot/list")
    Observable<List<MainHotCompanyBean>> rePortTodayHot(@FieldMap Map<String, String> params);

    /**
     * The path ends in the literal "243"; the reply is one HomeRelativeShareHoldingBean.
     */
    @FormUrlEncoded
    @POST("com-api/api/company/kinship/shareholdersForFirstPage243")
    Observable<HomeRelativeShareHoldingBean> relativeshareholdingRequest(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("com-api/api/dynamic/report/sentence/star/list")
    Observable<List<ReportSentanceStarBean>> reportSentanceStarList(@FieldMap Map<String, String> params);

    @POST("com-api/api/dynamic/abnormal/optinfo")
    Observable<AbnormalSelectTypesBean> requestAbnormalSelectType();

    /**
     * Returns AbnormalSelectTypesBean, the same type as requestAbnormalSelectType, so both option
     * sets must fit that bean.
     */
    @POST("com-api/api/dynamic/all/dynamic/sentence/optinfo")
    Observable<AbnormalSelectTypesBean> requestAllSentenceSelectType();

    @POST("kjj-api/api/monitor/filter/params")
    Observable<MainMonitorSelectTypesBean> requestMonitorSelectType();

    @FormUrlEncoded
    @POST("kjj-api/api/rights/issue/rights/expire/box")
    Observable<RightsAlertBean> rightsExpireBoxData(@FieldMap Map<String, String> params);

    /**
     * Returns a single MainControlBean, while shareDaily returns a list of the same type.
     */
    @POST("kjj-api/api/diverse/save/daily")
    Observable<MainControlBean> saveDaily();

    @FormUrlEncoded
    @POST("com-api/api/dynamicExtend/sentence/search")
    Observable<List<CompanyDetailSentenceBean>> searchAllDongTaiList(@FieldMap Map<String, String> params);

    /**
     * Returns one HomeSearchAllBean, unlike appSearchTotal, which returns a map of lists.
     */
    @FormUrlEncoded
    @POST("com-api/api/search/all")
    Observable<HomeSearchAllBean> searchHomeAll(@FieldMap Map<String, String> params);

    @POST("com-api/api/kjj/search/company/hot")
    Observable<List<SearchHomeCompanyhotBean>> searchHomeCompanyHot();

    @FormUrlEncoded
    @POST("com-api/api/kjj/search/company/listed/info")
    Observable<SearchListedCompanyBean> searchHomeCompanyListed(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("com-api/api/kjj/search/company/info")
    Observable<List<SearchRelationCompanyBean>> searchHomeCompanyOther(@FieldMap Map<String, String> params);

    /**
     * The fuzzy searches for company, fund, person and capital all convert into SearchPageInfo, so
     * that type must fit each reply.
     */
    @FormUrlEncoded
    @POST("com-api/api/kjj/search/company/fuzzy")
    Observable<SearchPageInfo> searchHomeCompanyfuzzy(@FieldMap Map<String, String> params);

    @POST("com-api/api/kjj/search/product/hot/list")
    Observable<List<ProductInfo>> searchHomeFundHot();

    @FormUrlEncoded
    @POST("com-api/api/kjj/search/fund/fuzzy")
    Observable<SearchPageInfo> searchHomeFundfuzzy(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("com-api/api/kjj/search/product/list")
    Observable<List<SearchHomeFundBean>> searchHomeFundlist(@FieldMap Map<String, String> params);

    /**
     * Items are SearchHintBean from the "search/prompt" path.
     */
    @FormUrlEncoded
    @POST("com-api/api/kjj/search/prompt")
    Observable<List<SearchHintBean>> searchHomeHint(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("com-api/api/kjj/search/person/fuzzy")
    Observable<SearchPageInfo> searchHomePeoplefuzzy(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("com-api/api/kjj/search/persion/list")
    Observable<List<SearchHomePersionBean>> searchHomePersion(@FieldMap Map<String, String> params);

    @POST("com-api/api/kjj/search/persion/manager/hot/list")
    Observable<List<SearchHomePersionHotManager>> searchHomePersionHotManager();

    @POST("com-api/api/kjj/search/persion/superstar/list")
    Observable<List<SearchHomePersionStarBean>> searchHomePersionStar();

    @FormUrlEncoded
    @POST("com-api/api/dynamic/dynamic/sentence/search")
    Observable<List<CompanyDetailSentenceBean>> searchHomeSentenceResult(@FieldMap Map<String, String> params);

    @POST("com-api/api/kjj/search/capital/company/list")
    Observable<List<HomeHotZibenBean>> searchHomeZibenHot();

    @FormUrlEncoded
    @POST("com-api/api/kjj/search/finance/fuzzy")
    Observable<SearchPageInfo> searchHomeZibenfuzzy(@FieldMap Map<String, String> params);

    /**
     * Shares SearchPageInfo's neighbour type ProductInfo with searchHomeFundHot, but reads from a
     * fundMold "product/hot/list" path.
     */
    @POST("com-api/api/fundMold/fund/product/hot/list")
    Observable<List<ProductInfo>> searchPkFundHot();

    /**
     * Returns one SearchRelationBean; the company and person relation lists use separate paths and
     * beans.
     */
    @FormUrlEncoded
    @POST("com-api/api/kjj/search/relation/url")
    Observable<SearchRelationBean> searchRelation(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("com-api/api/kjj/search/relation/company/list")
    Observable<List<SearchRelationCompanyBean>> searchRelationCompanyList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("com-api/api/kjj/search/relation/persion/list")
    Observable<List<SearchRelationPersionBean>> searchRelationPersionList(@FieldMap Map<String, String> params);

    @POST("com-api/api/dynamic/dynamic/hot/search/list/V2.2")
    Observable<List<CompanyDetailSentenceBean>> searchSentenceHot();

    @POST("com-api/api/kjj/search/hot/capital/recommend/list")
    Observable<List<HomeHotZibenBean>> searchZibenHot();

    /**
     * Returns an unconverted ResponseBody that must be closed after reading.
     */
    @FormUrlEncoded
    @POST("kjj-api/data/order/send/email/issue")
    Observable<ResponseBody> sendEmail(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("com-api/api/dynamic/rights/issue/object/list")
    Observable<SentenceIncreaseDetailBean> sentenceIncreaseDetail(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("com-api/api/dynamic/all/dynamic/sentence/list/V2.3.4")
    Observable<List<CompanyDetailSentenceBean>> sentenceSelectResultList(@FieldMap Map<String, String> params);

    @POST("com-api/api/dynamic/screening/condition")
    Observable<SentenceSelectTypeBean> sentenceSelectTypeList();

    /**
     * The reply is one SentenceShareBean built from the form fields sent.
     */
    @FormUrlEncoded
    @POST("com-api/api/dynamic/dynamic/sentence/share")
    Observable<SentenceShareBean> sentenceShare(@FieldMap Map<String, String> params);

    /**
     * Uses MsgBean, the same type as seeHistoryChat, but posts to a "service/record" path.
     */
    @FormUrlEncoded
    @POST("chat-api/api/chat/service/record")
    Observable<List<MsgBean>> serviceRecord(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("kjj-api/api/diverse/share/daily")
    Observable<List<MainControlBean>> shareDaily(@FieldMap Map<String, String> params);

    /**
     * Same path as showAdBeanner; this method reads the reply as AdBean and that one as AdBeanner,
     * so one reply can feed either bean.
     */
    @FormUrlEncoded
    @POST("kjj-api/api/adsense/show")
    Observable<AdBean> showAd(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("kjj-api/api/adsense/show")
    Observable<AdBeanner> showAdBeanner(@FieldMap Map<String, String> params);

    /**
     * A parameterless POST whose reply converts into AdHomeBean.
     */
    @POST("kjj-api/api/rights/free/experience")
    Observable<AdHomeBean> showHomeAd();

    @FormUrlEncoded
    @POST("com-api/api/dynamic/obj/move/list")
    Observable<List<CompanyDetailSentenceBean>> similarDailogDynamicList(@FieldMap Map<String, String> params);

    /**
     * similarDailogDynamicList returns the same CompanyDetailSentenceBean items from an
     * "obj/move/list" path.
     */
    @FormUrlEncoded
    @POST("com-api/api/dynamic/similar/dynamic/list")
    Observable<List<CompanyDetailSentenceBean>> similarDynamicList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("com-api/api/private/fundMold/company/manager/fund/list/V2")
    Observable<List<AgencyManageFund>> simuCompanyManageFund(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("com-api/api/private/fundMold/fund/product/manage/list/V2")
    Observable<List<NowFundManagerListBean>> simuFundManagerList(@FieldMap Map<String, String> params);

    /**
     * A private-fund V2 path with the same FundNetValueBean as getFundNetValueList.
     */
    @FormUrlEncoded
    @POST("com-api/api/private/fundMold/fund/net/value/list/V2")
    Observable<List<FundNetValueBean>> simuFundNetValueList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("com-api/api/searchInfo/findInvestByPrivateEquity")
    Observable<List<InvestCommonCompanyBean>> simuInvestCompanyList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("com-api/api/private/fundMold/company/invest/company/list/V2")
    Observable<List<InvestOrganizeCompanyBean>> simuInvestOrganizeCompanyList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("com-api/api/searchInfo/findOutInvestByPrivateEquity")
    Observable<List<InvestCommonCompanyBean>> simuOutInvestCompanyList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("com-api/api/private/fundMold/security/company/manager/fund/list/V2")
    Observable<List<FundBean>> simucompanyFundProductList(@FieldMap Map<String, String> params);

    /**
     * Returns a flat list, unlike allRecommend's list of lists.
     */
    @FormUrlEncoded
    @POST("kjj-api/api/diverse/suggest/single")
    Observable<List<AllRecommendBean>> singleRecommend(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("kjj-api/api/diverse/someday/daily/V2")
    Observable<List<SentenceBean>> somedayDaily(@FieldMap Map<String, String> params);

    /**
     * The maps are raw, so the value types depend on the converter and must be cast by callers.
     */
    @FormUrlEncoded
    @POST("com-api/api/stock/stock/market/condition")
    Observable<List<Map>> stockMarketConditionList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("lh-api/api/message/issue/mySysMessage")
    Observable<List<MeSystemMessageBean>> systemMessageList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("com-api/company/company/shareholder/hedge/list/V2.2")
    Observable<List<TenShareHolderListBean>> tenHolderShareHedgeList(@FieldMap Map<String, String> params);

    /**
     * Same TenShareHolderListBean as tenHolderShareHedgeList; the paths differ in "invest/company"
     * versus "shareholder/hedge".
     */
    @FormUrlEncoded
    @POST("com-api/company/company/invest/company/list/V2.2")
    Observable<List<TenShareHolderListBean>> tenHolderShareList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("lh-api/theme/themeDetails")
    Observable<ColumnBean> themeDetails(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("com-api/api/dynamic/report/sentence/increase/reduce/list")
    Observable<List<CompanyDetailSentenceBean>> todayChangeIncrease(@FieldMap Map<String, String> params);

    /**
     * Returns one SentenceListBean; todayDailyIsCollect reads AttentionBean from the "statusV2"
     * path.
     */
    @FormUrlEncoded
    @POST("kjj-api/api/diverse/today/daily/V2")
    Observable<SentenceListBean> todayDaily(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("kjj-api/api/diverse/today/daily/statusV2")
    Observable<AttentionBean> todayDailyIsCollect(@FieldMap Map<String, String> params);

    /**
     * A parameterless call returning SentenceBean items, the type hometodayDaily and somedayDaily
     * also use.
     */
    @POST("kjj-api/api/diverse/dynamic/history")
    Observable<List<SentenceBean>> todayHistroyDaily();

    @FormUrlEncoded
    @POST("kjj-api/api/dataclue/unlock/list")
    Observable<List<HomeDepthDataBean>> unlockeddataclueListRequest(@FieldMap Map<String, String> params);

    /**
     * Returns one UserPointBean built from the submitted form fields.
     */
    @FormUrlEncoded
    @POST("kjj-api/api/points/issue/submit/task")
    Observable<UserPointBean> userCommitTaskPoint(@FieldMap Map<String, String> params);

    /**
     * The raw Map result means every value needs a cast when read.
     */
    @POST("kjj-api/api/points/issue/member/account")
    Observable<Map> userPointInfoDataInterface();

    //    监控提醒
    public static final String JianKongRemindPageURL = H5_Head + "/monitor.html";
    //    热点板块
    public static final String HotPlatePageURL = H5_Head + "/hoTtopics.html";
    //    板块详情页
    public static final String HotPlateDetailPageURL = H5_Head + "/SectionDetails.html";
    //     龙虎榜
    public static final String LongHuBangListURL = H5_Head + "/DragonBill.html";
    public static final String ListedCompanyDetailURL = H5_Head + "/company.html";
    //邀请码
    public static final String UserInvitationCode = H5_Head + "/invitationCode.html";
    //    我的收藏
    public static final String MineCollectionListURL = H5_Head + "/myCollection.html";
    //    牛散动向跳转地址
    public static final String NiuSanTrackUrl = H5_Head + "/NiuSan243.html";
    //会员中心
    public static final String VipCenter = H5_Head + "/memberCenter.html";

    /**
     * 积分中心
     */
    public static final String PointCenter = H5_Head + "/pointsCenter.html";
    //     积分商城跳转地址
    public static final String pointsMall = H5_Head + "/homeScd2.4.3.html";
    //     拉新推广说明页
    public static final String referfriend = H5_Head + "/download.html";
    // 分享单个页面
    public static final String companyShare = H5_Head + "/company.html?";
    /**
     * Ends in "infoId=", so the caller appends the raw id. For example, id 42 gives
     * ".../perDetail.html?infoId=42". An id with characters such as "&" or "#" must be
     * percent-encoded first, or it splits the query.
     */
    public static final String persionShare = H5_Head + "/perDetail.html?infoId=";
    /**
     * Ends in "?", so the caller appends "key=value" pairs joined by "&"; a second "?" would put
     * the remaining text into the first value.
     */
    public static final String fundProductShare = H5_Head + "/FunductDetails.html?";
    /**
     * Also ends in "?"; the query is entirely up to the caller.
     */
    public static final String fundPkShare = H5_Head + "/ComResults.html?";
    /**
     * Ends in "dateTime=", so the date string is appended directly. Its format is not fixed by
     * this constant.
     */
    public static final String jiujingDetailShare = H5_Head + "/daily.html?dateTime=";
    //    机构调研数据
    public static final String JiGouDiaoYanUrl = H5_Head + "/institution243.html";
    //    机构调研详情页
    public static final String JiGouDiaoYanDetailUrl = H5_Head + "/institutionDetail243.html";
    //    牛散跟踪往期数据
    public static final String NiusanTrackDetailURL = H5_Head + "/dist/NiusanDetails?";

    /**
     * Ends in "data=". The appended value goes into the query as is, so anything containing "&",
     * "#", "=" or spaces must be percent-encoded first.
     */
    public static final String allTuPu = H5_Head + "/kjjNexu1.html?data=";

    /**
     * The detail page ends in "?" for a caller-built query, while JiGouDongXiangListURL below is a
     * complete URL.
     */
    public static final String JiGouDongXiangDetailURL = H5_Head + "/tenDencyDetail.html?";
    /**
     * A complete URL; appending parameters needs a leading "?".
     */
    public static final String JiGouDongXiangListURL = H5_Head + "/tenDency.html";
    /**
     * A route under "/dist/" with no ".html" suffix, unlike most pages here.
     */
    public static final String HomePageJiGouRankListURL = H5_Head + "/dist/listtool";
    /**
     * Another "/dist/" route; it differs from HomePageJiGouRankListURL only in its last segment.
     */
    public static final String HomePageJiGouRankListAllURL = H5_Head + "/dist/agencylist";
    /**
     * Ends in "newsId=" under the "/lhapp/" folder. klineBottom in the same folder ends in "?"
     * instead.
     */
    public static final String klineNews = H5_Head + "/lhapp/newsDetail.html?newsId=";
    //k线公告
    public static final String klineBottom = H5_Head + "/lhapp/Notice.html?";

    //    亲属持股个股跳转
    public static final String SingleRelativeShareholdingDetailURL = H5_Head + "/RelativesCgDetail243.html?";
    //大宗交易明细跳转地址
    public static final String BlockTradeUrl = H5_Head + "/Bulkdata243.html";
    /**
     * Differs from StockBlockTradeDeoathYJURL only in the "Zj" and "Yj" part of the page name.
     * Neither ends in "?".
     */
    public static final String StockBlockTradeDeoathZJURL = H5_Head + "/MajorchangesZj243.html";
    /**
     * A complete URL; callers adding a query must supply the "?".
     */
    public static final String StockBlockTradeDeoathYJURL = H5_Head + "/MajorchangesYj243.html";

    //    个股绩差跳转地址
    public static final String StockPerformanceBadDetailURL = H5_Head + "/perforDetail243.html?";
    //    个股绩差url
    public static final String PerformanceBadUrl = H5_Head + "/performance243.html";
    //     个股绩优跳转详情地址
    public static final String PerformanceBestDetailUrl = H5_Head + "/perforYzDetail243.html?";
    //     个股绩优url
    public static final String PerformanceBestUrl = H5_Head + "/performanceYz243.html";
    /**
     * The list page for relative shareholding; SingleRelativeShareholdingDetailURL is its detail
     * counterpart and ends in "?".
     */
    public static final String RelativeShareholdingUrl = H5_Head + "/relaHolding243.html";
    //    个股限售解禁跳转详情地址
    public static final String XianShouJieJinDetailUrl = H5_Head + "/RestricteDetail243.html";
    //        个股限售解禁url
    public static final String XianShouJieJinUrl = H5_Head + "/Restricted243.html";
    //         个股重要合同跳转详情地址
    public static final String ImportantContractDetailUrl = H5_Head + "/importantHtDetail243.html";
    /**
     * Like ImportantContractDetailUrl and XianShouJieJinDetailUrl, ends without "?", unlike most
     * detail URLs here. Callers adding a query must prepend "?" themselves.
     */
    public static final String ImportantContractUrl = H5_Head + "/importantHt243.html";
    //               分红送转跳转地址
    public static final String DivtransferDetailURL = H5_Head + "/DivtransferDetail243.html?";
    //            股东协同跳转详情地址
    public static final String GuDongXieTongDetailURL = H5_Head + "/xtTDetail.html?";
    /**
     * A complete list URL; GuDongXieTongDetailURL above is the detail form ending in "?".
     */
    public static final String GuDongXieTongListURL = H5_Head + "/gdXieT.html";
    //            战略组合列表跳转地址
    public static final String StrategyCombinationListURL = H5_Head + "/strategyComb.html";
    //            战略组合详情跳转地址
    public static final String StrategyCombinationDetailURL = H5_Head + "/stratCombination.html";
    //    VIP 中心跳转URL
    public static final String VipCenter_RDBK = H5_Head + "/MemberType.html?memberType=rdbk";
    /**
     * Each VipCenter_ constant already holds a "?memberType=" pair, so extra parameters must start
     * with "&".
     */
    public static final String VipCenter_JGDX = H5_Head + "/MemberType.html?memberType=jgdx";
    /**
     * The same page as VipCenter_RDBK with a different memberType value.
     */
    public static final String VipCenter_GDXT = H5_Head + "/MemberType.html?memberType=gdxt";
    /**
     * The same page again; only the memberType value changes.
     */
    public static final String VipCenter_NSZJ = H5_Head + "/MemberType.html?memberType=nszj";
    /**
     * Uses a different page, stratComMember.html, with memberType "jjcl"; code that assumes every
     * VIP link targets MemberType.html would not match this one.
     */
    public static final String VipCenter_CLZH = H5_Head + "/stratComMember.html?memberType=jjcl";

    //朋友圈分享
    public static final String WechatMoMents = H5_Head + "/Moments.html?";

    //晒图分享
    public static final String shareSigle = H5_Head + "/Personalize.html?";

    //支付领取奖池
    public static final String payforReward = H5_Head + "/Reward.html?";
    /**
     * Ends in "?", so the order query is built by the caller.
     */
    public static final String payformOrSure = H5_Head + "/order.html?";
    /**
     * Ends in "?" as well; nothing here fixes parameter names.
     */
    public static final String pupShoppingPayFor = H5_Head + "/pupBuy.html?";
    /**
     * Ends in "?"; the caller supplies the whole query.
     */
    public static final String limiteFree = H5_Head + "/LimitedFree.html?";

    //客服
    public static final String customHome = H5_Head + "/custom.html?token=";

    //    朋友圈
    public static final String FriendCycleListPage = H5_Head + "/circleFriends.html";
    /**
     * Detail page ending in "?"; FriendCycleListPage is the complete list URL.
     */
    public static final String FriendCycleCooperationPage = H5_Head + "/collaDetail.html?";
    /**
     * A separate detail page ending in "?"; its parameters are not fixed here.
     */
    public static final String FriendCyclesLatestCollaDetails = H5_Head + "/coopDetail.html?";

    //    人物关系
    public static final String peopleRelations = H5_Head + "/relationships.html?";
    /**
     * Ends in "?"; peopleRelations and peoplePersitionRelations follow the same pattern with other
     * pages.
     */
    public static final String peopleDetailRelations = H5_Head + "/Characterelation.html?";
    /**
     * Ends in "?"; the caller appends the query.
     */
    public static final String peoplePersitionRelations = H5_Head + "/shareholders.html?";

//    数据线索
    public static final String dataClueMainUrl = H5_Head + "/Dataclues.html";
    /**
     * A complete URL with no query; the data-clue main page above is also complete.
     */
    public static final String DepthDataClueDetailUrl = H5_Head + "/Datadetails.html";
//    首页小工具使用指南
    public static final String MiniToolsIntorduceUrl = H5_Head + "/instructionManual.html";

    /**
     * A complete URL built on H5_Head.
     */
    public static final String businessCooperation = H5_Head + "/cooperation.html";

    /**
     * 用户协议
     */
    public static final String appUserAgreement = H5_Head + "/protocol.html";
    /**
     * 免责声明
     */
    public static final String appDisclaimer = H5_Head + "/disclaimer.html";
    /**
     * A page separate from appDisclaimer (discl.html versus disclaimer.html); the two constants
     * are not interchangeable.
     */
    public static final String discl = H5_Head + "/discl.html";

    //签到
    public static final String userSignin = H5_Head + "/dist/#/";

    //权限说明
    public static final String userPermissionUrl = H5_Head + "/power.html";

    //信息共享
    public static final String userInfoExplainUrl = H5_Head + "/Copyright.html";

    //权益页
    public static final String manyPay = "https://www.app-web.example/Equity.html";
    //    支付成功页面
    public static final String manyPaySuccess = H5_Head + "/zfbSucess.html?";
    //我的权益
    public static final String mineQuanYiUrl = H5_Head + "/Myrights.html";
    //    第三方SDK说明
    public static final String threepartSdkUrl = H5_Head + "/threePart.html";

}
