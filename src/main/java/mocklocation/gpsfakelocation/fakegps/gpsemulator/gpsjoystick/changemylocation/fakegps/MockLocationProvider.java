/*
 * Feeds a chosen coordinate to the system's GPS test provider from a started service and keeps a
 * notification up meanwhile. A start command stores the intent's coordinates in the static
 * latitude and longitude, then sets up a Handler and a LocationUpdateRunnable that calls addmockmo
 * again and again while the static start flag is true. addmockmo registers the test provider if
 * needed and pushes a new Location. A command with action "StopService" runs stopservice instead,
 * which clears the stored "mock" flag, ends the loop and removes the test provider.
 */
package mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation.fakegps;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation.R;

public class MockLocationProvider extends Service  {

    public  LocationUpdateRunnable updateRunnable;
    /**
     * Stores the coordinates, makes sure a GPS test provider exists, then builds a new Location
     * and hands it to that provider. If the first setTestProviderLocation throws, the provider is
     * added, enabled and fed once more. An exception from that retry leaves this method;
     * LocationUpdateRunnable swallows it and still schedules the next tick.
     */
    @SuppressLint("WrongConstant")
    public void addmockmo(double latitude, double longitude) {

        //Mock Enabled
        this.latitude=latitude;
        this.longitude=longitude;
        // A null provider means the location manager knows no GPS provider, so a test provider of
        // that name is registered with low power and fine accuracy and switched on.
        LocationProvider locProvider = locationManager.getProvider(LocationManager.GPS_PROVIDER);
        if (locProvider == null) {
            try {

                locationManager.addTestProvider(LocationManager.GPS_PROVIDER, false, false, false, false, false, false, false, Criteria.POWER_LOW, Criteria.ACCURACY_FINE);
                locationManager.setTestProviderEnabled(LocationManager.GPS_PROVIDER, true);
            }
            catch (Exception e) {
                Log.w("TAGADD", "Exception" + e.getMessage());

                e.printStackTrace();
            }
        }


        Log.w("TAG", "locationManager" + locationManager);
        lastLocation = new Location(LocationManager.GPS_PROVIDER);
        Log.w("TAG", "mockLocation" + lastLocation);


        lastLocation.setAltitude(0);
        // Time, elapsed realtime and accuracy are all set because setTestProviderLocation rejects
        // a Location that is not complete; the fixed 1 m accuracy, altitude 0 and speed 0.3876 m/s
        // match what pushLocation sets.
        lastLocation.setTime(System.currentTimeMillis());
        lastLocation.setAccuracy(1.0f);
        lastLocation.setLatitude(latitude);
        lastLocation.setLongitude(longitude);
        lastLocation.setSpeed(0.3876f);
        lastLocation.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());

        try {

            locationManager.setTestProviderLocation(LocationManager.GPS_PROVIDER, lastLocation);

            Log.w("TAG", "locationManager" + locationManager);

        } catch (Exception e) {
            // Registers and enables the provider again and retries once; this path runs even when
            // the provider already existed, and if addTestProvider throws here the method ends.
            locationManager.addTestProvider(LocationManager.GPS_PROVIDER, false, false, false, false, false, false, false, Criteria.POWER_LOW, Criteria.ACCURACY_FINE);
            locationManager.setTestProviderEnabled(LocationManager.GPS_PROVIDER, true);
            locationManager.setTestProviderLocation(LocationManager.GPS_PROVIDER, lastLocation);

            Log.w("TAG", "Exception set" + e.getMessage());

            Toast.makeText(this, "Exception" + e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }



    }

    /**
     * Static, so the coordinate outlives this instance: onStartCommand and addmockmo write it and
     * every tick of LocationUpdateRunnable reads it.
     */
    public static double latitude;
    public static  double longitude;


    public static void createNotif(Context context) {
    }



    // Not supported; always throws.
    public boolean isProviderEnabled() {
        throw null;
    }

    // Not supported; always throws.
    public void shutdown() {
        throw null;
    }

    /**
     * Both stay null until a start command other than "StopService" arrives, which is why
     * stopservice checks handler first.
     */
    public LocationManager locationManager;
    public Handler handler;
    /**
     * Static switch for the update loop: true from the start of onStartCommand, false after
     * stopservice; LocationUpdateRunnable reposts itself only while it is true.
     */
    public static boolean  start;
   /**
    * Mirrors the stored "mock" preference; after stopservice it is always false.
    */
   public static boolean isMock = false;




    public NotificationManager notificationManager;
    public NotificationCompat.Builder notificationBuilder;


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        start=true;
        // Initialize Notification

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creates "fakelocation_channel", the channel the notification builder below posts to;
            // on O and later a notification needs an existing channel to appear.
            NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

            NotificationChannel serviceChannel = new NotificationChannel("fakelocation_channel",
                    "Media playback",
                    NotificationManager.IMPORTANCE_LOW);
            serviceChannel.setDescription("Media playback controls");
            serviceChannel.setShowBadge(false);
            serviceChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationManager.createNotificationChannel(serviceChannel);

        }

        // Coordinates change only when the intent has extras, and a missing key then reads as 0,
        // so extras holding only "lat" set longitude to 0. Without extras the static values from
        // the last command stay.
        if (intent.getExtras()!=null)
        {   latitude = intent.getDoubleExtra("lat",0);
            longitude = intent.getDoubleExtra("long",0);
            System.out.println("latoFMockA==="+latitude);
            System.out.println("lonoFMockA==="+longitude);


        }

        // A "StopService" action ends the service before any manager, loop or notification is set
        // up.
        if (intent.getAction().equals("StopService")){

            stopservice();
            return START_NOT_STICKY;
        }

        // A new Handler and runnable on each start command; Handler() binds to the main looper, on
        // which onStartCommand runs.
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        handler = new Handler();
        updateRunnable = new LocationUpdateRunnable();
        // run() is called directly rather than posted, so the point is fed at once. It then
        // reschedules itself through handler every 100 ms.
        updateRunnable.run();


        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            String name = "MockLocation";
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel channel = new NotificationChannel(name, name, importance);
            notificationManager.createNotificationChannel(channel);


            notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), "fakelocation_channel");
            notificationBuilder.setSmallIcon(R.drawable.ic_launcher_background);
            // The Stop action sends a broadcast to ActionReceiver carrying the current
            // coordinates; request code 1 with FLAG_UPDATE_CURRENT keeps one PendingIntent whose
            // extras each later start replaces.
            Intent broadcastIntent = new Intent(getApplicationContext(), ActionReceiver.class);
            broadcastIntent.putExtra("action", "action1");
            broadcastIntent.putExtra("lat",latitude);
            System.out.println("latttt==="+latitude);
            broadcastIntent.putExtra("long",longitude);
            PendingIntent actionIntent = PendingIntent.getBroadcast(getApplicationContext(),
                    1, broadcastIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            notificationBuilder.addAction(R.drawable.ic_launcher_background, "Stop", actionIntent);

            String action = intent.getStringExtra("action");
            System.out.println("action==="+action);
        } else {
            notificationBuilder = new NotificationCompat.Builder(getApplicationContext());
            notificationBuilder.setSmallIcon(R.drawable.ic_launcher_background);
        }
        notificationBuilder.setContentTitle("Mock Location is On");
        notificationBuilder.setChannelId("fakelocation_channel");
        notificationBuilder.setContentText("Mock Location is On");
        notificationBuilder.setAutoCancel(false);
        if (notificationManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On O and later the service is promoted to foreground with id 16; older releases
                // only post a plain notification with id 2, which stopservice cancels.
                startForeground(16, notificationBuilder.build());
            } else {
                notificationManager.notify(2, notificationBuilder.build());
            }
        }


        // Restarted after the system kills it, the service gets this start command again, not a
        // null intent.
        return START_REDELIVER_INTENT;



    }




    public void preference(Boolean mock){
        SharedPreferences preferences = getSharedPreferences("mydata", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("mock", mock);
        Log.e("MARKER","put preference mock"+mock);
        editor.apply();

    }

    public Location lastLocation;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }



    /**
     * Any exception from a feed is dropped so one failure does not end the loop; setting start to
     * false ends it at the next tick.
     */
    public final class LocationUpdateRunnable implements Runnable {
        @Override
        public final void run() {
            if (start){
                try {
                    addmockmo(latitude,longitude);
                }catch (Exception e){}
                handler.postDelayed(this, 100L);
            }
        }
    }
    /**
     * Moves the existing lastLocation to the given point and feeds it once, without the provider
     * setup or retry of addmockmo, so addmockmo must have run first; a failure only shows a toast.
     */
    public void pushLocation(double latitude, double longitude) {
        lastLocation.setLatitude(latitude);
        lastLocation.setLongitude(longitude);
        lastLocation.setAltitude(0);
        lastLocation.setTime(System.currentTimeMillis());
        lastLocation.setAccuracy(1.0f);
        lastLocation.setSpeed(0.3876f);
        lastLocation.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        try {
            Toast.makeText(this, "start test", Toast.LENGTH_SHORT).show();
            locationManager.setTestProviderLocation(LocationManager.GPS_PROVIDER, lastLocation);

        } catch (Exception e) {
            Toast.makeText(this, "Exception " + e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    @SuppressLint("MissingPermission")
    public void stopservice() {

        SharedPreferences preferences = getSharedPreferences("mydata", Context.MODE_PRIVATE);
        if(preferences != null) {
            Log.e("TAG","puttin if null"+isMock);
            // Rewrites the key only if present; apply updates the in-memory values at once, so
            // isMock reads back false either way, as a missing key falls back to false.
            if (preferences.contains("mock")){
                preference(false);
            }
            isMock = preferences.getBoolean("mock", false);
            System.out.println("isMock==="+isMock);
        }

        sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        Toast.makeText(this, "Service Stopped", Toast.LENGTH_SHORT).show();

        // No start command has reached this instance: nothing is fed or shown to stop.
        if (handler == null) {
            stopSelf();
            return;
        }
        handler.removeCallbacksAndMessages(updateRunnable);

        stopForeground(true);
        locationManager.setTestProviderEnabled(LocationManager.GPS_PROVIDER ,false);
        locationManager.removeTestProvider(LocationManager.GPS_PROVIDER);
        // With start false the loop ends even if a tick is still queued, since run reposts only
        // while start is true.
        start=false;
        notificationManager.cancel(2);
        stopSelf();
    }

}
