package com.cyviro.carwash.act

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import android.widget.ImageView
import com.cyviro.carwash.R
import com.cyviro.carwash.databinding.ActivityPhotoBinding
import com.cyviro.carwash.net.BjyCallBack
import com.cyviro.carwash.net.RequestBuilder
import com.cyviro.carwash.net.bean.BaseBean
import com.cyviro.carwash.net.bean.UploadBean
import com.cyviro.carwash.util.IMAGE_PICKER
import com.cyviro.carwash.util.KtUtil
import com.cyviro.carwash.util.Md5Util
import com.cyviro.carwash.util.MyGlideEngine
import com.cyviro.carwash.util.SpUtil
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import java.io.ByteArrayOutputStream
import okhttp3.MultipartBody

/**
 * Order photos: four slots, each picked and uploaded on its own, then all four sent with
 * imageOrder. The "title" extra marks the photos taken on arrival (status 2), after which the work
 * starts in WorkActivity; without it they are the photos of the finished work, and MainActivity
 * comes back.
 */
class PhotoActivity : BaseActivity<ActivityPhotoBinding>() {

    private lateinit var images: Array<ImageView>

    /**
     * The uploaded file of each slot, "" until its upload succeeds.
     */
    private val urls = arrayOf("", "", "", "")

    override fun setLayout(): Int = R.layout.activity_photo

    override fun init() {
        mBinding.baseTitle?.tvTitle?.text = if (intent.getBooleanExtra("title", false)) "到达现场拍照" else "完工拍照"
        images = arrayOf(mBinding.iv1, mBinding.iv2, mBinding.iv3, mBinding.iv4)
    }

    override fun setListener() {
        setClickListener(mBinding.baseTitle?.ivBack, mBinding.baseTitle?.ivMail, mBinding.iv1, mBinding.iv2,
                mBinding.iv3, mBinding.iv4, mBinding.btnComplete)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> finish()
            R.id.iv_mail -> {
                startActivity(Intent(this, MessageActivity::class.java))
                SpUtil.count = 0
            }
            R.id.iv_1 -> pick(0)
            R.id.iv_2 -> pick(1)
            R.id.iv_3 -> pick(2)
            R.id.iv_4 -> pick(3)
            R.id.btn_complete -> submit()
        }
    }

    /**
     * The slot travels in the request code: IMAGE_PICKER + index.
     */
    private fun pick(index: Int) {
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .maxSelectable(1)
                .imageEngine(MyGlideEngine())
                .forResult(IMAGE_PICKER + index)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val index = requestCode - IMAGE_PICKER
        if (resultCode == Activity.RESULT_OK && data != null && index in urls.indices) {
            upload(index, Matisse.obtainResult(data)[0])
        }
    }

    /**
     * The picked image is sent as a JPEG; the slot shows it once the server has it.
     */
    private fun upload(index: Int, uri: Uri) {
        val bitmap = contentResolver.openInputStream(uri).use { BitmapFactory.decodeStream(it) }
        val stream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream)
        val part = MultipartBody.Part.createFormData("file", "photo${System.currentTimeMillis()}.jpg",
                RequestBuilder.toRequestBody(stream.toByteArray()))
        loading()
        val params = hashMapOf<String, String>()
        params["timeSign"] = getTimeSign().toString()
        RequestBuilder.execute(RequestBuilder.netService.uploadFile(Md5Util.getSignValue(params), params, part), TAG, object : BjyCallBack<UploadBean>() {
            override fun onSuccess(result: UploadBean) {
                urls[index] = result.data.url ?: ""
                images[index].setImageBitmap(bitmap)
            }

            override fun onBusinessFailure(e: Exception) {
                KtUtil.toast(e.message)
            }

            override fun onFinalResponse(isSuccess: Boolean) {
                hideLoad()
            }
        })
    }

    /**
     * Sends the four uploaded files, comma-joined in slot order, as "image" for the order "orderId".
     */
    private fun submit() {
        if (urls.any { it.isEmpty() }) {
            KtUtil.toast("请上传全部照片")
            return
        }
        loading()
        val map = hashMapOf<String, String>()
        map["orderId"] = intent.getStringExtra("id") ?: ""
        map["image"] = urls.joinToString(",")
        map["timeSign"] = getTimeSign().toString()
        RequestBuilder.execute(RequestBuilder.netService.imageOrder(Md5Util.getSignValue(map), map), TAG, object : BjyCallBack<BaseBean>() {
            override fun onSuccess(result: BaseBean) {
                if (intent.getBooleanExtra("title", false)) {
                    startActivity(Intent(this@PhotoActivity, WorkActivity::class.java).putExtra("id", intent.getStringExtra("id")))
                } else {
                    // Back to the MainActivity already running, not a second one.
                    startActivity(Intent(this@PhotoActivity, MainActivity::class.java)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
                }
                finish()
            }

            override fun onBusinessFailure(e: Exception) {
                KtUtil.toast(e.message)
            }

            override fun onFinalResponse(isSuccess: Boolean) {
                hideLoad()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        mBinding.baseTitle?.tvPoint?.visibility = if (SpUtil.count > 0) View.VISIBLE else View.INVISIBLE
        mBinding.baseTitle?.tvPoint?.text = SpUtil.count.toString()
    }
}
