/*
 * A started service that keeps checking the stored parking schedules and posts a local
 * notification when one is due. onCreate starts a Timer whose task posts setReminderNoti to the
 * main thread through mHandler every 1.5 seconds. setReminderNoti formats both the stored parking
 * time and "now plus five minutes" into one string shape and compares them. On a match it
 * schedules a one-minute delayed task that calls callNotification and then stopSelf. The flag
 * canStopServiceRunning is shared between the polling ticks and that delayed task, and onDestroy
 * cancels the Timer.
 */
package fragment.toolscalculator;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.belvabex.MainActivity;
import com.belvabex.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import model.pojoclass.ScheduleParkingPojo;

import util.GlobalClass;

public class LocalNoti_Service extends Service {

    Intent intent;
    double latitude,longitude;
    LocationManager locationManager;
    Location location;
    /**
     * Created together with the service object, so it is bound to the main looper; Timer-thread
     * work is handed to it so that the database and notification calls run on the main thread.
     */
    private Handler mHandler = new Handler();
    private Timer mTimer = null;
    /**
     * Action of the broadcast intent built in onCreate and sent by fn_update.
     */
    public static String str_receiver = "servicetutorial.service.receiver";
    /**
     * Period in milliseconds between schedule checks; the first check runs 5 ms after onCreate.
     */
    long notify_interval = 1500;
    private ArrayList<ScheduleParkingPojo> datalist;
    boolean isGPSEnable = false;
    boolean isNetworkEnable = false;
    /**
     * Set true once a match is found, so the ticks during the next minute skip the loop instead of
     * scheduling another delayed task; it is cleared on the main thread just before the
     * notification is posted.
     */
    private boolean canStopServiceRunning = false;




    public LocalNoti_Service() {
    }

    /**
     * Returning null means clients cannot bind; the service only runs when started.
     */
    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        mTimer = new Timer();
        mTimer.schedule(new TimerTaskToGetLocation(), 5, notify_interval);
        intent = new Intent(str_receiver);
    }

    @Override
    public void onDestroy() {
        // Cancelling also drops a pending one-minute task, so a service destroyed early posts no
        // notification.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroy();
    }

    private void test(){
        Log.e("test","test");
    }


    private void setReminderNoti() {
        DataBaseHelper db=new DataBaseHelper(this);

        final Calendar c = Calendar.getInstance();
        // day, month, year, hour, minute and AM/PM are taken five minutes ahead of now
        c.add(Calendar.MINUTE, 5);
        String DateFormat =  new SimpleDateFormat("hh:mm:ss a", Locale.ENGLISH).format(c.getTime());
        // These are the last two characters of "hh:mm:ss a", for example "AM" or "PM", in the
        // English locale.
        String Am_Pm = DateFormat.substring(DateFormat.length() - 2, DateFormat.length());
        int mMonth = c.get(Calendar.MONTH);
        mMonth = mMonth + 1;
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        int mYear = c.get(Calendar.YEAR);
        int mHour = c.get(Calendar.HOUR_OF_DAY);
        int mMinute = c.get(Calendar.MINUTE);
        String month = "";
        if (mMonth < 10) {
            month = "0" + mMonth;
        } else {
            month = mMonth + "";
        }
        // The hour is 24-hour and the day and minute are not zero-padded: at 9:03 AM the target is
        // 9:08, so the time part reads "9:8 AM".
        String str_Date = mDay + "-" + month + "-" + mYear + " " + mHour+ ":" + mMinute + " " + Am_Pm;

        // The list is re-read from the database on every tick, so schedules added while the
        // service runs are picked up.
        datalist=db.getScheduleParking();

        GlobalClass.CallSavedPreferences("NotiTime", LocalNoti_Service.this);

        if(datalist!=null && datalist.size()>0 && !canStopServiceRunning)
        {
            try {
                for (int i = 0; i < datalist.size(); i++)
                {
                    // A stored value such as "9:12 AM" in the short pattern comes back padded as
                    // "09:12:00 AM", with 'T' between date and time; an unparseable value returns
                    // "" and can never match.
                    String parkingTime = ChatTimeChangemethodForParking(datalist.get(i).getParking_dateTime());
                    parkingTime = parkingTime.replace("T"," ");
                    // str_Date has no seconds, so the first pattern fails and the "h:mm" fallback
                    // parses it; parsing stops after the minutes, so AM/PM is dropped and must be
                    // appended again, and the seconds always come out as 00, which means only
                    // stored times with 00 seconds can match.
                    String notiTime = ChatTimeChangemethodForParking2(str_Date);
                    // Both strings now have the shape "dd-MM-yyyy hh:mm:ss a", so a match means
                    // the same minute.
                    notiTime = notiTime.replace("T"," ")+" "+Am_Pm;
                    Log.e("Noti Time    ",notiTime);
                    Log.e("Parking Time ",parkingTime);
                    // Because a tick runs every 1.5 seconds, one matching minute is seen many
                    // times; only the first pass gets here before the flag is set, though every
                    // item matching in that same pass schedules its own task.
                    if(notiTime.equalsIgnoreCase(parkingTime))
                    {
                        canStopServiceRunning = true;
                        final ScheduleParkingPojo item = datalist.get(i);
                        // The minute is waited out on the timer's thread; the notification is
                        // then posted to the main thread.
                        mTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            canStopServiceRunning = false;
                                            callNotification(item.getParking_smsText(),item.getParking_phone());
                                        } catch (Exception e)
                                        {
                                            e.printStackTrace();
                                        }
                                        // Stopping triggers onDestroy, which cancels the Timer and
                                        // ends the polling.
                                        stopSelf();
                                    }
                                });
                            }
                        }, 60000);
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    private void callNotification(String msg,String no) {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        // The message, phone number and type travel to MainActivity through saved preferences, not
        // as intent extras.
        GlobalClass.savePreferences("Notification", "true", this);
        GlobalClass.savePreferences("notiMsg", msg, this);
        GlobalClass.savePreferences("notiNum", no, this);
        GlobalClass.savePreferences("type", "Local", this);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // With request code 0 and no flags, each call yields the same PendingIntent for
        // MainActivity.
        PendingIntent pIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, 0);

        // build notification
        Bitmap largeBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Notification notif;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notif = new Notification.Builder(this)
                    .setContentIntent(pIntent)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setLargeIcon(largeBitmap)
                    .setContentTitle("Your parking is schedule please go to parking assistant and send message.")
                    .setContentText("")
                    .setChannelId("my_channel_012")
                    .setSound(alarmSound)
                    .setAutoCancel(true).build();
        } else {
            notif = new Notification.Builder(this)
                    .setContentIntent(pIntent)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setLargeIcon(largeBitmap)
                    .setContentTitle("Your parking is schedule please go to parking assistant and send message.")
                    .setContentText("")
                    .setSound(alarmSound)
                    .setAutoCancel(true).build();

        }
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(LocalNoti_Service.this.NOTIFICATION_SERVICE);
        // On Android O and later the channel named in the builder must exist before notify;
        // creating a channel that already exists with the same id is allowed, so doing it on every
        // call is harmless.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create a NotificationChannel
            NotificationChannel mChannel = new NotificationChannel("my_channel_012","Channel human readable titles", NotificationManager.IMPORTANCE_DEFAULT);
            mNotificationManager.createNotificationChannel(mChannel);
        }
        // The millisecond clock cast to int gives an id that changes between calls, so a new
        // notification does not replace an earlier one.
        mNotificationManager.notify((int) System.currentTimeMillis(), notif);

    }


    /**
     * Normalises a stored parking time to "dd-MM-yyyy'T'hh:mm:ss a", trying the full pattern first
     * and the short "h:mm a" pattern second.
     */
    public String ChatTimeChangemethodForParking(String ServerTime) {
        try {
            SimpleDateFormat inputFormat1 = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss a", Locale.ENGLISH);
            Date date = null;
            try {
                date = inputFormat1.parse(ServerTime);
            } catch (ParseException e) {
                e.printStackTrace();

                inputFormat1 = new SimpleDateFormat("dd-MM-yyyy h:mm a", Locale.ENGLISH);
                try {
                    date = inputFormat1.parse(ServerTime);
                } catch (ParseException e1) {
                    e1.printStackTrace();
                }

            }
            // If both parses failed, date is null and format throws; the outer catch then returns
            // "".
            String timeString = new SimpleDateFormat("dd-MM-yyyy'T'hh:mm:ss a", Locale.ENGLISH).format(date);

            return timeString;

        } catch (final Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    /**
     * Same normalisation as above but without AM/PM; it is used only for the computed reminder
     * time.
     */
    public String ChatTimeChangemethodForParking2(String ServerTime) {
        try {
            SimpleDateFormat inputFormat1 = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss", Locale.ENGLISH);
            Date date = null;
            try {
                date = inputFormat1.parse(ServerTime);
            } catch (ParseException e) {
                e.printStackTrace();

                inputFormat1 = new SimpleDateFormat("dd-MM-yyyy h:mm", Locale.ENGLISH);
                try {
                    date = inputFormat1.parse(ServerTime);
                } catch (ParseException e1) {
                    e1.printStackTrace();
                }

            }
            String timeString = new SimpleDateFormat("dd-MM-yyyy'T'hh:mm:ss", Locale.ENGLISH).format(date);

            return timeString;

        } catch (final Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Runs on the Timer's background thread; its only job is to hand each tick to the main thread.
     */
    private class TimerTaskToGetLocation extends TimerTask {
        @Override
        public void run() {

            // run on the main thread
            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    setReminderNoti();
                }
            });
        }



    }



    /**
     * Depends on onCreate having built intent; it sends the coordinates as strings under the keys
     * "latutide" and "longitude".
     */
    private void fn_update(Location location){

        intent.putExtra("latutide", location.getLatitude()+"");
        intent.putExtra("longitude",location.getLongitude()+"");
        sendBroadcast(intent);
    }
}
