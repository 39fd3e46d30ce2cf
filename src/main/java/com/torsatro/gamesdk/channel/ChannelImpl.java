/*
 * Adapts the game's Channel interface to the SDKAPI singleton. init reads APPID, LOGIN_KEY and
 * PAY_KEY from the channel_configs.json asset, starts the SDK, and stores the listener that later
 * results are reported to. login, pay, role reporting and exit forward to SDKAPI and turn its
 * callbacks into LoginResult, PayResult and logout events. Login outcomes arrive through
 * accountCallBackLister, not from login() itself. The activity lifecycle methods forward to SDKAPI
 * only after the SDK reports a successful init, which isInit tracks.
 */
package com.torsatro.gamesdk.channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.google.gson.Gson;
import com.tellerel.gamesdk.GameInfoSetting;
import com.tellerel.gamesdk.api.SDKAPI;
import com.tellerel.gamesdk.bean.info.AccountEventResultInfo;
import com.tellerel.gamesdk.bean.params.GameRoleParams;
import com.tellerel.gamesdk.bean.params.PayParams;
import com.tellerel.gamesdk.listener.AccountCallBackLister;
import com.tellerel.gamesdk.listener.ExitCallBackLister;
import com.tellerel.gamesdk.listener.InitCallBackLister;
import com.tellerel.gamesdk.listener.PurchaseCallBackListener;
import com.torsatro.qcfx.common.channel.Channel;
import com.torsatro.qcfx.common.channel.ChannelCallBackListener;
import com.torsatro.qcfx.common.result.LoginResult;
import com.torsatro.qcfx.common.result.PayResult;
import com.torsatro.qcfx.common.utils.FileUtils;
import com.torsatro.qcfx.common.utils.GsonUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ChannelImpl extends Channel {

    /**
     * The same string is also returned by getSdkPlatform.
     */
    private static final String TAG = "lefuhuyudefault";
    /**
     * Set only in init and used for the results reported afterwards, so init must run before
     * login, pay or reportRoleInfo report anything.
     */
    private ChannelCallBackListener mChannelCallBackListener;
    private String APPID;
    private String LOGIN_KEY;
    private String PAY_KEY;
    /**
     * Becomes true only in the init success callback; until then, every lifecycle forward to
     * SDKAPI is skipped.
     */
    private boolean isInit;

    public ChannelImpl(Context context) {
        super(context);
    }

    @Override
    public void initChannel(String metaData) {
    }

    @Override
    public void init(final Activity context, HashMap<String, Object> options, ChannelCallBackListener channelCallBackListener) {
        mChannelCallBackListener = channelCallBackListener;
        // A failed read or a missing key reports init failure and returns before SDKAPI.init, so
        // isInit stays false.
        try {
            JSONObject jsonObject = FileUtils.readAssetAsJson(context, "channel_configs.json");
            APPID = jsonObject.getString("APPID");
            LOGIN_KEY = jsonObject.getString("LOGIN_KEY");
            PAY_KEY = jsonObject.getString("PAY_KEY");
        } catch (Exception e) {
            e.printStackTrace();
            mChannelCallBackListener.onInitResult(false, "");
            return;
        }

        // The three values are passed through as read; an empty string in the asset is not
        // rejected here.
        GameInfoSetting gameInfo = new GameInfoSetting(APPID, LOGIN_KEY, PAY_KEY);
        //SDK初始化
        SDKAPI.getInstance().init(context, gameInfo, accountCallBackLister, new InitCallBackLister() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "initSuccess");
                mChannelCallBackListener.onInitResult(true, "");
                isInit = true;
                // Replays onCreate for the init activity with a null Bundle, so SDKAPI.onCreate is
                // still reached after the earlier lifecycle forwards were skipped. isInit must be
                // set on the line above, otherwise onCreate would skip the forward.
                ChannelImpl.this.onCreate(context, null);
            }

            @Override
            public void onFailure(int code, String message) {
                Log.d(TAG, "initFailed");
                mChannelCallBackListener.onInitResult(false, "");
            }
        });
    }

    @Override
    public void login(Activity context, HashMap<String, Object> options, ChannelCallBackListener channelCallBackListener) {
        // 登录结果通过 accountCallBackLister 返回
        Log.d(TAG, "login: ");
        SDKAPI.getInstance().login(context);
    }


    @Override
    public void logout(Activity context, ChannelCallBackListener channelCallBackListener){
        // Only the request is made here; the logout itself is reported through
        // accountCallBackLister events 1003 or 1006.
        SDKAPI.getInstance().logout(context);
    }

    @Override
    public void pay(Activity context, String orderInfo, ChannelCallBackListener channelCallBackListener) {
        // orderInfo 是订单的 json 字符串，转换成 bean 后取参数传给支付接口
        Log.d(TAG, "pay:" + orderInfo);
        OrderJsonBean orderjsonBean = null;
        // A malformed order string makes Gson throw, and that is reported as a FAILED pay result
        // before any SDK call.
        try {
            orderjsonBean = new Gson().fromJson(orderInfo, OrderJsonBean.class);
        } catch (Exception e) {
            Log.d(TAG, e.getMessage());
            mChannelCallBackListener.onPayResult(new PayResult(PayResult.Type.FAILED));
            return;
        }

        // Order fields are copied one to one: charId becomes the role ID, amount becomes the
        // money, extra becomes the extension and orderId becomes the Gorder.
        PayParams payParams = new PayParams();
        payParams.setProductName(orderjsonBean.getProductName());                             //商品名
        payParams.setProductDesc(orderjsonBean.getProductDesc());                       //商品描述
        payParams.setProductId(orderjsonBean.getProductId());                           //商品id
        payParams.setMoney(orderjsonBean.getAmount());
        payParams.setRoleID(orderjsonBean.getCharId());                                        //角色id
        payParams.setRoleName(orderjsonBean.getRoleName());                               //角色名称
        payParams.setRoleLevel(orderjsonBean.getRoleLevel());                               //角色等级
        payParams.setServerID(orderjsonBean.getServerId());                                      //区服Id
        payParams.setServerName(orderjsonBean.getServerName());                                  //区服名称
        payParams.setNotifyUrl(orderjsonBean.getNotifyUrl());
        payParams.setExtension(orderjsonBean.getExtra());
        payParams.setGorder(orderjsonBean.getOrderId());

        // Success, failure and cancel each map to one PayResult type. onComplete only logs and
        // onOrderId does nothing, so neither produces a pay result.
        SDKAPI.getInstance().pay(context, payParams, new PurchaseCallBackListener() {
            @Override
            public void onSuccess() {
                mChannelCallBackListener.onPayResult(new PayResult(PayResult.Type.SUCCESS));
            }

            @Override
            public void onFailure(int code, String message) {
                mChannelCallBackListener.onPayResult(new PayResult(PayResult.Type.FAILED));
            }

            @Override
            public void onCancel() {
                mChannelCallBackListener.onPayResult(new PayResult(PayResult.Type.CANCEL));
            }                                                   //支付取消

            @Override
            public void onComplete() {
                Log.d(TAG, "支付完成，未正确回调");
            }


            @Override
            public void onOrderId(String orderId) {

            }
        });
    }

    @Override
    public void reportRoleInfo(Activity context, String roleInfo, ChannelCallBackListener channelCallBackListener) {
        // 上报角色信息
        RoleInfoJsonBean roleInfojsonBean = null;
        try {
            // Only a Gson parse failure is reported through onReportRoleInfo, and it carries the
            // exception message.
            roleInfojsonBean = new Gson().fromJson(roleInfo, RoleInfoJsonBean.class);
        } catch (Exception e) {
            Log.d(TAG, e.getMessage());
            mChannelCallBackListener.onReportRoleInfo(false, e.getMessage());
            return;
        }

        GameRoleParams gameRoleParams = new GameRoleParams();
        // The report ID string is parsed as a float and truncated to int, so "2", "2.0" and "2.9"
        // all become 2.
        gameRoleParams.setReportId((int)Float.parseFloat(roleInfojsonBean.getReportId()));
        gameRoleParams.setRoleId(roleInfojsonBean.getCharId());         //角色id
        gameRoleParams.setRoleName(roleInfojsonBean.getRoleName());             //角色名称
        gameRoleParams.setRoleLevel(roleInfojsonBean.getLevel());                         //角色等级
        gameRoleParams.setPower(roleInfojsonBean.getPower());                     //角色战力
        gameRoleParams.setServerId(roleInfojsonBean.getServerId());                         //服务器id
        gameRoleParams.setServerName(roleInfojsonBean.getServerName());                   //服务器名称


        SDKAPI.getInstance().submitRoleInfo(context, gameRoleParams);
    }

    @Override
    public boolean isNeedUploadRealNameInfo() {
        return false;
    }

    @Override
    public void exit(final Activity context, int keyCode, KeyEvent event, final ChannelCallBackListener channelCallBackListener) {
        // Only a confirmed exit acts; cancelling the dialog, or having no dialog, leaves the game
        // running.
        SDKAPI.getInstance().exit(context, new ExitCallBackLister() {
            @Override
            public void onExitDialogSuccess() {
                Log.d(TAG, "退出成功");
                // The SDK is torn down directly here, whatever isInit is, because System.exit(0)
                // ends the process and no later onDestroy forward will run.
                SDKAPI.getInstance().onDestroy(context);
                System.exit(0);
            }

            @Override
            public void onExitDialogCancel() {

            }

            @Override
            public void onNotExitDialog() {
            }
        });
    }

    //账号回调
    private AccountCallBackLister accountCallBackLister = new AccountCallBackLister() {
        @Override
        public void onAccountEventCallBack(AccountEventResultInfo accountEventResultInfo) {

            // The token and player ID are read for every event type before the switch, although
            // only the 1000 branch uses them.
            String token = accountEventResultInfo.getPlayerInfo().getToken();
            String uid = accountEventResultInfo.getPlayerInfo().getPlayerId();

            int eventType = accountEventResultInfo.getEventType();
            switch (eventType) {
                // Event 1000 is handled as login success. The token and uid are sent as a JSON
                // object string, together with a notice map whose type and value are passed on as
                // given.
                case 1000:
                    Log.d(TAG, "loginSuccess");
                    Map<String, String> messageMap = new HashMap<>();
                    messageMap.put("token", token);
                    messageMap.put("uid", uid);
                    Map<String, String> noticeMap = new HashMap<>();
                    noticeMap.put("type", "1");
                    noticeMap.put("value", "18");
                    mChannelCallBackListener.onLoginResult(new LoginResult(GsonUtils.toJson(messageMap), noticeMap));
                    break;
                // Events 1001 and 1002 both report a failed login, 1003 and 1006 both report
                // logout, and any other event code is ignored.
                case 1001:
                    Log.d(TAG, "loginFailed");
                    mChannelCallBackListener.onLoginResult(new LoginResult(LoginResult.Type.FAILED));
                    break;
                case 1002:
                    mChannelCallBackListener.onLoginResult(new LoginResult(LoginResult.Type.FAILED));
                    break;
                case 1003:
                    mChannelCallBackListener.onLogout();
                    break;
                case 1006:
                    mChannelCallBackListener.onLogout();
                    break;
            }
        }
    };


    @Override
    public String getSdkPlatform(Context context) {
        // 向后台上传的平台标记
        return "lefuhuyudefault";
    }

    // Activity通用方法

    @Override
    public void onCreate(Activity context, Bundle savedInstanceState) {
        // In this method and the lifecycle methods that follow, the base class runs before the SDK
        // forward; onDestroy is the only exception.
        super.onCreate(context, savedInstanceState);
        if (isInit) {
            SDKAPI.getInstance().onCreate(context, savedInstanceState);
        }
    }

    @Override
    public void onStart(Activity context) {
        super.onStart(context);
        Log.d(TAG, "onStart: ");
        if (isInit) {
            SDKAPI.getInstance().onStart(context);
        }
    }

    @Override
    public void onResume(Activity context) {
        super.onResume(context);
        Log.d(TAG, "onResume: ");
        if (isInit) {
            SDKAPI.getInstance().onResume(context);
        }
    }


    @Override
    public void onPause(Activity context) {
        super.onPause(context);
        Log.d(TAG, "onPause: ");
        if (isInit) {
            SDKAPI.getInstance().onPause(context);
        }
    }

    @Override
    public void onStop(Activity context) {
        super.onStop(context);
        Log.d(TAG, "onStop: ");
        if (isInit) {
            SDKAPI.getInstance().onStop(context);
        }
    }

    @Override
    public void onRestart(Activity context) {
        super.onRestart(context);
        Log.d(TAG, "onRestart: ");
        if (isInit) {
            SDKAPI.getInstance().onRestart(context);
        }
    }

    @Override
    public void onDestroy(Activity context) {
        // Here the SDK is torn down before the base class, the reverse of the other lifecycle
        // methods.
        if (isInit) {
            SDKAPI.getInstance().onDestroy(context);
        }
        super.onDestroy(context);
        Log.d(TAG, "onDestroy: ");
    }

    @Override
    public void onActivityResult(Activity context, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(context, requestCode, resultCode, data);
        if (isInit) {
            SDKAPI.getInstance().onActivityResult(context, requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(final Activity context, int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(context, requestCode, permissions, grantResults);
        if (isInit) {
            // Permission results are forwarded only after a successful init; results that arrive
            // earlier reach only the base class.
            SDKAPI.getInstance().onRequestPermissionsResult(context, requestCode, permissions, grantResults);
        }
    }
}
