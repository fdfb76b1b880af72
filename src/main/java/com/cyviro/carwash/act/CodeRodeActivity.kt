/*
 * Shows the user's nickname, round avatar and a QR code built from the intent's "id" extra plus
 * the fetched nickname. On start it sends one score request signed over a time-stamped map. The
 * success callback fills the views and renders the QR bitmap, and the final callback hides the
 * loading indicator whatever the outcome. The mail button opens messages and clears the shared
 * unread count, which onResume reads to set the badge.
 */
package com.cyviro.carwash.act

import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import com.cyviro.carwash.R
import com.cyviro.carwash.databinding.ActivityCodeRodeBinding
import com.cyviro.carwash.net.BjyCallBack
import com.cyviro.carwash.net.RequestBuilder
import com.cyviro.carwash.net.bean.ScoreBean
import com.cyviro.carwash.util.KtUtil
import com.cyviro.carwash.util.Md5Util
import com.cyviro.carwash.util.QRCodeUtil
import com.cyviro.carwash.util.SpUtil
import com.cyviro.carwash.util.goAct
import com.cyviro.carwash.util.setRoundImg

class CodeRodeActivity : BaseActivity<ActivityCodeRodeBinding>() {

    private var color_black: Int = 0
    private var color_white: Int = 0
    private var qrcode_bitmap: Bitmap? = null

    override fun init() {
        mBinding.baseTitle?.tvTitle?.text = getString(R.string.codere_name)
        color_black = Color.BLACK
        color_white = Color.WHITE
        val map = HashMap<String, String>()
        // The same map is both signed and sent, so the signature covers exactly the parameters the
        // server receives.
        map["timeSign"] = getTimeSign().toString()
        RequestBuilder.execute(
            RequestBuilder.netService.getScore(Md5Util.getSignValue(map), map), TAG,
            object : BjyCallBack<ScoreBean>() {
                override fun onSuccess(result: ScoreBean) {
                    mBinding.tvName.text = result.data.nickname
                    // Skips avatar loading if the activity was destroyed before the response
                    // arrived, since the loader is given this activity as its context.
                    if (!isDestroyed)
                        setRoundImg(mBinding.ivHead, this@CodeRodeActivity, result.data.avatar, R.mipmap.ic_default_gray)
                    // QR content: "<id>,<nickname>,1234"
                    var word =
                        intent.getStringExtra("id") + "," + result.data.nickname + "," + "1234"
                    // Renders a 300x300 bitmap with "H" error correction, in black on white.
                    qrcode_bitmap = QRCodeUtil.createQRCodeBitmap(
                        word,
                        300,
                        300,
                        "UTF-8",
                        "H",
                        "1",
                        color_black,
                        color_white,
                        null,
                        0.2f,
                        null
                    )
                    mBinding.ivQrcode.setImageBitmap(qrcode_bitmap)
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
        setClickListener(mBinding.baseTitle?.ivMail, mBinding.baseTitle?.ivBack)
    }

    override fun setLayout(): Int {
        return R.layout.activity_code_rode
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> finish()
            R.id.iv_mail -> {
                goAct(this, MessageActivity::class.java)
                // The count is zeroed here, so when the user returns, onResume hides the badge.
                SpUtil.count = 0
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // The badge uses INVISIBLE, so it keeps its layout space. For example, a count of 3 shows
        // "3", and 0 hides it.
        mBinding.baseTitle?.tvPoint?.visibility = if (SpUtil.count > 0) View.VISIBLE else View.INVISIBLE
        mBinding.baseTitle?.tvPoint?.text = SpUtil.count.toString()
    }
}
