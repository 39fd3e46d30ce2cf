package com.torsatro.qcfx.common.channel;

import com.torsatro.qcfx.common.result.LoginResult;
import com.torsatro.qcfx.common.result.PayResult;

/** Stand-in for the aggregator framework's listener. */
public interface ChannelCallBackListener {

    void onInitResult(boolean success, String message);

    void onLoginResult(LoginResult result);

    void onLogout();

    void onPayResult(PayResult result);

    void onReportRoleInfo(boolean success, String message);
}
