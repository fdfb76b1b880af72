/*
 * Base class for data-bound fragments: onCreateView inflates the binding from setLayout, then
 * calls init, initData and setListener in that order and returns its root. onAttach stores the
 * host as a BaseActivity; loading, hideLoad and getTimeSign forward to it, so they work only after
 * attach.
 */
package com.cyviro.carwash.act.frag

import android.content.Context
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.support.annotation.LayoutRes
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cyviro.carwash.act.BaseActivity
import com.cyviro.carwash.act.MainActivity

abstract class BaseFragment<T : ViewDataBinding> : Fragment(), View.OnClickListener {

    lateinit private var mActivity: BaseActivity<ViewDataBinding>

    lateinit var mBinding: T
        private set
    protected var TAG = javaClass.name

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager adds the returned root view itself.
        mBinding = DataBindingUtil.inflate(inflater, setLayout(), container, false)
        init()
        initData()
        setListener()
        return mBinding.root
    }

    @LayoutRes
    abstract fun setLayout(): Int

    abstract fun init()

    abstract fun setListener()

    protected open fun initData() {}

    fun loading() {
        mActivity.loading()
    }

    fun hideLoad() {
        // Skips the call once the fragment is no longer added, such as when a request finishes
        // after the fragment has left its activity.
        if (isAdded) {
            mActivity.hideLoad()
        }
    }

    fun getTimeSign() = mActivity.getTimeSign()

    protected fun getNowTime() = MainActivity.nowTime - getTimeSign() + getTimeSign()

    @Suppress("UNCHECKED_CAST")
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // Throws ClassCastException if the host is not a BaseActivity.
        mActivity = context as BaseActivity<ViewDataBinding>
    }


    override fun onClick(v: View) {

    }

    fun setClickListener(vararg view: View?) {
        view.forEach {
            it?.setOnClickListener(this)
        }
    }

    fun updateRv(data: List<Any>, noData: View, rv: RecyclerView) {
        if (data.isEmpty()) {
            noData.visibility = View.VISIBLE
            // INVISIBLE keeps the list's space in the layout, unlike GONE.
            rv.visibility = View.INVISIBLE
        } else {
            noData.visibility = View.INVISIBLE
            rv.visibility = View.VISIBLE
        }
    }
}
