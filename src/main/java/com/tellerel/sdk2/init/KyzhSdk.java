/*
 * Holds SDK-wide static state that is set up from the Application. It initialises shared
 * preferences, marks the SDK initialised, resolves author and channel into SdkConfig, and
 * registers a lifecycle listener. That listener keeps two static activity lists and drives the
 * floating view. On each resume of an activity not in activitys, it shows the float only once a
 * token exists and floating is enabled. On each pause of such an activity it calls
 * FloatManager.pause. Each call to init registers one more listener, so it should run once.
 */
package com.tellerel.sdk2.init;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.tellerel.sdk2.FloatCallback;
import com.tellerel.sdk2.FloatManager;
import com.tellerel.sdk2.SdkConfig;
import com.tellerel.sdk2.floatview.FloatView;
import com.tellerel.sdk2.utils.ManifestUtil;
import com.tellerel.sdk2.utils.SPUtils;
import com.tellerel.sdk2.utils.log.LogU;
import com.tellerel.sdk2.utils.walle.WalleChannelReader;

import java.util.ArrayList;

/**
 * 初始化 SDK 并注册 Activity 生命周期回调。
 */
public class KyzhSdk {

    private static final String TAG = "KyzhSdk";
    /**
     * Activities listed here are skipped by the resume and pause handlers. An entry is removed
     * when its activity is destroyed.
     */
    public static ArrayList<Activity> activitys = new ArrayList<>();
    /**
     * Activities that have been created and not yet destroyed, each listed at most once.
     */
    public static ArrayList<Activity> finishActivitys = new ArrayList<>();
    public static Application Kyzhcontext;

    public static void init(Application context) {
        SPUtils.init(context);
        SdkConfig.initialized = Boolean.TRUE;

        // This must be set before the Manifest fallbacks below, because they read Kyzhcontext
        // rather than the context parameter.
        Kyzhcontext = context;
        LogU.getInstance("").e("context:" + context);

        // 优先使用 Walle 渠道信息，缺失时回退到 Manifest 配置
        if (WalleChannelReader.getChannelInfoMap(context) != null) {
            // Each value falls back on its own. With a Walle author but an empty coid, the author
            // comes from Walle and the channel from the Manifest.
            String author = WalleChannelReader.get(context, "author");
            String channel = WalleChannelReader.get(context, "coid");
            if (TextUtils.isEmpty(author)) {
                SdkConfig.author = ManifestUtil.getAuthor(Kyzhcontext);
            } else {
                SdkConfig.author = author;
                LogU.getInstance("").e("使用了waAUTHOR" + SdkConfig.author);
            }
            if (!TextUtils.isEmpty(channel)) {
                SdkConfig.channel = channel;
                LogU.getInstance("").e("使用了waCOID" + SdkConfig.channel);
            } else {
                SdkConfig.channel = ManifestUtil.getChannel(Kyzhcontext);
            }
        } else {
            SdkConfig.author = ManifestUtil.getAuthor(Kyzhcontext);
            SdkConfig.channel = ManifestUtil.getChannel(Kyzhcontext);
        }
        LogU.getInstance("").e("AUTHOR:" + SdkConfig.author + "   COID:" + SdkConfig.channel);
        context.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                LogU.getInstance("").e("弹窗测试:onActivityCreated" + activity.getLocalClassName());
                // An activity is added at most once here; onActivityDestroyed removes it.
                if (!finishActivitys.contains(activity))
                    finishActivitys.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                LogU.getInstance("").e("弹窗测试:onActivityStarted" + activity.getLocalClassName());
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Three guards run in order: an excluded activity, no login token yet, or the
                // float being disabled. Any one of them leaves the float untouched for this
                // resume.
                if (activitys.contains(activity))
                    return;
                if (TextUtils.isEmpty(SdkConfig.token)) {
                    return;
                }
                if (!SdkConfig.floatEnabled)
                    return;
                LogU.getInstance("").e("弹窗测试:onActivityResumed2");
                FloatView.getInstance(activity).setVisibility(View.VISIBLE);
                // Any callback FloatManager already holds is dismissed before the float is shown
                // for the newly resumed activity.
                FloatCallback callback = FloatManager.callback;
                if (callback != null)
                    callback.dismiss();
                FloatManager.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
                FloatManager.show(activity);
                LogU.getInstance("").e("弹窗测试:onActivityResumed3");
            }

            @Override
            public void onActivityPaused(Activity activity) {
                LogU.getInstance("").e("弹窗测试:onActivityPaused" + activity.getLocalClassName());
                if (activitys.contains(activity))
                    return;
                // Unlike resume, this runs without checking the token or floatEnabled.
                FloatManager.pause(1);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                LogU.getInstance("").e("弹窗测试:onActivityStopped" + activity.getLocalClassName());
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Removing the activity from both static lists stops them holding references to
                // destroyed activities.
                activitys.remove(activity);
                finishActivitys.remove(activity);
            }
        });
    }
}
