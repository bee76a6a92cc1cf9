/*
 * Feedback screen: the user types content and an address, and the button submits them through a
 * coroutine tied to this activity's lifecycle. Views are found once and kept in a small cache. A
 * SimpleViewModel is made lazily from the activity's store. The static helpers take the activity
 * as an argument, so the click listener and the coroutine can reach its dialog and submit logic.
 */
package com.zalrelin.screen.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.zalrelin.screen.R;
import com.zalrelin.screen.jetpack.viewmodel.SimpleViewModel;
import com.zalrelin.screen.widget.CommonTopBar;

import app.splash.FadeBackSubmitCoroutine;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class FadeBackActivity extends Hilt_FadeBackActivity {

    /**
     * Created on first access from this activity's ViewModelStore with the default factory;
     * Hilt_FadeBackActivity replaces that factory with Hilt's when one is available.
     */
    public final Lazy viewModel;
    public HashMap _$_findViewCache;

    public FadeBackActivity() {

        this.viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(SimpleViewModel.class), new Function0<ViewModelStore>() {
            @Override
            public ViewModelStore invoke() {
                ViewModelStore viewModelStore = FadeBackActivity.this.getViewModelStore();
                return viewModelStore;
            }
        }, new Function0<ViewModelProvider.Factory>() {
            @Override
            public ViewModelProvider.Factory invoke() {
                ViewModelProvider.Factory defaultViewModelProviderFactory = FadeBackActivity.this.getDefaultViewModelProviderFactory();
                return defaultViewModelProviderFactory;
            }
        });
    }

    /**
     * Clears the field after dismissing, so a second call finds null and does nothing.
     */
    public static final void dismissDialog(FadeBackActivity $this) {
        Dialog dialog = $this.dialog;
        if (dialog != null) {
            dialog.dismiss();
            $this.dialog = null;
        }
    }

    public static final void showDialog(FadeBackActivity $this) {
        $this.showDialog();
    }

    public static final void submitFadeBack(FadeBackActivity $this) {
        EditText contentEdit = (EditText) $this.getView(R.id.et_fade_content);
        String content = contentEdit.getText().toString();
        boolean hasContent = true;
        // Only the content is required; an empty address is still sent.
        if (content.length() <= 0) {
            hasContent = false;
        }
        if (!hasContent) {
            Toast.makeText($this, $this.getString(2131624052), Toast.LENGTH_SHORT).show();
        } else {
            EditText addressEdit = (EditText) $this.getView(R.id.tv_fade_address);
            String address = addressEdit.getText().toString();
            // lifecycleScope cancels the submission if the activity is destroyed before it
            // completes.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope($this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FadeBackSubmitCoroutine($this, content, address, null));
        }
    }

    /**
     * Looks each id up once and reuses the stored view after that. An id that finds no view stores
     * null, so it is looked up again on every call.
     */
    public View getView(int i) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View) _$_findViewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            _$_findViewCache.put(i, view);
        }
        return view;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getView depends on this layout being set first; before that, findViewById returns null.
        setContentView(2131427357);
        ((CommonTopBar) getView(R.id.commontopbar)).setTitleText(2131624214);
        ((Button) getView(R.id.btn_fade_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                FadeBackActivity.submitFadeBack(FadeBackActivity.this);
            }
        });
    }

}
