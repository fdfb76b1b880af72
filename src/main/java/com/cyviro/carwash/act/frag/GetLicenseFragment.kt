/*
 * Shows license status; when SpUtil.status is 3 the text becomes an approved message, otherwise
 * the layout's default text stays.
 */
package com.cyviro.carwash.act.frag

import com.cyviro.carwash.R
import com.cyviro.carwash.databinding.FragmentGetLicenseBinding
import com.cyviro.carwash.util.SpUtil

class GetLicenseFragment : BaseFragment<FragmentGetLicenseBinding>() {
    override fun setLayout(): Int = R.layout.fragment_get_license

    override fun init() {
        if (SpUtil.status == 3) mBinding.tv.text = "认证已通过"
    }

    override fun setListener() {}
}
