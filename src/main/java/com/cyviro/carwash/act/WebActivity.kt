/*
 * Shows a web page in a WebView, with the page title and URL taken from the launching intent's
 * "title" and "url" extras, and a loading indicator shown while each page loads.
 */
package com.cyviro.carwash.act

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.cyviro.carwash.R
import com.cyviro.carwash.databinding.ActivityWebBinding

class WebActivity : BaseActivity<ActivityWebBinding>() {

    override fun init() {
        mBinding.baseTitle?.ivMail?.visibility = View.INVISIBLE
        mBinding.baseTitle?.tvTitle?.text = intent.getStringExtra("title")
        mBinding.wv.loadUrl(intent.getStringExtra("url"))
        // The loading indicator shown in onPageStarted is hidden again in onPageFinished.
        mBinding.wv.webViewClient = object : WebViewClient(){
            override fun onPageFinished(view: WebView?, url: String?) {
                hideLoad()
            }
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                loading()
            }
        }
    }

    override fun setListener() {
        setClickListener(mBinding.baseTitle?.ivBack)
    }

    override fun onClick(v: View) {
        if (v.id == R.id.iv_back) finish()
    }

    override fun onDestroy() {
        // The WebView is destroyed before super.onDestroy so its resources are released while the
        // binding is still reachable.
        mBinding.wv.destroy()
        super.onDestroy()
    }

    override fun setLayout() = R.layout.activity_web

}
