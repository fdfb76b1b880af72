/*
 * Shows the washer-use protocol page in a WebView loaded during init, and destroys that WebView
 * when the view goes.
 */
package com.cyviro.carwash.act.frag

import com.cyviro.carwash.R
import com.cyviro.carwash.databinding.FragmentFlsProtocolBinding

class FlsProtocolFragment : BaseFragment<FragmentFlsProtocolBinding>() {
    override fun setLayout(): Int = R.layout.fragment_fls_protocol

    override fun setListener() {
    }

    override fun init() {
        mBinding.wv.loadUrl("https://www.protocol-site.example/user/protocol/washerUse")
    }

    override fun onDestroyView() {
        // Runs before super, while the binding still holds the WebView.
        mBinding.wv.destroy()
        super.onDestroyView()
    }
}
