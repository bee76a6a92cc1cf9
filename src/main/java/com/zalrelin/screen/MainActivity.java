/*
 * Hosts the home screen: a two-column grid of feature tiles, a settings button, a login-state
 * button and a banner image. onCreate wires up the views, asks for storage write permission if it
 * is not granted, and shows the privacy dialog until the stored flag is true. onStart rebuilds the
 * tile list and the login icon on every start, so both follow login changes made in other screens.
 * Each tile's click goes through a VideoClickListener built in MenuAdapter.convert. When a result
 * comes back with RESULT_OK, onActivityResult finds the tile by request code and starts
 * VideoPlayActivity with its type, key count and first selected path. A second back press within
 * three seconds of the first finishes the activity.
 */
package com.zalrelin.screen;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.datastore.preferences.core.Preferences;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrelin.screen.bean.Menu;
import com.zalrelin.screen.common.BaseActivity;
import com.zalrelin.screen.video.VideoPlayActivity;
import com.zalrelin.screen.widget.HomeButtonView;
import com.zalrelin.screen.widget.ToastView;

import app.core.VideoClickListener;
import app.session.UserPrefs;
import app.video2.ColorPalette;
import app.video2.ToastHelper;
import app.ui.PrivacyDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class MainActivity extends BaseActivity {
    /**
     * Holds DataStore preference keys as static fields, built once in the static initializer.
     */
    public static final class PreferenceKeys {
        public static final PreferenceKeys instance = new PreferenceKeys();
        public static final Preferences.Key<Integer> multiTask;

        static {
            // Each key's value type is checked against the supported preference types.
            KClass stringType = Reflection.getOrCreateKotlinClass(String.class);
            // Both sides compare String with String here, so this condition is false and neither
            // exception below is thrown.
            if (!Intrinsics.areEqual(stringType, Reflection.getOrCreateKotlinClass(int.class)) && !Intrinsics.areEqual(stringType, Reflection.getOrCreateKotlinClass(String.class)) && !Intrinsics.areEqual(stringType, Reflection.getOrCreateKotlinClass(boolean.class))
                    && !Intrinsics.areEqual(stringType, Reflection.getOrCreateKotlinClass(float.class)) && !Intrinsics.areEqual(stringType, Reflection.getOrCreateKotlinClass(long.class)) && !Intrinsics.areEqual(stringType, Reflection.getOrCreateKotlinClass(double.class))) {
                if (Intrinsics.areEqual(stringType, Reflection.getOrCreateKotlinClass(Set.class))) {
                    throw new IllegalArgumentException("Use `preferencesSetKey` to create keys for Sets.");
                }
                throw new IllegalArgumentException("Type not supported: " + String.class);
            }
            Intrinsics.checkParameterIsNotNull("menuColor", "name");
            KClass integerType = Reflection.getOrCreateKotlinClass(Integer.class);
            Preferences.Key<Integer> key;
            // Every branch that does not throw builds the same key named "multiTask", so which
            // supported type matches makes no difference to the result.
            if (Intrinsics.areEqual(integerType, Reflection.getOrCreateKotlinClass(int.class))) {
                key = new Preferences.Key<>("multiTask");
            } else if (Intrinsics.areEqual(integerType, Reflection.getOrCreateKotlinClass(String.class))) {
                key = new Preferences.Key<>("multiTask");
            } else if (Intrinsics.areEqual(integerType, Reflection.getOrCreateKotlinClass(boolean.class))) {
                key = new Preferences.Key<>("multiTask");
            } else if (Intrinsics.areEqual(integerType, Reflection.getOrCreateKotlinClass(float.class))) {
                key = new Preferences.Key<>("multiTask");
            } else if (Intrinsics.areEqual(integerType, Reflection.getOrCreateKotlinClass(long.class))) {
                key = new Preferences.Key<>("multiTask");
            } else {
                if (!Intrinsics.areEqual(integerType, Reflection.getOrCreateKotlinClass(double.class))) {
                    if (Intrinsics.areEqual(integerType, Reflection.getOrCreateKotlinClass(Set.class))) {
                        throw new IllegalArgumentException("Use `preferencesSetKey` to create keys for Sets.");
                    }
                    throw new IllegalArgumentException("Type not supported: " + Integer.class);
                }
                key = new Preferences.Key<>("multiTask");
            }
            multiTask = key;
            KClass timeType = Reflection.getOrCreateKotlinClass(String.class);
            // The same String check repeats for the "time" name and likewise passes.
            if (!Intrinsics.areEqual(timeType, Reflection.getOrCreateKotlinClass(int.class)) && !Intrinsics.areEqual(timeType, Reflection.getOrCreateKotlinClass(String.class)) && !Intrinsics.areEqual(timeType, Reflection.getOrCreateKotlinClass(boolean.class))
                    && !Intrinsics.areEqual(timeType, Reflection.getOrCreateKotlinClass(float.class)) && !Intrinsics.areEqual(timeType, Reflection.getOrCreateKotlinClass(long.class)) && !Intrinsics.areEqual(timeType, Reflection.getOrCreateKotlinClass(double.class))) {
                if (Intrinsics.areEqual(timeType, Reflection.getOrCreateKotlinClass(Set.class))) {
                    throw new IllegalArgumentException("Use `preferencesSetKey` to create keys for Sets.");
                }
                throw new IllegalArgumentException("Type not supported: " + String.class);
            }
            Intrinsics.checkParameterIsNotNull("time", "name");
        }
    }

    public ImageView bannerView;
    /**
     * Time in milliseconds of the last back press that showed the exit toast. It is zero until the
     * first press, so that first press always shows the toast.
     */
    public long lastExitClickTime;
    /**
     * Cache used by findCachedView, created on first use.
     */
    public HashMap viewCache;
    /**
     * Tiles shown in the grid; onStart clears and refills this list, and onActivityResult searches
     * it by id.
     */
    public List<Menu> menus = new ArrayList<>();
    /**
     * The key count of the tile whose pick came back, passed to the player as "intent_keycount".
     */
    public int keyCount;
    /**
     * Created at field initialization; onCreate attaches it to the rv_list grid and onStart
     * supplies its data.
     */
    public BaseQuickAdapter<Menu, BaseViewHolder> menuAdapter = new MenuAdapter();

    /**
     * The tile grid's adapter; each tile's click listener reaches the activity through it.
     */
    public final class MenuAdapter extends BaseQuickAdapter {
        public final MainActivity activity = MainActivity.this;

        public MenuAdapter() {
            // The first argument is the tile item layout; null data starts the adapter empty until
            // onStart calls setNewData.
            super(2131427417, null);
        }

        /**
         * Called by the adapter for each bound position. It sets the name, background color, icon
         * and click listener every time, so a view recycled from another tile keeps nothing from
         * it.
         */
        @Override
        public void convert(BaseViewHolder helper, Object item) {
            Menu menu = (Menu) item;
            Intrinsics.checkParameterIsNotNull(helper, "helper");
            Intrinsics.checkParameterIsNotNull(menu, "item");
            int menuId = menu.getId();
            String color = menu.getColor();
            // The name is wrapped in a Ref.ObjectRef holder. That holder, not the string, goes to
            // VideoClickListener along with the adapter, the login flag and the tile id.
            Ref.ObjectRef nameRef = new Ref.ObjectRef();
            nameRef.element = menu.getName();
            boolean isAfterLogin = menu.isAfterLogin();
            helper.setText(R.id.name, (String) nameRef.element);
            View homeButton = helper.getView(R.id.homebutton);
            Intrinsics.checkExpressionValueIsNotNull(homeButton, "helper.getView(R.id.homebutton)");
            HomeButtonView homeButtonView = (HomeButtonView) homeButton;
            homeButtonView.setBgColor(color);
            View iconView = helper.getView(R.id.iv_homebutton);
            Intrinsics.checkExpressionValueIsNotNull(iconView, "helper.getView (R.id.iv_homebutton)");
            ((ImageView) iconView).setImageResource(menu.getResource());
            // A new listener is set on every bind, replacing the one left by whatever tile the
            // recycled view showed before.
            homeButtonView.setOnClickListener(new VideoClickListener(this, isAfterLogin, menuId, nameRef));
        }
    }

    /**
     * Handles results of activities started with a tile's id as the request code. Only RESULT_OK
     * (-1) leads to playback, and every result is then passed to the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Log.d("TAG", "on" + requestCode + " " + resultCode);
        if (-1 == resultCode) {
            Intent playIntent = new Intent(this, VideoPlayActivity.class);
            intent.getParcelableArrayListExtra("extra_result_selection");
            // The selection must hold at least one path; its first entry is logged and sent as
            // "param_path".
            List<String> stringArrayListExtra = intent.getStringArrayListExtra("extra_result_selection_path");
            playIntent.putExtra("intent_type", requestCode);
            // The request code is the tapped tile's id.
            for (Menu menu : this.menus) {
                // The loop does not stop at a match, so if two tiles shared an id, the later one's
                // key count would be used. With no match, keyCount keeps the value from an earlier
                // result.
                if (menu.getId() == requestCode) {
                    this.keyCount = menu.getKeycount();
                }
            }
            playIntent.putExtra("intent_keycount", this.keyCount);
            playIntent.putExtra("param_path", stringArrayListExtra.get(0));
            Log.d("TAG", "start jump to VdieoPlayActivity with uri " + stringArrayListExtra.get(0));
            startActivity(playIntent);
        }
        // Runs for every result, after any player launch above.
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(2131427363);

        View findViewById = findViewById(R.id.iv_banner);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "findViewById(R.id.iv_banner)");
        // The banner is kept in bannerView; the settings and user-state buttons that follow get
        // MenuClickListener actions 0 and 1.
        this.bannerView = (ImageView) findViewById;
        ((ImageButton) findCachedView(R.id.iv_setting)).setOnClickListener(new MenuClickListener(0, this));
        ((ImageView) findCachedView(R.id.btnUserState)).setOnClickListener(new MenuClickListener(1, this));
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.rv_list);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "rv_list");
        // Span count 2 lays the tiles out two per row; the repeated rv_list lookup returns the
        // same cached view.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        RecyclerView recyclerView2 = (RecyclerView) findCachedView(R.id.rv_list);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView2, "rv_list");
        recyclerView2.setAdapter(this.menuAdapter);
        // A result of 0 means the permission is granted; otherwise it is requested with request
        // code 0.
        if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 0);
        }
        // The privacy flag defaults to false, so the dialog shows on first run. It cannot be
        // dismissed by touching outside it, and it appears on every onCreate until "sp_privacy"
        // holds true.
        Object preference = UserPrefs.getInstance().getPreference(this, "sp_privacy", Boolean.valueOf(false));
        if (preference != Boolean.valueOf(true)) {
            AlertDialog privacyDialog = new PrivacyDialog(this);
            privacyDialog.setCanceledOnTouchOutside(false);
            privacyDialog.show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Only a back-key (code 4) press-down event is handled here; other keys, key-up events and
        // a null event go to the superclass.
        if (keyCode != 4 || keyEvent == null || keyEvent.getAction() != 0) {
            return super.onKeyDown(keyCode, keyEvent);
        }
        // Example: after a toast at 8,000 ms, a press at 10,000 ms is within 3,000 ms and finishes
        // the activity. A press at 12,000 ms is not, so it shows the toast again and restarts the
        // window.
        if (System.currentTimeMillis() - this.lastExitClickTime > 3000) {
            ToastHelper toastHelper22 = new ToastHelper();
            Intrinsics.checkNotNull(this);
            toastHelper22.toastView = new ToastView(this);
            toastHelper22.show("再按一次退出程序", 0, getApplicationContext());
            this.lastExitClickTime = System.currentTimeMillis();
        } else {
            finish();
        }
        // The back press is consumed in both branches, so the default back handling never runs for
        // it.
        return true;
    }

    @Override
    public void onStart() {
        ImageView imageView;
        int iconRes;
        // The user button's icon switches between two drawables depending on whether a login user
        // is stored. onStart reruns this, so returning from login updates the icon.
        if (UserPrefs.getInstance().getLoginUser(this) != null) {
            imageView = (ImageView) findCachedView(R.id.btnUserState);
            iconRes = 2131165366;
        } else {
            imageView = (ImageView) findCachedView(R.id.btnUserState);
            iconRes = 2131165318;
        }
        imageView.setImageResource(iconRes);
        // The list is rebuilt from scratch on every start, so tiles never pile up across starts.
        // Tile colors come from ColorPalette by index, apart from two fixed hex colors.
        List<Menu> list = this.menus;
        list.clear();
        String string = getString(R.string.title_main_video_transform);
        Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.title_main_video_transform)");
        String color = ColorPalette.getInstance().getColor(this, 1);
        list.add(new Menu(string, 1, 2131165344, color, false, 4));
        String string2 = getString(R.string.title_main_clip);
        Intrinsics.checkExpressionValueIsNotNull(string2, "getString(R.string.title_main_clip)");
        String color2 = ColorPalette.getInstance().getColor(this, 4);
        list.add(new Menu(string2, 4, 2131165336, color2, false, 2));
        String string3 = getString(R.string.title_aac);
        Intrinsics.checkExpressionValueIsNotNull(string3, "getString(R.string.title_aac)");
        String color3 = ColorPalette.getInstance().getColor(this, 3);
        list.add(new Menu(string3, 3, 2131165340, color3, false, 4));
        String string4 = getString(R.string.title_video_compress);
        Intrinsics.checkExpressionValueIsNotNull(string4, "getString(R.string.title_video_compress)");
        String color4 = ColorPalette.getInstance().getColor(this, 2);
        list.add(new Menu(string4, 2, 2131165337, color4, false, 4));
        String string5 = getString(R.string.title_water_marker);
        Intrinsics.checkExpressionValueIsNotNull(string5, "getString(R.string.title_water_marker)");
        String color5 = ColorPalette.getInstance().getColor(this, 7);
        list.add(new Menu(string5, 7, 2131165346, color5, false, 4));
        String string6 = getString(R.string.title_music);
        Intrinsics.checkExpressionValueIsNotNull(string6, "getString(R.string.title_music)");
        String color6 = ColorPalette.getInstance().getColor(this, 8);
        list.add(new Menu(string6, 8, 2131165345, color6, false, 4));
        String string7 = getString(R.string.title_mine);
        Intrinsics.checkExpressionValueIsNotNull(string7, "getString(R.string.title_mine)");
        list.add(new Menu(string7, 99, 2131165338, "#F56C11", false, 0));
        String string8 = getString(R.string.title_main_rotate);
        Intrinsics.checkExpressionValueIsNotNull(string8, "getString(R.string.title_main_rotate)");
        String color7 = ColorPalette.getInstance().getColor(this, 5);
        list.add(new Menu(string8, 5, 2131165342, color7, false, 4));
        String string9 = getString(R.string.title_change_voice);
        Intrinsics.checkExpressionValueIsNotNull(string9, "getString(R.string.title_change_voice)");
        list.add(new Menu(string9, 11, 2131165379, "#000000", true, 4));
        // Hands the refilled list to the adapter so the grid shows the current tiles.
        this.menuAdapter.setNewData(this.menus);
        super.onStart();
    }

    /**
     * Looks up a view by id once and then serves it from viewCache. A null result is stored too,
     * but because it reads back as null, the next call runs findViewById again.
     */
    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(viewId));
        if (view == null) {
            view = findViewById(viewId);
            this.viewCache.put(Integer.valueOf(viewId), view);
        }
        return view;
    }
}
