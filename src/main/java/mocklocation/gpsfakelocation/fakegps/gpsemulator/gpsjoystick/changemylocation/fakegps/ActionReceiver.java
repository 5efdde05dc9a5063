/*
 * Receives broadcasts that name a step in an "action" extra. For "action1" it cancels every
 * notification this app has posted and sends MockLocationProvider a StopService intent carrying
 * the "lat" and "long" extras it received; "action2" does nothing. Whatever the action, it then
 * broadcasts ACTION_CLOSE_SYSTEM_DIALOGS so open system dialogs and the notification shade close.
 */
package mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation.fakegps;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ActionReceiver extends BroadcastReceiver {
    public Double latitude;
    public Double longitude;
    @Override
    public void onReceive(Context context, Intent intent)
    {
        String action = intent.getStringExtra("action");
        System.out.println("act==="+action);

        // The intent must carry an "action" extra: without one getStringExtra returns null and
        // this equals call throws.
        if(action.equals("action1")){
            performAction1(context, intent);
        }
        else if(action.equals("action2")){
            performAction2();
        }


        context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    public void performAction1(Context context , Intent intent) {
        // Missing extras default to 0.0, so the stop intent then carries 0.0, 0.0.
        latitude = intent.getDoubleExtra("lat", 0.0);
        longitude = intent.getDoubleExtra("long", 0.0);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();

        final Intent iStartStopService = new Intent(context, MockLocationProvider.class);
        iStartStopService.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        iStartStopService.putExtra("lat", latitude);
        iStartStopService.putExtra("long", longitude);
        iStartStopService.setAction("StopService");

        context.startService(iStartStopService.setAction("StopService"));
    }
    public void performAction2() {

    }
}
