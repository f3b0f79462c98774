/*
 * Runs as a started Android service that sends one SMS at a given clock time. onStartCommand reads
 * time, messageToSend and phone from the extras. A time other than null or "0" starts a thread
 * that compares the formatted current time with time every three seconds. On a match it sends once
 * and stops itself. Destroyed or removed before sending, it broadcasts "restartMessageService"
 * with the same data and the Type "SendMessageServiceSharjah" so that RestartMessageService can
 * start it again.
 */
package utility;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.telephony.SmsManager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SendMessageServiceSharjah extends Service {
    String newTime = null;
    Date d = null;
    BroadcastReceiver myreciReceiver = null;
    /**
     * Volatile stop flag shared by the polling thread and the lifecycle methods; it moves only
     * from false to true.
     */
    volatile boolean canStopServiceRunning = false;
    Thread t;

    Context applicationContext;
    /**
     * The target time string plus the SMS recipient and body; all three are resent on restart.
     */
    String time,messageToSend,phone;

    public SendMessageServiceSharjah() {
    }

    /**
     * Only fills fields; RestartMessageService builds one solely for its class.
     */
    public SendMessageServiceSharjah(Context applicationContext, String time,
                                     String messageToSend) {
        this.applicationContext = applicationContext;
        this.time = time;
        this.messageToSend =  messageToSend;
    }

    @Override

    public boolean stopService(Intent name) {
        return super.stopService(name);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try{
            // A null intent from a sticky restart throws, is caught, and leaves the fields as they
            // were.
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                time = bundle.getString("time");
                messageToSend = bundle.getString("messageToSend");
                phone = bundle.getString("phone");
            }
        }catch (Exception e){
            e.printStackTrace();

        }
        // Missing or "0" time: the flag is set before stopSelf to suppress the restart broadcast.
        if (time == null || time.equalsIgnoreCase("0")) {
            canStopServiceRunning = true;
            stopSelf();
        } else {
            // Every start with a time starts another thread on the same flag.
            call();
        }

        // Asks the system to recreate the service after its process is killed.
        return Service.START_STICKY;
    }

    /**
     * The check follows a three-second sleep, so it runs several times within the target minute.
     */
    private void call(){
        t = new Thread(new Runnable() {
            public void run() {
                while (!canStopServiceRunning) {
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

    /**
     * Synchronized with the flag checked first, so only one send happens even with several
     * threads.
     */
    private synchronized void setReminderNoti() {
        if (canStopServiceRunning) {
            return;
        }
        // For 9:05 PM this gives "9:5 PM"; time must match that unpadded form, case ignored.
        @SuppressLint("SimpleDateFormat") DateFormat df = new SimpleDateFormat("h:m a");
        String currentTime = df.format(new Date()).toString();
        if (currentTime.equalsIgnoreCase(time)) {
            // Raising the flag before stopSelf keeps onDestroy from requesting a restart.
            canStopServiceRunning = true;
            sendMessage();
            stopSelf();
        }
    }

    private void sendMessage(){
        // Sent without status intents, so failures are not reported.
        SmsManager.getDefault().sendTextMessage(phone, null, messageToSend, null, null);
    }

    @Override
    public void onDestroy() {
        // Only an unsent job asks to be restarted.
        if (!canStopServiceRunning) {
            Intent intent = new Intent("restartMessageService");
            intent.setPackage(getPackageName());
            intent.putExtra("time", time);
            intent.putExtra("messageToSend", messageToSend);
            intent.putExtra("phone",phone);
            intent.putExtra("Type", "SendMessageServiceSharjah");
            sendBroadcast(intent);
        }
        canStopServiceRunning = true;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Same restart request when the task is swiped away before sending.
        if (!canStopServiceRunning) {
            Intent restartServiceIntent = new Intent("restartMessageService");
            restartServiceIntent.setPackage(getPackageName());
            restartServiceIntent.putExtra("time", time);
            restartServiceIntent.putExtra("messageToSend", messageToSend);
            restartServiceIntent.putExtra("phone",phone);
            restartServiceIntent.putExtra("Type", "SendMessageServiceSharjah");
            sendBroadcast(restartServiceIntent);
        }
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public IBinder onBind(Intent arg0) {
        // Not bindable; started only.
        return null;
    }

}
