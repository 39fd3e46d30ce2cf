/*
 * Robolectric tests that ChannelImpl maps the aggregator's calls onto the SDKAPI singleton and
 * reports back through a RecordingListener. Each case starts from a channel whose init already
 * succeeded, with the singleton's sign-in and purchase state reset and both records emptied. The
 * checks look at the translated parameters left on SDKAPI and the ordered strings the listener
 * wrote.
 */
package com.torsatro.gamesdk.channel;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.res.AssetManager;
import android.os.Looper;

import com.google.gson.Gson;
import com.tellerel.gamesdk.api.SDKAPI;
import com.tellerel.gamesdk.bean.info.AccountEventResultInfo.PlayerInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ChannelImplTest {

    /**
     * The same instance serves every test, so its state has to be reset in init().
     */
    private final SDKAPI api = SDKAPI.getInstance();
    private final RecordingListener listener = new RecordingListener();
    /**
     * JUnit builds a new test object per test, so each case gets a fresh activity and channel.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private ChannelImpl channel = new ChannelImpl(activity);

    @Before
    public void init() {
        api.signedIn = null;
        api.purchase = SDKAPI.Purchase.UNPAID;
        // Records are cleared only after this init, so its own result and calls stay out of every
        // case's expectations.
        channel.init(activity, null, listener);
        listener.results.clear();
        api.calls.clear();
    }

    @Test
    public void initReadsTheConfigOrFailsAndTellsTheChannelInfo() {
        // The first init reads the config from the activity's real assets and succeeds; the second
        // gets an empty AssetManager, so it is expected to fail.
        channel.init(activity, null, listener);
        channel.init(new Activity() {
            @Override
            public AssetManager getAssets() {
                return new AssetManager();
            }
        }, null, listener);
        assertEquals(asList("init true", "init false"), listener.results);
        assertEquals("lefuhuyudefault", channel.getSdkPlatform(activity));
        // This channel is expected not to ask for real-name details to be uploaded.
        assertEquals(false, channel.isNeedUploadRealNameInfo());
    }

    @Test
    public void loginGivesTheSignedInPlayerElseFailsAndLogoutIsPassedOn() {
        // With a player signed in the first login succeeds, giving uid and token as JSON along
        // with the notice map shown.
        api.signedIn = new PlayerInfo("tok", "42");
        channel.login(activity, null, listener);
        // The stub clears signedIn on logout, so the next login gets no player and fails with a
        // null message and notice map.
        channel.logout(activity, listener);
        channel.login(activity, null, listener);
        assertEquals(asList("login SUCCESS {\"uid\":\"42\",\"token\":\"tok\"} {type=1, value=18}", "logout",
                "login FAILED null null"), listener.results);
    }

    @Test
    public void payPassesEachFieldAndEachOutcome() {
        // amount and roleLevel are quoted so they stay strings in the bean.
        String order = "{productName:n,productDesc:d,productId:p,amount:'6',charId:c,roleName:r,roleLevel:'9',"
                + "serverId:s,serverName:sn,notifyUrl:u,extra:e,orderId:o}";
        channel.pay(activity, order, listener);
        // The first pay runs with purchase still UNPAID from init(), so besides these parameters
        // it yields "pay FAILED".
        assertEquals("{\"productName\":\"n\",\"productDesc\":\"d\",\"productId\":\"p\",\"money\":\"6\",\"roleID\":\"c\","
                + "\"roleName\":\"r\",\"roleLevel\":\"9\",\"serverID\":\"s\",\"serverName\":\"sn\",\"notifyUrl\":\"u\","
                + "\"extension\":\"e\",\"gorder\":\"o\"}", new Gson().toJson(api.payParams));
        api.purchase = SDKAPI.Purchase.PAID;
        channel.pay(activity, order, listener);
        api.purchase = SDKAPI.Purchase.CANCELLED;
        channel.pay(activity, order, listener);
        // Malformed JSON is expected to report FAILED rather than throw.
        channel.pay(activity, "{", listener);
        // One result per pay, in order: unpaid, paid, cancelled, then bad JSON.
        assertEquals(asList("pay FAILED", "pay SUCCESS", "pay CANCEL", "pay FAILED"), listener.results);
    }

    @Test
    public void reportRoleInfoSubmitsTheRoleOrReportsBadJson() {
        // A successful submit calls nothing back: the listener ends up holding only the bad-JSON
        // result.
        channel.reportRoleInfo(activity, "{reportId:'2.7',charId:c,roleName:r,level:'9',power:'1',serverId:s,"
                + "serverName:sn}", listener);
        // reportId "2.7" arrives as the whole number 2.
        assertEquals("{\"reportId\":2,\"roleId\":\"c\",\"roleName\":\"r\",\"roleLevel\":\"9\",\"power\":\"1\","
                + "\"serverId\":\"s\",\"serverName\":\"sn\"}", new Gson().toJson(api.roleParams));
        channel.reportRoleInfo(activity, "[", listener);
        assertEquals(asList("role false"), listener.results);
    }

    @Test
    public void exitDialogCancelledDoesNothing() {
        // Pressing Cancel in the exit dialog must reach neither the SDK nor the listener.
        channel.exit(activity, 0, null, listener);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Runs work the click queued on the main looper, so anything it posts is recorded before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(asList(), api.calls);
        assertEquals(asList(), listener.results);
    }

    @Test
    public void lifecycleReachesTheSdkOnlyAfterInitAndInitReplaysOnCreate() {
        // A channel that has not been initialized yet.
        channel = new ChannelImpl(activity);
        lifecycle();
        assertEquals(asList(), api.calls);
        channel.init(activity, null, listener);
        lifecycle();
        // init replays onCreate once, then every hook passes through in the order called.
        assertEquals(asList("onCreate", "onCreate", "onStart", "onResume", "onPause", "onStop", "onRestart",
                "onDestroy", "onActivityResult", "onRequestPermissionsResult"), api.calls);
    }

    /**
     * Calls each forwarded hook once, in activity order.
     */
    private void lifecycle() {
        channel.onCreate(activity, null);
        channel.onStart(activity);
        channel.onResume(activity);
        channel.onPause(activity);
        channel.onStop(activity);
        channel.onRestart(activity);
        channel.onDestroy(activity);
        channel.onActivityResult(activity, 1, 0, null);
        channel.onRequestPermissionsResult(activity, 1, null, null);
    }
}
