/*
 * Common base for data-bound screens that sets the layout, owns a shared loading dialog and fixes
 * the start-up order. In onCreate the activity registers itself with ActivityManager, inflates the
 * binding from setLayout, builds the dialog, then calls init, initData and setListener in that
 * order. Subclasses call loading and hideLoad around network work, and a toast can be queued to
 * appear once the dialog closes.
 */
package com.cyviro.carwash.act

import android.content.Context
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.support.annotation.LayoutRes
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.RecyclerView
import android.view.View

import com.cyviro.carwash.ActivityManager
import com.cyviro.carwash.util.KtUtil
import com.cyviro.carwash.util.StatusBarUtil
import com.cyviro.carwash.view.LoadingDialog

import retrofit2.Call

abstract class BaseActivity<T : ViewDataBinding> : AppCompatActivity(), View.OnClickListener {

    /**
     * Runtime class name, passed as the request tag and as the fragment tag.
     */
    protected var TAG = this::class.java.name
    protected var currentIndex = 0

    private var statusBarHeight = 0
    private var context: Context? = null
    private var mCall: Call<Any>? = null
    /**
     * Pending message shown once the loading dialog is dismissed, then cleared so it appears only
     * once.
     */
    private var toastText = ""
    private lateinit var loading: LoadingDialog
    lateinit var mBinding: T
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityManager.add(this)
        StatusBarUtil.setStatusTextColor(false, this)
        context = this
        // mBinding is set here, before init, so subclasses can use it in all three hooks.
        mBinding = DataBindingUtil.setContentView(this, setLayout())
        loading = LoadingDialog(this)
        // Showing the toast from the dismiss listener makes it appear after the dialog is gone
        // instead of behind it.
        loading.setOnDismissListener {
            if (toastText.isNotEmpty()) {
                KtUtil.toast(toastText)
                toastText = ""
            }
        }
        // init runs before initData so views and adapters exist before any data arrives.
        init()
        initData()
        setListener()
    }

    protected open fun initData() {}

    @LayoutRes
    abstract fun setLayout(): Int

    abstract fun init()

    abstract fun setListener()

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
    }

    override fun onClick(v: View) {

    }

    /**
     * 方便设置点击事件
     */
    fun setClickListener(vararg view: View?) {
        // Null views are skipped, so optional views from an included layout can be passed
        // directly.
        view.forEach { v ->
            if (v != null) {
                v.setOnClickListener(this)
            }
        }
    }

    fun loading() {
        // Avoids showing a dialog on an activity that is already closing.
        if (!isFinishing) {
            loading.show()
        }
    }

    fun isLoad(): Boolean {
        return loading.isShowing
    }

    fun loading(text: String) {
        // The text set here stays on the dialog for later calls of loading without text.
        loading.setLoadText(text)
        loading()
    }

    fun hideLoad() {
        if (loading.isShowing) {
            loading.dismiss()
        }
    }

    /**
     * Queues the toast and dismisses; if the dialog is not showing, the toast waits until a later
     * dismissal.
     */
    fun hideLoad(toast: String) {
        this.toastText = toast
        hideLoad()
    }

    fun replaceFragment(fragment: Fragment, id: Int): Int {

        // Returns the identifier from commit; the fragment is tagged with this activity's TAG.
        return supportFragmentManager.beginTransaction().replace(id, fragment, TAG).commit()
    }

    fun removeFragment(fragment: Fragment): Int {

        return supportFragmentManager.beginTransaction().remove(fragment).commit()
    }

    fun getTimeSign(): Long {
        // Integer division drops milliseconds, so 12345 ms gives 12.
        return System.currentTimeMillis() / 1000;
    }

    /**
     * An empty list shows the noData view and hides the list; otherwise the reverse. The gone flag
     * chooses GONE over INVISIBLE for the hidden view.
     */
    fun updateRv(data: List<Any>, noData: View, rv: RecyclerView, gone: Boolean = false) {
        if (data.isEmpty()) {
            noData.visibility = View.VISIBLE
            rv.visibility = if (gone) View.GONE else View.INVISIBLE
        } else {
            noData.visibility = if (gone) View.GONE else View.INVISIBLE
            rv.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        mCall?.cancel()
        // Dismisses any open loading dialog before the activity is destroyed.
        hideLoad()
        ActivityManager.del(this)
        super.onDestroy()
    }
}
