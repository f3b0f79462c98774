/*
 * Broadcast receiver whose onReceive does nothing, so any broadcast delivered to it has no effect.
 */
package fragment.toolscalculator;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class LocalNotiServiceRestarterBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
