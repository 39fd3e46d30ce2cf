/*
 * Turns each callback into one string in results, in arrival order, so tests can compare the whole
 * sequence against one list.
 */
package com.torsatro.gamesdk.channel;

import com.torsatro.qcfx.common.channel.ChannelCallBackListener;
import com.torsatro.qcfx.common.result.LoginResult;
import com.torsatro.qcfx.common.result.PayResult;

import java.util.ArrayList;
import java.util.List;

/** The aggregator's part: writes down each result that reaches its listener. */
public class RecordingListener implements ChannelCallBackListener {

    public final List<String> results = new ArrayList<>();

    @Override
    public void onInitResult(boolean success, String message) { results.add("init " + success); }

    @Override
    public void onLoginResult(LoginResult result) {
        // Type, message and notice map joined by spaces; a missing message or map prints as null.
        results.add("login " + result.getType() + " " + result.getMessage() + " " + result.getNoticeMap());
    }

    @Override
    public void onLogout() { results.add("logout"); }

    @Override
    public void onPayResult(PayResult result) { results.add("pay " + result.getType()); }

    /**
     * Only success is kept, not the message.
     */
    @Override
    public void onReportRoleInfo(boolean success, String message) { results.add("role " + success); }
}
