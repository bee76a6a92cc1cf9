/*
 * Shows the VIP benefits in a three-column grid, with a buy button whose label carries
 * AppConfig.threshold. It turns payment results posted to handler into either a success request or
 * a failure toast. PayClickListener receives this activity when the button is pressed, and a
 * message with what 1 carrying the result map is expected back on handler. A 9000 status leads
 * handlePaySuccess to report the payment through the view model and observe the reply.
 */
package com.zalrelin.screen.ui

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.widget.Button
import android.widget.Toast
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.AppConfig
import app.session.UserPrefs
import app.splash.PayClickListener
import app.splash.PayResultObserver
import app.splash.VipOptionAdapter
import com.zalrelin.screen.R
import com.zalrelin.screen.bean.PayResult
import com.zalrelin.screen.bean.VIPOption
import com.zalrelin.screen.jetpack.viewmodel.PayViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PayActivity : com.zalrelin.screen.ui.Hilt_PayActivity() {

    // PayClickListener reads it through getViewModel()
    val viewModel by viewModels<PayViewModel>()
    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_pay)
        super.onCreate(savedInstanceState)
        // Four options in three columns lay out as one full row followed by a row holding a single
        // item.
        val items = mutableListOf<VIPOption>().apply {
            add(VIPOption("无广告", "不显示任何广告"))
            add(VIPOption("批量转换功能", "视频转换处理可以后台批量进行"))
            add(VIPOption("所有菜单开放", "app内所有功能开放"))
            add(VIPOption("未来新功能", "后续新功能将自动生效，无需额外购买"))
        }
        findViewById<Button>(R.id.btnOK).text =
            String.format(getString(R.string.tip_vip_buy), "${AppConfig.threshold}")
        findViewById<RecyclerView>(R.id.recyclerView).adapter =
            VipOptionAdapter(items, R.layout.item_vip_option_layout, items)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = GridLayoutManager(this, 3)
        findViewById<Button>(R.id.btnOK).setOnClickListener(PayClickListener(this))
    }


    @JvmField
    val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == 1) {
                @Suppress("UNCHECKED_CAST")
                val payResult = PayResult(msg.obj as Map<String?, String?>)
                payResult.result

                val resultStatus: String = payResult.resultStatus
                // 判断resultStatus 为9000则代表支付成功
                when {
                    TextUtils.equals(resultStatus, "9000") -> {

                        handlePaySuccess()
                    }
                    else -> {
                        Toast.makeText(
                            this@PayActivity,
                            getString(R.string.pay_fail) + payResult,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }


    }

    private fun handlePaySuccess() {
        // The logged-in user's id is sent as text, and the returned LiveData is observed for as
        // long as this activity's lifecycle allows.
        val user = UserPrefs.getInstance().getLoginUser(this@PayActivity)

        viewModel.whenPaySuccess("${user.id}")
            .observe(this@PayActivity, PayResultObserver<Any>(this@PayActivity))
    }
}
