// Stand-in for the uni-app runtime's page activity (DCloud), a host program that is not served.
// It loads the native modules that assets/dcloud_uniplugins.json names, once per process as the
// runtime does, giving each the instance of the page now open, so that the JavaScript side (here:
// tests and the start command) can call them through module(name). In place of the JavaScript
// pages it shows a title and every event the native side fired to it.
package io.dcloud;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.WXSDKInstance;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import io.dcloud.feature.uniapp.common.UniModule;

public class PandoraEntryActivity extends FragmentActivity {
    /** Events fired to the JavaScript side (name and data), in the order they arrived. */
    public static final List<String> EVENTS = new ArrayList<>();
    private static final Map<String, UniModule> MODULES = new LinkedHashMap<>();
    private static PandoraEntryActivity current;
    /** The application the modules were loaded in: one runtime, and one set of modules, per process. */
    private static Object process;
    private LinearLayout page;

    /** The module registered under name, as uni.requireNativePlugin(name) gives it. */
    public static UniModule module(String name) {
        return MODULES.get(name);
    }

    public static void event(String event) {
        EVENTS.add(event);
        if (current != null && current.page != null) {
            current.runOnUiThread(() -> current.show(event));
        }
    }

    private void show(String text) {
        TextView line = new TextView(this);
        line.setText(text);
        page.addView(line);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current = this;
        page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        show("uni-app runtime");
        for (String event : EVENTS) {
            show(event);
        }
        setContentView(page);
        loadModules();
    }

    private void loadModules() {
        WXSDKInstance instance = new WXSDKInstance(this);
        if (process == getApplication()) {
            for (UniModule module : MODULES.values()) {
                module.mUniSDKInstance = instance;
                module.mWXSDKInstance = instance;
            }
            return;
        }
        process = getApplication();
        MODULES.clear();
        try (InputStream in = getAssets().open("dcloud_uniplugins.json")) {
            JSONObject config = JSON.parseObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            JSONArray nativePlugins = config.getJSONArray("nativePlugins");
            for (int i = 0; i < nativePlugins.size(); i++) {
                JSONArray plugins = nativePlugins.getJSONObject(i).getJSONArray("plugins");
                for (int j = 0; j < plugins.size(); j++) {
                    JSONObject plugin = plugins.getJSONObject(j);
                    UniModule module = (UniModule) Class.forName(plugin.getString("class")).newInstance();
                    module.mUniSDKInstance = instance;
                    module.mWXSDKInstance = instance;
                    MODULES.put(plugin.getString("name"), module);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot load the native modules", e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (UniModule module : MODULES.values()) {
            module.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (current == this) {
            current = null;
        }
    }
}
