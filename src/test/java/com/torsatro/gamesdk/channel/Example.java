/*
 * Walks one session through the plug-in and the SDK and prints the results rather than asserting
 * them. The channel is initialized before any other call, the player signs in before login, and
 * the token and floatEnabled are set before the activity resumes so the button can appear.
 */
package com.torsatro.gamesdk.channel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import com.tellerel.gamesdk.api.SDKAPI;
import com.tellerel.gamesdk.bean.info.AccountEventResultInfo.PlayerInfo;
import com.tellerel.sdk2.SdkConfig;
import com.tellerel.sdk2.floatview.FloatView;
import com.tellerel.sdk2.init.KyzhSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Plays the hosts: the aggregator drives the plug-in, the game's Application starts the SDK. */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() {
        ActivityController<Activity> game = Robolectric.buildActivity(Activity.class).setup();
        ChannelImpl channel = new ChannelImpl(game.get());
        RecordingListener listener = new RecordingListener();
        channel.init(game.get(), null, listener);
        SDKAPI.getInstance().signedIn = new PlayerInfo("player-token", "10001"); // a player signs in
        channel.login(game.get(), null, listener);
        // purchase keeps whatever the singleton holds, UNPAID unless changed, so the stub reports
        // this payment as failed; fields missing from the order stay null.
        channel.pay(game.get(), "{productName:gems,amount:'6',charId:c1,orderId:o1}", listener);
        channel.reportRoleInfo(game.get(), "{reportId:'2',charId:c1,roleName:Hero,level:'9'}", listener);
        // Cancelling the exit dialog leaves the game running.
        channel.exit(game.get(), 0, null, listener);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Drains the main looper so the click's queued work runs before printing.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("plug-in results: " + listener.results);

        KyzhSdk.init(RuntimeEnvironment.getApplication());
        System.out.println("author: " + SdkConfig.author + ", channel: " + SdkConfig.channel);
        SdkConfig.token = "player-token"; // set by the SDK's sign-in and settings
        SdkConfig.floatEnabled = true;
        // pause().resume() runs onResume again now that the token is set.
        game.pause().resume();
        System.out.println("resumed, button shown: " + FloatView.getInstance(game.get()).isShown());
        game.pause();
        System.out.println("paused, button shown: " + FloatView.getInstance(game.get()).isShown());
    }
}
