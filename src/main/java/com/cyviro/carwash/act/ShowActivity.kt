/*
 * Shows an agreement page chosen by the "title" intent extra, which also becomes the header text.
 * The mail icon is hidden, and the back icon closes the page.
 */
package com.cyviro.carwash.act

import android.view.View

import com.cyviro.carwash.R
import com.cyviro.carwash.databinding.ActivityShowBinding

/*协议页面*/
class ShowActivity : BaseActivity<ActivityShowBinding>() {

    override fun init() {
        val title = intent.getStringExtra("title")
        mBinding?.baseTitle?.tvTitle?.setText(title)
        mBinding?.baseTitle?.ivMail?.visibility = View.INVISIBLE
        val protocolTitle = intent.getStringExtra("title")
        // Only a title equal to the fls_protocol string or the fixed register literal fills the
        // body; any other or missing title leaves the layout's default text.
        if (protocolTitle == getString(R.string.fls_protocol)) {
            mBinding?.tvTitle?.setText(R.string.fls_protocol_title)
            mBinding?.tvContent?.setText(R.string.fls_protocol_content)
        } else if (protocolTitle == "飞龙使注册协议") {
            mBinding?.tvTitle?.setText(R.string.fls_register_protocol_title)
            mBinding?.tvContent?.setText(R.string.fls_register_protocol_content)
        }

    }

    override fun setListener() {
        setClickListener(mBinding?.baseTitle?.ivBack)
    }

    override fun onClick(v: View) {
        if (v.id == R.id.iv_back) finish()
    }

    override fun setLayout() = R.layout.activity_show
}
