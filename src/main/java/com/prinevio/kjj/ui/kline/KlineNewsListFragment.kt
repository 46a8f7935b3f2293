/*
 * Fragment listing news articles for one keyword, which newInstance stores under the "tag"
 * argument. loadData fills the shared stringMap with the keyword, type "0", the page index and a
 * page size of 10. For later pages it also adds the last shown item's publishTime as "lastTime",
 * then asks KlineMarkListPresenter for that page. The presenter answers through
 * successMarkArticleList, which replaces the list on page 0 and appends otherwise, but only while
 * "lastTime" still matches the adapter's last item. The fragment also registers with
 * KlineOneStockActivity to receive scrolltoTop, and opens NewsDetailsActivity on item clicks.
 */
package com.prinevio.kjj.ui.kline

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.LogUtil
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListFragment
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.listener.ScrollToTopListener
import com.prinevio.kjj.ui.kline.adapter.NewsKlineRecyclerViewAdapter
import com.prinevio.kjj.ui.kline.bean.NewsletterAndNewsBean
import com.prinevio.kjj.ui.kline.contract.KlineMarkDetailsContract
import com.prinevio.kjj.ui.kline.presenter.KlineMarkListPresenter
import com.prinevio.kjj.views.multipleview.MultipleStatusView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

@SuppressLint("UseRequireInsteadOfGet")
class KlineNewsListFragment:BaseKotlinListFragment<KlineMarkListPresenter>(),
    ScrollToTopListener, KlineMarkDetailsContract.MarkArticleView {

    /**
     * This reads the argument lazily on first use. A missing "tag" value becomes "". The
     * arguments!! call throws if the fragment was not created through newInstance or otherwise
     * given arguments.
     */
    private val contentName: String by lazy {
        arguments!!.getString("tag") ?: ""
    }

    /**
     * One adapter instance is shared by click handling, paging, and the loading, empty and content
     * state checks.
     */
    private val allNewsRecyclerAdapter: NewsKlineRecyclerViewAdapter by lazy {
        NewsKlineRecyclerViewAdapter(mActivity)
    }
    companion object {
        fun newInstance(contentName: String): KlineNewsListFragment {
            val args = Bundle()
            args.putString("tag", contentName)
            val fragment = KlineNewsListFragment()
            fragment.arguments = args
            return fragment
        }
    }
    override fun initPresenter() {
        mPresenter?.init(this)
    }
    /**
     * This is a field rather than a local so that successMarkArticleList can compare the lastTime
     * that was sent with the adapter's current last item.
     */
    val stringMap = HashMap<String,String>()
    override fun initView(mView: View) {
        super.initView(mView)

        // Registers this fragment as the target that KlineOneStockActivity can call scrolltoTop
        // on.
        KlineOneStockActivity.setListenertoTop(this)
        view?.findViewById<RecyclerView>(R.id.recyclerView_list)?.let {
            it.adapter = allNewsRecyclerAdapter
            it.addItemDecoration(customizeDecoration)
        }
        view?.findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)?.setEnableLoadMore(true)//默认为true，为false则上拉加载功能失效

        allNewsRecyclerAdapter?.setOnItemClickListener { adapter, view, position ->
            if (!DeviceUtils.isFastDoubleClick()) {
                val currentNews = allNewsRecyclerAdapter.data[position]
                // Items whose isType is "1" do nothing when clicked. Every other item opens the
                // detail screen.
                if (currentNews.isType != "1") {
                    val bundle = Bundle();
                    bundle.putString("newsId", currentNews.newsId);
                    // The "type" extra is added only for a non-empty isType, so null or "" leaves
                    // it out of the bundle.
                    if (!TextUtils.isEmpty(currentNews.isType)) {
                        bundle.putString("type", currentNews.isType);
                    }
                    bundle.putInt("reading_number", currentNews.clickAmount);
                    startActivity(NewsDetailsActivity::class.java, bundle);
                    // Two seconds later, this notifies the adapter position one past the clicked
                    // one. For example, clicking position 3 refreshes position 4. It runs on a
                    // Handler bound to the current thread's Looper.
                    Handler().postDelayed({ adapter.notifyItemChanged(position+1) }, 2000);
                }
            }
        }
    }

    override fun loadData() {
        stringMap["keyWord"]=contentName;
        stringMap.put("type","0");
        // The page comes from the base fragment. For example, with page 2 the request carries
        // pageIndex "2" and pageSize "10".
        stringMap.put("pageIndex",page.toString());
        stringMap.put("pageSize",10.toString())
        // Page 0 never adds lastTime. For later pages with items shown, the value is the
        // publishTime of the last item, and the !! call throws if that publishTime is null.
        if(page!=0  && allNewsRecyclerAdapter.data != null&&allNewsRecyclerAdapter.data.size>0 ) {
            val newsletterAndNewsBean: NewsletterAndNewsBean? = allNewsRecyclerAdapter.data.get(allNewsRecyclerAdapter.data.size-1);
            val publishTime = newsletterAndNewsBean?.publishTime
            stringMap.put("lastTime", publishTime!!)
        }
        LogUtil.e("stringMap=="+stringMap);
        // The second argument, 0, is the loadType that comes back in successMarkArticleList, where
        // it is not read.
        mPresenter?.getMarkArticleList(stringMap,0)
    }

    override fun netWorkFinish() {

    }

    override fun onErrorCode(model: BaseModel<*>) {

    }

    override fun showError(msg: String) {

    }

    override fun noData() {
        // The empty view appears only when nothing is listed, so an empty later page leaves the
        // existing items visible.
        if(allNewsRecyclerAdapter.data==null || allNewsRecyclerAdapter.data.isEmpty()){
            view?.findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showEmpty()
        }

    }

    override fun scrolltoTop() {
        // Both calls are made; scrollToPosition(0) brings the first item into view.
        view?.findViewById<RecyclerView>(R.id.recyclerView_list)?.scrollTo(0,0)
        view?.findViewById<RecyclerView>(R.id.recyclerView_list)?.scrollToPosition(0)
    }

    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }

    override fun showLoading() {
        // The loading view is shown only for an empty list, so paging never covers items already
        // on screen.
        if(allNewsRecyclerAdapter.data==null || allNewsRecyclerAdapter.data.isEmpty()){
            view?.findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showLoading()
        }
    }

    override fun hideLoading() {

    }
    override fun successMarkArticleList(newsBeanList: MutableList<NewsletterAndNewsBean>, loadType: Int) {
        // Page 0 replaces the whole list, including with an empty one.
        if(page==0){
            allNewsRecyclerAdapter.setList(newsBeanList);
        }
        else{
            if(!newsBeanList.isNullOrEmpty()){
                if(stringMap.containsKey("lastTime")){
                    // A non-empty later page is appended only if the lastTime sent still equals
                    // the current last item's publishTime. For example, if "t1" was sent and the
                    // last item still has "t1", the page is added; if the list changed since the
                    // request, the page is dropped.
                    if(TextUtils.equals(stringMap["lastTime"], allNewsRecyclerAdapter.data.    last().    publishTime)) {
                        allNewsRecyclerAdapter.addData(newsBeanList);
                    }
                }
            }
            else{
                // An empty later page ends paging, as the existing comment says.
                view?.findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)?.       finishLoadMoreWithNoMoreData()//将不会再次触发加载更多事件
            }
        }


        // Any items in the adapter switch the status view to content, whether they came from this
        // response or were already there.
        if (allNewsRecyclerAdapter.data!=null&& !allNewsRecyclerAdapter.data.isEmpty() ) {
            view?.findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showContent()
        }
    }
}
