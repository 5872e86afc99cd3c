/*
 * Checks that starting and closing AppActivity initializes the SDK, records the channel type and
 * forwards each lifecycle event in order.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;

import com.bamboowindxiaomi.Extend;

import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void startInitsTheSdkAndForwardsTheLifecycle() throws InterruptedException {
        // Starts in earlier tests leave one-second timers that also set "1": let them run out.
        Thread.sleep(1100);
        // Both shared values are reset first, so the asserts below can only pass through this
        // start.
        AppActivity.hasInit_str = "0";
        FJConstants.PLAT_CODE = "";
        Robolectric.buildActivity(AppActivity.class).setup().pause().stop().destroy();
        // With sdk.channelType unset the channel type is 0, so PLAT_CODE is expected to be "0".
        assertEquals(String.valueOf(Extend.getInstance().getChannelType()), FJConstants.PLAT_CODE);
        // Polls at most 50 times 100 ms, five seconds in all, for the timed init result.
        for (int i = 0; i < 50 && !"1".equals(AppActivity.hasInit_str); i++) {
            Thread.sleep(100);
        }
        assertEquals("1", AppActivity.hasInit_str);
        // No restart step is driven, so onRestart is not expected in the log.
        assertEquals("onCreate onStart onResume onPause onStop onDestroy", ShadowLog.getLogsForTag("Sdk").stream()
                .map(log -> log.msg).collect(Collectors.joining(" ")));
    }
}
