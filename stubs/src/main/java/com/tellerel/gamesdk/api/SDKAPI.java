package com.tellerel.gamesdk.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tellerel.gamesdk.GameInfoSetting;
import com.tellerel.gamesdk.bean.info.AccountEventResultInfo;
import com.tellerel.gamesdk.bean.info.AccountEventResultInfo.PlayerInfo;
import com.tellerel.gamesdk.bean.params.GameRoleParams;
import com.tellerel.gamesdk.bean.params.PayParams;
import com.tellerel.gamesdk.listener.AccountCallBackLister;
import com.tellerel.gamesdk.listener.ExitCallBackLister;
import com.tellerel.gamesdk.listener.InitCallBackLister;
import com.tellerel.gamesdk.listener.PurchaseCallBackListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the channel SDK's API, a sign-in and billing service: it keeps what it is sent and
 * records the lifecycle calls. Payments are unpaid unless a test sets purchase.
 */
public class SDKAPI {

    public enum Purchase { UNPAID, PAID, CANCELLED }

    private static final SDKAPI INSTANCE = new SDKAPI();

    /** Set as a person signing in would. */
    public PlayerInfo signedIn;
    public Purchase purchase = Purchase.UNPAID;
    public PayParams payParams;
    public GameRoleParams roleParams;
    public final List<String> calls = new ArrayList<>();
    private AccountCallBackLister accountListener;

    public static SDKAPI getInstance() { return INSTANCE; }

    public void init(Activity activity, GameInfoSetting setting, AccountCallBackLister accountListener, InitCallBackLister listener) {
        if (TextUtils.isEmpty(setting.appId) || TextUtils.isEmpty(setting.loginKey) || TextUtils.isEmpty(setting.payKey)) {
            listener.onFailure(-1, "settings missing");
            return;
        }
        this.accountListener = accountListener;
        listener.onSuccess();
    }

    public void login(Activity activity) { accountEvent(signedIn != null ? 1000 : 1001); }

    public void logout(Activity activity) {
        accountEvent(1003);
        signedIn = null;
    }

    private void accountEvent(int type) {
        PlayerInfo player = signedIn != null ? signedIn : new PlayerInfo("", "");
        accountListener.onAccountEventCallBack(new AccountEventResultInfo(type, player));
    }

    public void pay(Activity activity, PayParams params, PurchaseCallBackListener listener) {
        payParams = params;
        if (purchase == Purchase.PAID) {
            listener.onSuccess();
        } else if (purchase == Purchase.CANCELLED) {
            listener.onCancel();
        } else {
            listener.onFailure(-1, "unpaid");
        }
    }

    public void submitRoleInfo(Activity activity, GameRoleParams params) { roleParams = params; }

    public void exit(Activity activity, final ExitCallBackLister listener) {
        DialogInterface.OnClickListener onClick = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    listener.onExitDialogSuccess();
                } else {
                    listener.onExitDialogCancel();
                }
            }
        };
        new AlertDialog.Builder(activity).setMessage("Exit the game?").setPositiveButton("Exit", onClick)
                .setNegativeButton("Cancel", onClick).show();
    }

    public void onCreate(Activity activity, Bundle savedInstanceState) { calls.add("onCreate"); }

    public void onStart(Activity activity) { calls.add("onStart"); }

    public void onResume(Activity activity) { calls.add("onResume"); }

    public void onPause(Activity activity) { calls.add("onPause"); }

    public void onStop(Activity activity) { calls.add("onStop"); }

    public void onRestart(Activity activity) { calls.add("onRestart"); }

    public void onDestroy(Activity activity) { calls.add("onDestroy"); }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        calls.add("onActivityResult");
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        calls.add("onRequestPermissionsResult");
    }
}
