/*
 * Handles the "restartMessageService" broadcast that the message services send when they stop
 * before their SMS is out, and starts the matching service again. It copies time, messageToSend
 * and phone into a new Bundle. It then compares the Type extra, ignoring case, with six class
 * names and starts the matching service class with that Bundle. The restarted service's
 * onStartCommand reads the same extras and resumes waiting for the same time.
 */
package utility;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class RestartMessageService extends BroadcastReceiver {
    @Override

    public void onReceive(Context context, Intent intent) {
        // Only these three extras are forwarded; Type serves just to choose the class below.
        Bundle args = new Bundle();
        args.putString("messageToSend", intent.getStringExtra("messageToSend"));
        args.putString("time", intent.getStringExtra("time"));
        args.putString("phone", intent.getStringExtra("phone"));
        // Type is read again for each branch; a value that matches none of the six names starts
        // nothing.
        if (intent.getStringExtra("Type").equalsIgnoreCase("RegisterSendMessageServiceAbuDhabi")) {
            // This object is not the running service; it only supplies getClass() for the explicit
            // intent.
            RegisterSendMessageServiceAbuDhabi mm = new RegisterSendMessageServiceAbuDhabi(context,
                    intent.getStringExtra("time"), intent.getStringExtra("messageToSend"));
            // startService creates the service if needed and hands args to its onStartCommand.
            context.startService(new Intent(context,
                    mm.getClass()).putExtras(args));
        } else if (intent.getStringExtra("Type").equalsIgnoreCase("RegisterSendMessageServiceDubai")) {
            RegisterSendMessageServiceDubai mm = new RegisterSendMessageServiceDubai(context,
                    intent.getStringExtra("time"), intent.getStringExtra("messageToSend"));
            context.startService(new Intent(context,
                    mm.getClass()).putExtras(args));
        } else if (intent.getStringExtra("Type").equalsIgnoreCase("RegisterSendMessageServiceSharjah")) {
            RegisterSendMessageServiceSharjah mm = new RegisterSendMessageServiceSharjah(context,
                    intent.getStringExtra("time"), intent.getStringExtra("messageToSend"));
            context.startService(new Intent(context,
                    mm.getClass()).putExtras(args));
        }
        else if (intent.getStringExtra("Type").equalsIgnoreCase("SendMessageServiceAbuDhabi")) {
            SendMessageServiceAbuDhabi mm = new SendMessageServiceAbuDhabi(context,
                    intent.getStringExtra("time"), intent.getStringExtra("messageToSend"));
            context.startService(new Intent(context,
                    mm.getClass()).putExtras(args));
        } else if (intent.getStringExtra("Type").equalsIgnoreCase("SendMessageServiceDubai")) {
            SendMessageServiceDubai mm = new SendMessageServiceDubai(context,
                    intent.getStringExtra("time"), intent.getStringExtra("messageToSend"));
            context.startService(new Intent(context,
                    mm.getClass()).putExtras(args));
        } else if (intent.getStringExtra("Type").equalsIgnoreCase("SendMessageServiceSharjah")) {
            SendMessageServiceSharjah mm = new SendMessageServiceSharjah(context,
                    intent.getStringExtra("time"), intent.getStringExtra("messageToSend"));
            context.startService(new Intent(context,
                    mm.getClass()).putExtras(args));
        }
    }
}
