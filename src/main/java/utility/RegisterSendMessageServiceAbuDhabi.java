/*
 * Sends one SMS to a given number when the device clock reaches a set time of day. onStartCommand
 * reads time, message and phone from the intent extras and starts a background thread that polls
 * every 3 seconds. On each poll, setReminderNoti compares the formatted current time with the
 * target; on a match it sets the stop flag, sends the text and stops the service. The shared
 * canStopServiceRunning flag ends the loop and decides whether onDestroy and onTaskRemoved
 * broadcast a restartMessageService intent carrying the same extras, so the schedule can be picked
 * up again.
 */
package utility;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.telephony.SmsManager;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RegisterSendMessageServiceAbuDhabi extends Service {
    Thread t;
    String newTime = null, phone;
    Date d = null;
    BroadcastReceiver myreciReceiver = null;
    /**
     * Volatile because the polling thread reads it while lifecycle callbacks set it; once it is
     * true, no further send or restart broadcast happens.
     */
    volatile boolean canStopServiceRunning = false;
    Context applicationContext;
    String time, messageToSend;

    public RegisterSendMessageServiceAbuDhabi() {
    }
    public RegisterSendMessageServiceAbuDhabi(Context applicationContext, String time,String messageToSend) {
        this.applicationContext = applicationContext;
        this.time = time;
        this.messageToSend=messageToSend;
    }


    @Override
    public boolean stopService(Intent name) {
        return super.stopService(name);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        try {
            Bundle b = intent.getExtras();
            if (b != null) {
                time = b.getString("time");
                this.messageToSend = b.getString("messageToSend");
                this.phone = b.getString("phone");
                if (time.equalsIgnoreCase("0"))
                    stopSelf();

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // A missing time or a time of "0" means there is nothing to schedule, and the flag is set
        // first so onDestroy skips the restart broadcast.
        if (time == null || time.equalsIgnoreCase("0")) {
            canStopServiceRunning = true;
            stopSelf();
        } else {
            call();
        }
        // START_STICKY asks the system to recreate the service if its process is killed.
        return START_STICKY;
    }

    // Checks the clock every 3 seconds until the message has been sent
    private void call() {

        t = new Thread(new Runnable() {
            public void run() {
                while (true) {
                    if (canStopServiceRunning)
                        break;
                    try {
                        Thread.sleep(3000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    setReminderNoti();
                }
            }
        });
        t.start();

    }

    private synchronized void setReminderNoti() {
        if (canStopServiceRunning)
            return;
        // The target time must be in exactly this unpadded form, for example "9:5 PM" for 21:05 in
        // an English locale. Because polling runs every 3 seconds, a matching minute is seen many
        // times, and the flag check above keeps the send to one.
        SimpleDateFormat sdf = new SimpleDateFormat("h:m a");
        String dateTime = sdf.format(new Date()).toString();
        String sendTime = time;

        if (dateTime.equalsIgnoreCase(sendTime)) {
            canStopServiceRunning = true;
            sendMessage();
            stopSelf();
        }
    }

    private void sendMessage() {
        SmsManager smsMgr = SmsManager.getDefault();
        smsMgr.sendTextMessage(phone, null, messageToSend, null, null);
    }

    @Override
    public void onDestroy() {
        // Only an unfinished schedule is handed on for restarting; after a send or a "0" time the
        // flag is already true.
        if (!canStopServiceRunning) {
            Intent broadcastIntent = new Intent("restartMessageService");
            broadcastIntent.setPackage(getPackageName());
            broadcastIntent.putExtra("time", time);
            broadcastIntent.putExtra("messageToSend", messageToSend);
            broadcastIntent.putExtra("phone", phone);
            broadcastIntent.putExtra("Type", "RegisterSendMessageServiceAbuDhabi");
            sendBroadcast(broadcastIntent);
        }
        canStopServiceRunning = true;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        if (!canStopServiceRunning) {
            Intent broadcastIntent = new Intent("restartMessageService");
            broadcastIntent.setPackage(getPackageName());
            broadcastIntent.putExtra("time", time);
            broadcastIntent.putExtra("messageToSend", messageToSend);
            broadcastIntent.putExtra("phone", phone);
            broadcastIntent.putExtra("Type", "RegisterSendMessageServiceAbuDhabi");
            sendBroadcast(broadcastIntent);
        }
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }
}
