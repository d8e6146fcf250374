package net.selbeto.tpsapplication1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

/**
 * Broadcast receiver for news broadcasts; reads the news title and count
 * from the extras.
 */
public class NewsReceiver extends BroadcastReceiver {

  /**
   * Only the "com.almeror.newsBroadcast" action is handled; the count and title are read and then
   * not used.
   */
  @Override
  public void onReceive(Context context, Intent intent) {
    BaseBundle extras = intent.getExtras();
    String action = intent.getAction();
    // An intent with no action makes equals throw here, and one with no extras makes the reads
    // below throw.
    if (action.equals("com.almeror.newsBroadcast")) {
      int newsCount = extras.getInt("newsCount");
      String newsTitle = extras.getString("newsTitle");
    }
  }
}
