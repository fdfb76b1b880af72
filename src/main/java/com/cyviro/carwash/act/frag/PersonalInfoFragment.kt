/*
 * Collects a user's personal details (ID card, name, three-level area, birth date and a cropped,
 * uploaded head image) and validates them into a request map. initData loads top-level areas into
 * first. Each area pick requests the next level through getCity and opens the next picker, and
 * only the third pick stores an area code in tvCity's tag. The head image flows from the Matisse
 * picker (request 1211) to a UCrop crop to upload, which records the server URL in imgUrl.
 * getFillInfo checks every field and, only when all are present, fills params.
 */
package com.cyviro.carwash.act.frag

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.Uri
import android.support.v4.content.ContextCompat
import android.view.View
import cn.qqtheme.framework.picker.DatePicker
import cn.qqtheme.framework.picker.SinglePicker
import com.cyviro.carwash.R
import com.cyviro.carwash.databinding.FragmentPersonalInfoBinding
import com.cyviro.carwash.net.BjyCallBack
import com.cyviro.carwash.net.RequestBuilder
import com.cyviro.carwash.net.bean.AreaBean
import com.cyviro.carwash.net.bean.UploadBean
import com.cyviro.carwash.util.KtUtil
import com.cyviro.carwash.util.Md5Util
import com.cyviro.carwash.util.guessMimeType
import com.cyviro.carwash.util.setImg
import com.cyviro.carwash.util.text
import com.yalantis.ucrop.UCrop
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class PersonalInfoFragment : BaseFragment<FragmentPersonalInfoBinding>() {
    private lateinit var datePicker: DatePicker
    /**
     * Cascading pickers: firstPicker chooses a province, secondPicker a city and thirdPicker a
     * district, each opened after the previous level's children arrive.
     */
    private lateinit var firstPicker: SinglePicker<AreaBean.DataBean>
    private lateinit var secondPicker: SinglePicker<AreaBean.DataBean>
    private lateinit var thirdPicker: SinglePicker<AreaBean.DataBean>
    /**
     * Backing lists for the three pickers; first is filled by initData, while second and third are
     * replaced by getCity on every upper-level pick.
     */
    private val first = arrayListOf<AreaBean.DataBean>()
    private val second = arrayListOf<AreaBean.DataBean>()
    private val third = arrayListOf<AreaBean.DataBean>()
    private var selectProvince = ""
    private var selectCity = ""
    private var selectCountry = ""
    /**
     * Set only after a successful upload, to the local cropped file the server accepted.
     */
    var imgUri: Uri? = null
    /**
     * Server URL of the uploaded head image; it stays empty until upload succeeds, and getFillInfo
     * rejects the form while it is empty.
     */
    private var imgUrl = ""
    private var fillInfo: Boolean = false
        set(value) {
            field = value
        }

    /**
     * Filled only by a getFillInfo call that returns true; keys are overwritten in place, so
     * values from an earlier successful call stay until replaced.
     */
    var params = hashMapOf<String, String>()
    /**
     * Checks fields in order (ID card, name, area, birth date, image), toasts the first missing
     * one and returns false before params is touched; on success it writes all five fields plus
     * timeSign.
     */
    fun getFillInfo(): Boolean {
        if (mBinding.etIcCard.text().isEmpty()) {
            KtUtil.toast(R.string.id_card_hint)
            return false
        }
        if (mBinding.etName.text().isEmpty()) {
            KtUtil.toast(R.string.person_name_hint)
            return false
        }
        // The tag holds an area code only after a third-level pick, so a province or city alone
        // fails here even though tvCity shows text.
        if (mBinding.tvCity.getTag()?.toString().isNullOrEmpty()) {
            KtUtil.toast(R.string.location_hint)
            return false
        }
        if (mBinding.tvBirth.text().isEmpty()) {
            KtUtil.toast(R.string.birth_hint)
            return false
        }
        if (imgUrl.isEmpty()) {
            KtUtil.toast(R.string.choose_head)
            return false
        }
        params["avatar"] = imgUrl
        params["nickname"] = mBinding.etName.text()
        params["card_id"] = mBinding.etIcCard.text()
        params["area_code"] = mBinding.tvCity.getTag().toString()
        // Sends the birth date as epoch seconds, not as the "year-month-day" text shown.
        params["birthday"] = getDateTime(mBinding.tvBirth.text())
        params["timeSign"] = getTimeSign().toString()
        return true
    }

    override fun init() {
        // first is still empty here; initData supplies its items later through setItems.
        firstPicker = SinglePicker(activity, first)
        firstPicker.run {
            setOffset(3)
            setTextSize(16)
            setTextPadding(5)
            setSubmitText("选择市")
            setOnItemPickListener(object : SinglePicker.OnItemPickListener<AreaBean.DataBean> {
                override fun onItemPicked(index: Int, item: AreaBean.DataBean) {
                    selectProvince = item.aName.toString()
                    mBinding.tvCity.run {
                        text = item.aName
                        hint = ""
                        // Clearing the tag on each upper-level pick forces a new district pick
                        // before getFillInfo accepts the area again.
                        tag = null
                    }
                    // index refers to first, which getCity reads to find the province code.
                    getCity(index)
                }

            })
        }
        //二级选择
        secondPicker = SinglePicker(activity, second).apply {
            setOffset(3)
            setTextSize(16)
            setTextPadding(5)
            setSubmitText("选择区")
            setOnItemPickListener(object : SinglePicker.OnItemPickListener<AreaBean.DataBean> {
                override fun onItemPicked(index: Int, item: AreaBean.DataBean) {
                    selectCity = item.aName.toString()
                    mBinding.tvCity.run {
                        // Appends to the province text, for example "A" then "A-B"; a new province
                        // pick resets the text first.
                        text = "${mBinding.tvCity.text()}-${item.aName}"
                        hint = ""
                        tag = null
                    }
                    // false makes getCity read second[index] and fill the third level.
                    getCity(index, false)
                }
            })
        }
        //三级级选择
        thirdPicker = SinglePicker(activity, third).apply {
            setOffset(3)
            setTextSize(16)
            setTextPadding(5)
            setSubmitText("确定")
            setOnItemPickListener(object : SinglePicker.OnItemPickListener<AreaBean.DataBean> {
                override fun onItemPicked(index: Int, item: AreaBean.DataBean) {
                    selectCountry = item.aName.toString()
                    mBinding.tvCity.run {
                        text = "${mBinding.tvCity.text()}-${item.aName}"
                        hint = ""
                        // Only this level stores a code; getFillInfo sends it as area_code.
                        tag = item.aCode
                    }
                }
            })
        }

        //出生日期
        val calendar = Calendar.getInstance(Locale.getDefault())
        // With current year Y the range runs from Y-80-01-01 to Y-16-12-31, and the wheel starts
        // at Y-16-01-01.
        datePicker = DatePicker(activity, 0).apply {
            setRangeStart(calendar.get(Calendar.YEAR) - 80, 1, 1) //开始年份
            setRangeEnd(calendar.get(Calendar.YEAR) - 16, 12, 31)//结束年份
            setSelectedItem(calendar.get(Calendar.YEAR) - 16, 1, 1)
            setOffset(3)//显示条数
            setTextSize(16)
            setTextPadding(5)
            setResetWhileWheel(false)
            setOnDatePickListener(object : DatePicker.OnYearMonthDayPickListener {
                override fun onDatePicked(year: String?, month: String?, day: String?) {
                    mBinding.tvBirth.run {
                        setTextColor(this@PersonalInfoFragment.resources.getColor(R.color.btn_black))
                        // This "year-month-day" text is what getDateTime parses with the
                        // yyyy-MM-dd pattern.
                        text = "$year-$month-$day"
                        hint = ""
                    }

                }
            })
        }
    }


    /**
     * Loads the children of a picked area: isCity true reads the code from first and fills
     * secondPicker; false reads from second and fills thirdPicker. Each success replaces the
     * target list and shows its picker.
     */
    private fun getCity(index: Int, isCity: Boolean = true) {
        loading()
        val params = hashMapOf<String, String>()
        params["code"] = (if (isCity) first else second)[index].aCode.toString()
        params["timeSign"] = getTimeSign().toString()
        RequestBuilder.execute(
            RequestBuilder.netService.getArea(Md5Util.getSignValue(params), params),
            TAG,
            object : BjyCallBack<AreaBean>() {
                override fun onSuccess(response: AreaBean) {
                    if (isCity) {
                        second.clear()
                        second.addAll(response.data)
                        // Resets the wheel to the top, since the new list may be shorter than the
                        // previous one.
                        secondPicker.setSelectedIndex(0)
                        secondPicker.setItems(second)
                        secondPicker.show()
                    } else {
                        third.clear()
                        third.addAll(response.data)
                        thirdPicker.setSelectedIndex(0)
                        thirdPicker.setItems(third)
                        thirdPicker.show()
                    }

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
     * Requests the top area level with only timeSign and no code; a success fills firstPicker but
     * does not show it.
     */
    override fun initData() {
        loading()
        val params = hashMapOf<String, String>()
        // timeSign is epoch seconds, and the signature is computed from the same map before the
        // call.
        params["timeSign"] = (System.currentTimeMillis() / 1000).toString()
        RequestBuilder.execute(
            RequestBuilder.netService.getArea(Md5Util.getSignValue(params), params),
            TAG,
            object : BjyCallBack<AreaBean>() {
                override fun onSuccess(response: AreaBean) {
                    first.clear()
                    first.addAll(response.data)
                    firstPicker.setItems(first)
                }

                override fun onBusinessFailure(e: Exception) {
                    KtUtil.toast(e.message)
                }

                override fun onFinalResponse(isSuccess: Boolean) {
                    hideLoad()
                }
            })
    }

    override fun setLayout(): Int {
        return R.layout.fragment_personal_info
    }

    override fun setListener() {
        setClickListener(mBinding.tvBirth, mBinding.tvCity, mBinding.ivUploadHead)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_birth -> datePicker.show()
            R.id.tv_city -> {
                // first stays empty until initData succeeds, so taps before that only toast a
                // loading message.
                if (first.isEmpty()) {
                    KtUtil.toast("加载数据中,请稍后")
                } else {
                    firstPicker.show()
                }
            }
            R.id.iv_upload_head -> {
                // Checks permissions[1] and permissions[2] (read storage and camera); only when
                // both are granted does it open the picker directly.
                if (activity?.let { ContextCompat.checkSelfPermission(it, permissions[1]) } == PackageManager.PERMISSION_GRANTED && activity?.let {
                        ContextCompat.checkSelfPermission(
                            it,
                            permissions[2]
                        )
                    } == PackageManager.PERMISSION_GRANTED
                ) {
                    //已经得到授权，打开图片选择
                    Matisse.from(this)
                        .choose(MimeType.ofImage())
                        .maxSelectable(1) // 图片选择的最多数量
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        .thumbnailScale(0.85f) // 缩放比例
                        .imageEngine(GlideEngine())
                        .forResult(1211)
                } else {
                    // Requests all three permissions; the answer arrives in
                    // onRequestPermissionsResult under code 121.
                    requestPermissions(permissions, 121)
                }
            }
        }

    }

    private val permissions = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.CAMERA
    )

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // Only the first result (write storage) decides whether the picker opens after the
            // dialog.
            121 -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Matisse.from(this@PersonalInfoFragment)
                    .choose(MimeType.ofImage()) // 选择 mime 的类型
                    .countable(true)
                    .maxSelectable(1) // 图片选择的最多数量
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .thumbnailScale(0.85f) // 缩放比例
                    .imageEngine(GlideEngine())
                    .forResult(1211)
            } else {
                KtUtil.toast("已拒绝授权")
            }
        }
    }

    /**
     * Sends the cropped image as multipart field "file" with a signed timeSign map. A success
     * stores both the server URL and the local URI and shows the image.
     */
    private fun upload(uri: Uri) {
        loading()
        // The file path is the URI string with its first six characters dropped.
        val file = File(uri.toString().substring(6, uri.toString().length))
        // An IOException here is only printed, and the upload continues with the same file.
        try {
            file.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // The part's media type is guessed from the file path.
        val body = RequestBody.create(MediaType.parse(guessMimeType(file.path)), file)
        val part = MultipartBody.Part.createFormData("file", file.name, body)
        val params = hashMapOf<String, String>().apply {
            this["timeSign"] = (System.currentTimeMillis() / 1000).toString()
        }
        RequestBuilder.execute(
            RequestBuilder.netService.uploadFile(
                Md5Util.getSignValue(params),
                params,
                part
            ), TAG, object : BjyCallBack<UploadBean>() {
                override fun onSuccess(response: UploadBean) {
                    // A null URL becomes empty, so getFillInfo still reports the image as missing.
                    imgUrl = response.data.url ?: ""
                    imgUri = uri
                    mBinding.ivUploadHead.setImg(
                        response.data.imageUrl,
                        activity?.contentResolver?.openInputStream(uri)?.use {
                            Drawable.createFromStream(it, null)
                        }
                    )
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
     * Handles two steps: 1211 is the Matisse result, which starts a crop, and UCrop.REQUEST_CROP
     * is the crop result, which starts upload.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1211 && resultCode == Activity.RESULT_OK) {
            context?.let {
                // maxSelectable(1) means only index 0 is read.
                val uri = Matisse.obtainResult(data)[0]
                // Each crop writes a new cache file named with the current milliseconds; a 0.5:0.5
                // ratio gives a square capped at 100×100.
                UCrop.of(uri, Uri.fromFile(File(it.cacheDir, "bjyHeader${System.currentTimeMillis()}.jpg")))
                    .withAspectRatio(0.5f, 0.5f)
                    .withMaxResultSize(100, 100)
                    .start(it, this)
            }

        } else if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP && data != null) {
            data.let {
                val resultUri: Uri? = UCrop.getOutput(it)
                resultUri?.let { u ->
                    upload(u)
                }
            }
        } else if (resultCode == UCrop.RESULT_ERROR && data != null) {
            data.let {
                val cropError: Throwable? = UCrop.getError(it)
                KtUtil.toast(cropError?.message ?: "裁剪出错")
            }

        } else {
            // Any other outcome, such as a cancelled picker or crop, ends here with a "no image
            // selected" toast.
            KtUtil.toast("未选择图片")
        }
    }


    /**
     * Parses in the default locale and time zone and returns whole seconds; in a UTC zone,
     * "1970-01-02" gives "86400".
     */
    private fun getDateTime(s: String): String {
        return (SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            .parse(s).time / 1000).toString()
    }
}
