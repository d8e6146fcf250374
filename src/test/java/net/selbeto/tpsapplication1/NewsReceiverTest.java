/*
 * Checks under Robolectric that an intent with the news action resolves to a NewsReceiver among
 * the application's registered receivers, so the receiver really is declared for that action.
 */
package net.selbeto.tpsapplication1;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class NewsReceiverTest {
  @Test
  public void newsBroadcastReachesTheReceiver() {
    Intent intent = new Intent("com.almeror.newsBroadcast");
    assertTrue(Shadows.shadowOf(RuntimeEnvironment.getApplication())
        .getReceiversForIntent(intent).stream().anyMatch(r -> r instanceof NewsReceiver));
  }
}
