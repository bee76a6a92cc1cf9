/*
 * Runs one screen that either logs a user in or registers a new account, chosen by the integer
 * extra "intent_login" read in onCreate. onCreate binds the views, sets the titles and visibility
 * for that mode, and configures Pgyer when an app id is found. onClick checks the fields and shows
 * a toast for the first failed check. If the checks pass, it shows a loading dialog and launches a
 * login or register coroutine whose result comes back through a MutableLiveData watched by an
 * observer. The register link restarts this activity in register mode.
 */
package com.zalrelin.screen.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelLazy;

import com.zalrelin.screen.R;
import app.repository.LoginCoroutine;
import app.splash.LoginClickListener;
import app.splash.LoginResponseObserver;
import app.splash.RegisterResultObserver;
import app.repository.RegisterCoroutine;
import com.zalrelin.screen.jetpack.viewmodel.LoginViewModel;
import com.zalrelin.screen.widget.CommonTopBar;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

import com.pgyersdk.Pgyer;
import com.pgyersdk.PgyerConfig;
import com.pgyersdk.PgyerOption;
import com.pgyersdk.PgyerSetting;

import java.util.HashMap;
import java.util.regex.Pattern;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

public final class LoginActivity extends Hilt_LoginActivity implements View.OnClickListener {
    public Button btnLogin;
    public EditText etUsername;
    public EditText etPassword;
    public TextView tvRegister;
    public TextView tvTitle;
    // 0 = log in, 1 = register
    public int loginType;
    /**
     * Maps view ids to views for getCachedView; the map is created on the first lookup.
     */
    public HashMap viewCache;
    /**
     * Holds the LoginViewModel; built in the constructor and resolved on the first getValue.
     */
    public final Lazy viewModelLazy;

    /**
     * Dismisses the dialog and then drops the reference, so a repeated call finds null and does
     * nothing.
     */
    public static final void dismissLoadingDialog(LoginActivity activity) {
        Dialog dialog = activity.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
            activity.loadingDialog = null;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case 2131230832: {
                // A loginType other than 0 or 1 makes this button do nothing.
                int type = this.loginType;
                if (type == 0) {
                    String username = etUsername.getText().toString();
                    // Holds the field to focus after a failed check; the success path returns
                    // before requestFocus.
                    EditText focusTarget;
                    if (TextUtils.isEmpty(username)) {
                        Toast.makeText(this, getString(2131623965), 0).show();
                        focusTarget = etUsername;
                    } else {
                        String password = etPassword.getText().toString();
                        if (!TextUtils.isEmpty(password)) {
                            showLoadingDialog();
                            // creates the view model on first use
                            viewModelLazy.getValue();
                            MutableLiveData result = new MutableLiveData<>();
                            // GlobalScope ties the coroutine to no lifecycle, so it keeps running
                            // even if the activity finishes; result is its only link back to this
                            // screen.
                            BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoginCoroutine(username, password, result, null));
                            // Observing after the launch still works, because LiveData hands its
                            // latest value to a newly active observer. The observer is removed
                            // when this activity is destroyed.
                            result.observe(this, new LoginResponseObserver(this));
                            return;
                        }

                        Toast.makeText(this, getString(2131624076), 0).show();
                        focusTarget = etPassword;
                    }
                    focusTarget.requestFocus();
                } else if (type == 1) {
                    String username = etUsername.getText().toString();
                    int messageId;
                    if (TextUtils.isEmpty(username)) {
                        messageId = 2131624297;
                    } else {
                        String password = etPassword.getText().toString();
                        // accepts 11-digit numbers, or 10-digit ones, starting with 13 to 19
                        boolean validPhone = username.length() == 11
                                ? Pattern.compile("^(1[3-9]\\d{9}$)").matcher(username).matches()
                                : username.length() == 10 && Pattern.compile("^(1[3-9]\\d{8}$)").matcher(username).matches();
                        // Checks run in the order empty username, empty password, invalid phone,
                        // password length, and only the first failure is shown. For example,
                        // "1234567890" with an empty password reports the empty password, not the
                        // bad number.
                        if (TextUtils.isEmpty(password)) {
                            messageId = 2131624077;
                        } else if (!validPhone) {
                            messageId = 2131624053;
                        } else {
                            // Accepts 6 to 15 characters: a length of 6 passes, 16 fails.
                            if (password.length() >= 6 && password.length() < 16) {
                                showLoadingDialog();
                                // creates the view model on first use
                                viewModelLazy.getValue();
                                MutableLiveData result = new MutableLiveData<>();
                                BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RegisterCoroutine(username, password, result, null));
                                result.observe(this, new RegisterResultObserver(this));
                                return;
                            }
                            messageId = 2131624124;
                        }
                    }
                    // Unlike login mode, register mode shows the toast but moves no focus.
                    Toast.makeText(this, getString(messageId), 0).show();
                }
                break;
            }

            case 2131231303: {
                // Starts a new instance of this activity with intent_login set to 1 and finishes
                // the current one, so Back does not return to the login form.
                Intent intent = new Intent(this, LoginActivity.class);
                intent.putExtra("intent_login", 1);
                this.startActivity(intent);
                this.finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(2131427361);
        View view = this.findViewById(2131230832);
        this.btnLogin = (Button) view;
        view = this.findViewById(2131230919);
        this.etUsername = (EditText) view;
        view = this.findViewById(2131230910);
        this.etPassword = (EditText) view;
        view = this.findViewById(2131231303);
        this.tvRegister = (TextView) view;
        view = this.findViewById(2131231275);
        this.tvTitle = (TextView) view;
        btnLogin.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        Intent intent = this.getIntent();
        // A missing extra defaults to 0, which is login mode.
        this.loginType = intent.getIntExtra("intent_login", 0);
        if (this.loginType == 1) {
            // Hides the register link (View.GONE), so the register screen cannot restart itself.
            tvRegister.setVisibility(8);
            btnLogin.setText(this.getString(2131624121));
            tvTitle.setText(this.getString(2131624185));
            CommonTopBar topBar = (CommonTopBar) this.getCachedView(R.id.commontopbar);
            topBar.setTitleText(this.getString(2131624238));
        } else {
            CommonTopBar topBar = (CommonTopBar) this.getCachedView(R.id.commontopbar);
            topBar.setTitleText(this.getString(2131624237));
            // Only login mode makes the tip visible and gives it a LoginClickListener.
            TextView loginTip = (TextView) this.getCachedView(R.id.tv_login_tip);
            loginTip.setVisibility(0);
            ((TextView) this.getCachedView(R.id.tv_login_tip))
                    .setOnClickListener(new LoginClickListener(this));
        }

        // PgyerConfig.current is set only when an app id is found; otherwise a warning is logged
        // and the static config is left unchanged.
        boolean pgyerConfigured = Pgyer.getAppId(getApplicationContext()) != null;
        if (pgyerConfigured) {
            PgyerSetting pgyerSetting = new PgyerSetting(true);
            PgyerOption pgyerOption = new PgyerOption(true);
            PgyerConfig.current = new PgyerConfig(pgyerSetting, pgyerOption, true, true, true, null);
        } else {
            android.util.Log.w("PgyerSDK", "Please configuration param correctly,otherwise PGYER SDK can not work");
        }
    }

    public LoginActivity() {
        // The providers are deferred functions, so ViewModelLazy reads the activity's store and
        // factory on the first getValue, not in the constructor before the activity is attached.
        ViewModelFactoryProvider factoryProvider = new ViewModelFactoryProvider(this);
        viewModelLazy = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(LoginViewModel.class),
                new ViewModelStoreProvider(this), factoryProvider);
    }

    /**
     * Looks the id up in the cache and falls back to findViewById, storing the result. A null
     * result is stored as well, but because it reads back as null it is searched again next time.
     */
    public View getCachedView(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return view;
    }
}
