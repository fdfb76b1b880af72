/*
 * Shows the user's score summary and a paged list of the comments they received. init binds each
 * row of the list to mDatas and requests the summary once, while initData requests one page of
 * comments at currentIndex and appends it to mDatas. Scrolling the list to its end raises
 * currentIndex by 10 and calls initData again, until a page comes back empty and clears loadMore.
 * The outer NestedScrollView lets the inner list scroll on its own only when the outer view sits
 * at its bottom.
 */
package com.cyviro.carwash.act

import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.cyviro.carwash.R
import com.cyviro.carwash.databinding.ActivityScoreBinding
import com.cyviro.carwash.net.BjyCallBack
import com.cyviro.carwash.net.RequestBuilder
import com.cyviro.carwash.net.bean.CommentBean
import com.cyviro.carwash.net.bean.ScoreBean
import com.cyviro.carwash.util.KtUtil
import com.cyviro.carwash.util.Md5Util
import com.cyviro.carwash.util.SpUtil
import com.cyviro.carwash.util.KtRvAdapter
import com.cyviro.carwash.util.notifyAll
import com.cyviro.carwash.util.goAct
import com.cyviro.carwash.util.setRoundImg
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

/**
 * 我的评分
 */
class MyScoreActivity : BaseActivity<ActivityScoreBinding>(){
    /**
     * Backs the list adapter. It is cleared only when the page at index 0 arrives, and is appended
     * to for every later page.
     */
    val mDatas = mutableListOf<CommentBean.DataBean>()
    /**
     * Set to false once a page returns no items. Nothing in this class sets it back to true, so
     * paging stops from then on.
     */
    private var loadMore = true
    override fun setLayout(): Int {
        return R.layout.activity_score
    }

    override fun init() {
        mBinding.baseTitle?.tvTitle?.text = getString(R.string.my_score)
        // Posted so the measured heights are real. The list gets the scroll view's height minus
        // tvSnap's, e.g. 1800 - 200 = 1600 px, so it fills the space that is left.
        mBinding.nsv.post {
            mBinding.rvEvaluation.layoutParams.height = mBinding.nsv.measuredHeight - mBinding.tvSnap.measuredHeight
            mBinding.rvEvaluation.requestLayout()
        }
        // Starts off so the outer view scrolls first. The scroll listener in setListener turns it
        // back on.
        mBinding.rvEvaluation.isNestedScrollingEnabled = false
        mBinding.tvId.text = "用户ID:${intent.getStringExtra("id")}"
        mBinding.rvEvaluation.adapter = KtRvAdapter<CommentBean.DataBean>(
            R.layout.item_rv_score, mDatas, { itemView, data, position ->
               setRoundImg(itemView.findViewById(R.id.iv_score_head), data.avatar, R.mipmap.ic_default_head_small)
               itemView.findViewById<TextView>(R.id.tv_score_name).text = data.buyerName
               itemView.findViewById<TextView>(R.id.tv_score_score).text = getString(R.string.default_score,data.servicePoint)
               itemView.findViewById<TextView>(R.id.tv_score_time).text = data.commentTime
               itemView.findViewById<TextView>(R.id.tv_score_content).text = data.evaluateCnt
                // Rows with no labels hide the tag layout. Otherwise a new TagAdapter is built on
                // each bind, since rows are reused.
                if (data.serviceLabel.isEmpty()){
                    itemView.findViewById<TagFlowLayout>(R.id.fl_score_tag).visibility = View.GONE
                }else{
                    itemView.findViewById<TagFlowLayout>(R.id.fl_score_tag).visibility = View.VISIBLE
                    itemView.findViewById<TagFlowLayout>(R.id.fl_score_tag).adapter =
                        object :TagAdapter<String>(data.serviceLabel){
                            override fun getView(parent: FlowLayout?, position: Int, t: String?): View {
                                return LayoutInflater.from(this@MyScoreActivity).inflate(R.layout.item_rv_tag,parent,false).apply {
                                    findViewById<TextView>(R.id.tv_tag).setBackgroundResource(R.drawable.shape_corner_bg_black)
                                    findViewById<TextView>(R.id.tv_tag).text = t
                                }
                            }
                        }
                }
               // Only the last row hides its divider. With 10 items, position 9 is INVISIBLE,
               // which keeps its space.
               itemView.findViewById<View>(R.id.divider).visibility =
                  if (position == mDatas.lastIndex) View.INVISIBLE else View.VISIBLE
            })
        loading()
        // The request parameters are signed with Md5Util.getSignValue, and the signature is sent
        // along with the same map.
        val map = hashMapOf("timeSign" to getTimeSign().toString())
        RequestBuilder.execute(RequestBuilder.netService.getScore(Md5Util.getSignValue(map),map),TAG,object :BjyCallBack<ScoreBean>(){
            override fun onSuccess(result: ScoreBean) {
                mBinding.tvScore.text = result.data.totalPoint
                mBinding.tvName.text = result.data.nickname
                // The response can arrive after the activity is destroyed, so the image load is
                // skipped in that case.
                if (!isDestroyed){
                    setRoundImg(mBinding.ivHead,this@MyScoreActivity,result.data.avatar,
                        R.mipmap.ic_default_gray)
                }
                mBinding.tvEvaluation.text = result.data.total.toString()
                mBinding.tvGoodEvaluation.text = result.data.good.toString()
                mBinding.tvBadEvaluation.text = result.data.difference.toString()
            }

            override fun onBusinessFailure(e: Exception) {
                KtUtil.toast(e.message)
            }

            // Runs on success and on failure alike, so the loading() call above is always paired
            // with hideLoad().
            override fun onFinalResponse(isSuccess: Boolean) {
                hideLoad()
            }
        })
    }

    override fun initData() {
        loading()
        // Asks for 10 comments from offset currentIndex, e.g. start=10 for the second page.
        val map = hashMapOf("timeSign" to getTimeSign().toString(),"start" to "$currentIndex","num" to "10")
        RequestBuilder.execute(RequestBuilder.netService.getComment(Md5Util.getSignValue(map),map),TAG,object :BjyCallBack<CommentBean>(){
            override fun onSuccess(result: CommentBean) {
                // Index 0 means a first or reloaded page, so any old rows are dropped first.
                if (currentIndex==0) mDatas.clear()
                // An empty page still falls through to addAll, which adds nothing, and to the
                // refresh below. It only blocks further paging.
                if (result.data.isEmpty()) loadMore = false
                mDatas.addAll(result.data)
                mBinding.rvEvaluation.notifyAll()
                updateRv(mDatas,mBinding.tvNoData,mBinding.rvEvaluation)
            }

            override fun onBusinessFailure(e: Exception) {
                KtUtil.toast(e.message)
            }

            override fun onFinalResponse(isSuccess: Boolean) {
                hideLoad()
            }

        })
    }
    override fun setListener() {
        setClickListener(mBinding.baseTitle?.ivMail,mBinding.baseTitle?.ivBack)
        mBinding.rvEvaluation.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // A first page with fewer than 10 items never triggers paging.
                // canScrollVertically(1) being false means the list is at its bottom, and isLoad()
                // keeps a second request from starting while one is pending.
                if (mDatas.size>=10&&loadMore){
                    if (!recyclerView.canScrollVertically(1)&&!isLoad()){
                        // The step of 10 matches the "num" page size sent in initData.
                        currentIndex+=10
                        initData()
                    }
                }
            }
        })
        mBinding.nsv.setOnScrollChangeListener(object :NestedScrollView.OnScrollChangeListener{
            // The test holds only at the exact bottom, e.g. scrollY 600 + height 1800 == child
            // height 2400. Any other position turns the list's own scrolling off.
            override fun onScrollChange(
                nestedScrollView: NestedScrollView,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
                // The list only scrolls itself once the outer view has reached its bottom
                mBinding.rvEvaluation.isNestedScrollingEnabled =
                    (nestedScrollView.scrollY + nestedScrollView.measuredHeight) ==  nestedScrollView.getChildAt(0).measuredHeight
            }
        })
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.iv_back->finish()
            R.id.iv_mail->{
                goAct(this,MessageActivity::class.java)
                // The unread count is cleared on opening messages, so onResume hides the badge on
                // return.
                SpUtil.count = 0
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The badge shows only for a positive count. INVISIBLE keeps the title layout from
        // shifting.
        mBinding.baseTitle?.tvPoint?.visibility = if (SpUtil.count>0) View.VISIBLE else View.INVISIBLE
        mBinding.baseTitle?.tvPoint?.text = SpUtil.count.toString()
    }
}
