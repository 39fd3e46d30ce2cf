/*
 * Robolectric tests of KyzhSdk.init and its floating button. Author and channel are expected from
 * a Walle channel map inside the app's APK where one exists, else from manifest meta-data, and a
 * resumed activity should show the button only when a token is set. The fake APK is written byte
 * by byte in the layout WalleChannelReader parses.
 */
package com.tellerel.sdk2.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.tellerel.sdk2.SdkConfig;
import com.tellerel.sdk2.floatview.FloatView;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class KyzhSdkTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void initTakesWalleValuesElseManifestMetaData() throws Exception {
        assertChannelInfo(null, "manifest_author manifest_channel");
        assertChannelInfo("{author:walle_author,coid:walle_channel}", "walle_author walle_channel");
        // An empty coid in the Walle map is expected to fall back to the manifest channel, while
        // the author still comes from Walle.
        assertChannelInfo("{author:walle_author,coid:''}", "walle_author manifest_channel");
    }

    /** The APK: an empty ZIP behind an APK Signing Block with Walle's pair. */
    private void assertChannelInfo(String walle, String expected) throws Exception {
        // The null case runs first, before any case here has pointed sourceDir at a fake APK.
        if (walle != null) {
            byte[] value = walle.getBytes("UTF-8");
            // Counts everything after the leading size field: pair length 8, ID 4, the value,
            // trailing size 8 and magic 16; the 40-byte map of the second case gives 76.
            int blockSize = 8 + 4 + value.length + 8 + 16;
            // Adds the 8-byte leading size field and the 22-byte end of central directory, 106
            // bytes for that case.
            ByteBuffer apk = ByteBuffer.allocate(blockSize + 8 + 22).order(ByteOrder.LITTLE_ENDIAN);
            // The record ends with the central directory offset blockSize + 8, where the end
            // record itself starts since the directory is empty, and the last 2 bytes stay zero as
            // the comment length; for 76 the reader finds the end record at 84 and the magic at
            // 68.
            apk.putLong(blockSize).putLong(4 + value.length).putInt(0x71777777).put(value).putLong(blockSize)
                    .put("APK Sig Block 42".getBytes("US-ASCII")).putInt(0x06054b50).putLong(0).putInt(0)
                    .putInt(blockSize + 8);
            File file = File.createTempFile("walle", ".apk");
            file.deleteOnExit();
            Files.write(file.toPath(), apk.array());
            // Makes the reader open the fake file rather than the app's own APK.
            app.getApplicationInfo().sourceDir = file.getPath();
        }
        KyzhSdk.init(app);
        assertEquals(expected, SdkConfig.author + " " + SdkConfig.channel);
    }

    @Test
    public void resumedActivityShowsTheButtonOnlyWithTokenAndPauseTakesItOff() {
        KyzhSdk.init(app);
        // floatEnabled and token are set before the activity is built, because setup() carries it
        // through onResume, where the button is expected to appear.
        SdkConfig.floatEnabled = true;
        SdkConfig.token = "token";
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        // getInstance returns the cached view for the same activity, so this checks the one that
        // was added.
        assertTrue(FloatView.getInstance(controller.get()).isShown());
        controller.pause();
        assertFalse(FloatView.getInstance(controller.get()).isShown());
        controller.stop().destroy();
        // A destroyed activity is expected to be gone from KyzhSdk.finishActivitys.
        assertFalse(KyzhSdk.finishActivitys.contains(controller.get()));
        SdkConfig.token = null;
        // With no token a fresh activity's button is never attached, so isShown is false.
        assertFalse(FloatView.getInstance(Robolectric.buildActivity(Activity.class).setup().get()).isShown());
    }
}
