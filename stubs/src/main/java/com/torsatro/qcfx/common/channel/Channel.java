package com.torsatro.qcfx.common.channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import java.util.HashMap;

/** Stand-in for the aggregator framework's channel base class. */
public abstract class Channel {

    public Channel(Context context) {}

    public abstract void initChannel(String metaData);

    public abstract void init(Activity context, HashMap<String, Object> options, ChannelCallBackListener listener);

    public abstract void login(Activity context, HashMap<String, Object> options, ChannelCallBackListener listener);

    public abstract void logout(Activity context, ChannelCallBackListener listener);

    public abstract void pay(Activity context, String orderInfo, ChannelCallBackListener listener);

    public abstract void reportRoleInfo(Activity context, String roleInfo, ChannelCallBackListener listener);

    public abstract boolean isNeedUploadRealNameInfo();

    public abstract void exit(Activity context, int keyCode, KeyEvent event, ChannelCallBackListener listener);

    public abstract String getSdkPlatform(Context context);

    public void onCreate(Activity context, Bundle savedInstanceState) {}

    public void onStart(Activity context) {}

    public void onResume(Activity context) {}

    public void onPause(Activity context) {}

    public void onStop(Activity context) {}

    public void onRestart(Activity context) {}

    public void onDestroy(Activity context) {}

    public void onActivityResult(Activity context, int requestCode, int resultCode, Intent data) {}

    public void onRequestPermissionsResult(Activity context, int requestCode, String[] permissions, int[] grantResults) {}
}
