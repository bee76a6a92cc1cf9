package com.zalrelin.screen.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.session.UserPrefs
import com.zalrelin.screen.R
import com.zalrelin.screen.common.BaseActivity
import com.zalrelin.screen.widget.CommonTopBar

/**
 * The logged-in user's page, opened from the home's account button: the user name, the VIP state and, for a user who
 * is not VIP yet, the way to PayActivity.
 */
class UserInfoActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_info)
        findViewById<CommonTopBar>(R.id.commontopbar).setTitleText(R.string.user_info)
        findViewById<Button>(R.id.btn_user_vip).setOnClickListener {
            // Reached only by a user who is not VIP, since onStart hides the button otherwise.
            startActivity(Intent(this, PayActivity::class.java))
        }
    }

    // Read again on each start, so a purchase made in PayActivity shows on return.
    override fun onStart() {
        super.onStart()
        val user = UserPrefs.getInstance().getLoginUser(this)
        // Any ispay above zero counts as VIP, and zero or less shows the buy button.
        val paid = user.ispay > 0
        findViewById<TextView>(R.id.tv_user_name).text = user.username
        findViewById<TextView>(R.id.tv_user_vip).setText(if (paid) R.string.user_vip else R.string.user_not_vip)
        findViewById<Button>(R.id.btn_user_vip).visibility = if (paid) View.GONE else View.VISIBLE
    }
}
