/*
 * Paged list fragment for depth-data clue entries. The type argument from newInstance picks one of
 * two presenter requests. Pull-to-refresh sets page to 0 and load-more raises it, and loadData
 * sends page as pageIndex with a fixed pageNum of 10. Both success callbacks share one flow: page
 * 0 replaces the adapter's list or shows the empty state, and later pages append results or close
 * load-more as exhausted. A PAYSuccess event reloads from page 0.
 */
package com.prinevio.kjj.ui.home.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.base.commonlibrary.utils.LogUtil
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListFragmentToSign
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.ui.home.contract.HomeDepthDataClueListContract
import com.prinevio.kjj.ui.home.presenter.HomeDepthDataClueListPresenter
import com.prinevio.kjj.ui.main.adapter.HomePageDepthDataAdapter
import com.prinevio.kjj.ui.main.bean.HomeDepthDataBean
import com.prinevio.kjj.utils.eventbus.EventConstants
import com.prinevio.kjj.utils.eventbus.MessageEvent
import com.prinevio.kjj.views.multipleview.MultipleStatusView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import java.util.HashMap

@SuppressLint("UseRequireInsteadOfGet")
class DataDepthClueListFragment : BaseKotlinListFragmentToSign<HomeDepthDataClueListPresenter>(),
    HomeDepthDataClueListContract.View {
    /**
     * Read lazily from arguments, so the fragment must carry a "type" argument, as newInstance
     * sets, before loadData runs, or arguments!! throws. 0 selects allDepthDataClue, and any other
     * value selects unlockedDepthDataClue.
     */
    private val types: Int by lazy { arguments!!.getInt("type" )}
    /**
     * Page 0 replaces the adapter contents, so a refresh drops earlier pages. A null or empty
     * later page only ends load-more and leaves the shown list as it was. Example: page 2
     * returning 0 items calls finishLoadMoreWithNoMoreData and adds nothing.
     */
    override fun unlockedDepthDataClueSuccess(mlist: MutableList<HomeDepthDataBean>?) {
        if (page == 0) {
            if (mlist != null && mlist.size > 0) {
                depthDataAdapter.setList(mlist)
                IsHasList(true)
            } else {
                IsHasList(false)
            }

        } else {
            if (mlist != null && mlist.size > 0) {
                depthDataAdapter.addData(mlist)
            } else {
                requireView()?.findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)!!.finishLoadMoreWithNoMoreData()
            }
        }
        depthDataAdapter.notifyDataSetChanged()
    }




    /**
     * Lazy, so the adapter is built on first use, after mContext is set; mContext!! throws if it
     * is still null then.
     */
    private val depthDataAdapter by lazy {
        HomePageDepthDataAdapter(mContext!!)
    }

    /**
     * The empty branch also hides the RecyclerView and sets the empty image and hint text. Both
     * branches call requireView, so they must run while the fragment's view exists, or requireView
     * throws.
     */
    fun IsHasList(isHas: Boolean) {
        if (isHas) {
            requireView().findViewById<MultipleStatusView>(R.id.multipleStatusView).showContent()
            requireView().findViewById<RecyclerView>(R.id.recyclerView_list).setVisibility(View.VISIBLE)
        } else {
            requireView().findViewById<MultipleStatusView>(R.id.multipleStatusView).showEmpty()
            requireView().findViewById<RecyclerView>(R.id.recyclerView_list).setVisibility(View.GONE)
            requireView().findViewById<ImageView>(R.id.image_empty_view).setImageResource(R.mipmap.ic_noattention)
            requireView().findViewById<TextView>(R.id.txt_no_data_hint).setText("暂无数据")
        }

    }


    /**
     * Same paging flow as unlockedDepthDataClueSuccess, for the type 0 request.
     */
    override fun allDepthDataClueSuccess(mlist: MutableList<HomeDepthDataBean>?) {

        if (page == 0) {
            if (mlist != null && mlist.size > 0) {
                depthDataAdapter.setList(mlist)
                IsHasList(true)
            } else {
                IsHasList(false)
            }

        } else {
            if (mlist != null && mlist.size > 0) {
                depthDataAdapter.addData(mlist)
            } else {
                requireView()?.findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)!!.finishLoadMoreWithNoMoreData()
            }
        }
        depthDataAdapter.notifyDataSetChanged()
    }


    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        // PAYSuccess resets page to 0 before reloading, so the response replaces the list instead of
        // being appended to it.
        if (event.eventCode == EventConstants.PAYSuccess) {
            page = 0
            loadData()
        }
    }
    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun initView(mView: View) {

        super.initView(mView)
        requireView()?.findViewById<RecyclerView>(R.id.recyclerView_list)!!.setAdapter(
            depthDataAdapter
        )
        requireView()?.findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)!!.setEnableRefresh(true)
        requireView()?.findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)!!.setEnableLoadMore(true)
        requireView()?.findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)!!.setOnRefreshListener(object :
            OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Resetting page first makes the response take the page 0 branch of the success
                // callbacks, replacing the list.
                page = 0
                loadData(0)
                // The refresh indicator closes on a fixed one-second timer, not when the response
                // arrives.
                Handler().postDelayed({ refreshLayout.finishRefresh() }, 1000)
            }
        })
        requireView()?.findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)!!.setOnLoadMoreListener(object :
            OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // page rises before the request, so the first load-more asks for pageIndex 1.
                page++
                LogUtil.e("e=="+"onloadMore")
                loadData(loadMore)
                Handler().postDelayed({ refreshLayout.finishLoadMore() }, 1000)
            }
        })
    }

    /**
     * loadType is not read; only types picks the request, and only page sets its position.
     * Example: types 1 at page 2 sends pageIndex "2" and pageNum "10" to unlockedDepthDataClue.
     */
    override fun loadData(loadType: Int) {
        if (types == 0) {
            val map = HashMap<String, String>()
            map["pageIndex"] = page.toString()
            map["pageNum"] = "10"
            mPresenter?.allDepthDataClue(map)
        } else {
            val map = HashMap<String, String>()
            map["pageIndex"] = page.toString()
            map["pageNum"] = "10"
            mPresenter?.unlockedDepthDataClue(map)
        }

    }

    companion object {
        /**
         * Stores type under the same "type" key that the types delegate reads.
         */
        fun newInstance(type:Int): DataDepthClueListFragment {
            val bundle = Bundle()
            bundle.putInt("type",type)
            val fragment = DataDepthClueListFragment()
            fragment.arguments=bundle
            return fragment
        }
    }

    override fun netWorkFinish() {
        TODO("Not yet implemented")
    }

    override fun hideLoading() {
        TODO("Not yet implemented")
    }

    override fun showLoading() {
        TODO("Not yet implemented")
    }

    override fun showError(msg: String?) {
        TODO("Not yet implemented")
    }

    override fun onErrorCode(model: BaseModel<*>?) {
        TODO("Not yet implemented")
    }

    override fun getLayoutId(): Int = R.layout.fragment_depthdata_clue
    override fun isNeedRegisterEventBus(): Boolean = true

}
