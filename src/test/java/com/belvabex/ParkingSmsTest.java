/*
 * Drives the parking assist screen end to end under Robolectric: it signs in a user with a car,
 * fills the form through the SelectEmirate picker and text fields, then either sends now or
 * schedules. Sending now is checked through the ACTION_SEND activity intent and the row that
 * DataBaseHelper returns. Scheduling is checked through the service start intents, which the tests
 * build and run themselves so the polling services send through the shadow SmsManager or post a
 * notification. The steps share the app database, saved preferences, the shadow application's
 * queue of started services and the shadow SmsManager's last message, so helpers drain or clear
 * these before asserting.
 */
package com.belvabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.telephony.SmsManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.function.BooleanSupplier;

import backend.Store;
import fragment.activity.SelectEmirate;
import fragment.toolscalculator.AssistFragment;
import fragment.toolscalculator.CarToolsFragment;
import fragment.toolscalculator.DataBaseHelper;
import fragment.toolscalculator.LocalNoti_Service;
import fragment.toolscalculator.ScheduledParkingFragment;
import model.pojoclass.ScheduleParkingPojo;
import util.GlobalClass;
import utility.RegisterSendMessageServiceSharjah;
import utility.SendMessageServiceDubai;

/** Parking by SMS (car tools → assist): park now, schedule, the scheduled log and the reminder. */
public class ParkingSmsTest extends AppTestBase {

    /**
     * Car detail entry for a car from another emirate; pick matches titles exactly, so this text
     * must equal the list row's title.
     */
    private static final String REGISTERED = "Registered (for cars from another emirate)";

    /** Signs in with a registered car, opens home's car tools and its parking assist. */
    private MainActivity openAssist() {
        Store.User u = user("driver@example.com", "501234567", "secret1");
        car(u, "D 11111");
        MainActivity main = signIn(u.email, u.password);
        // Clears the shadow's last sent message so a later assertNull or await on it only sees
        // what this test sends after opening the form.
        sms().clearLastSentTextMessageParams();
        home(main, R.id.home_screen_cartool);
        assist(main);
        return main;
    }

    /** From car tools to the assist form. */
    private static View assist(MainActivity main) {
        // Waits for the view as well as the fragment type, because clicking inside a view that is
        // still null would fail.
        waitFor("car tools", () -> currentFragment(main) instanceof CarToolsFragment && currentFragment(main).getView() != null);
        click(currentFragment(main).getView(), R.id.tools_assist);
        return form(main);
    }

    /**
     * Every helper calls this again rather than holding on to a view, so each step acts on the
     * assist fragment that is current at that moment.
     */
    private static View form(MainActivity main) {
        waitFor("the assist form", () -> currentFragment(main) instanceof AssistFragment && currentFragment(main).getView() != null);
        return currentFragment(main).getView();
    }

    /** Taps a picker field and the entry of SelectEmirate's list with the given text. */
    private static void pick(MainActivity main, int field, String entry) {
        click(form(main), field);
        SelectEmirate picker = follow(main, SelectEmirate.class);
        RecyclerView list = picker.findViewById(R.id.car_list_recyler);
        // Walks the adapter in order and clicks the first row whose title equals entry exactly;
        // the picker finishing afterwards shows the choice was taken, and a list with no match
        // falls through to the AssertionError.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = item(list, i);
            if (text(row, R.id.title_name).equals(entry)) {
                row.findViewById(R.id.card_view).performClick();
                idle();
                assertTrue(picker.isFinishing());
                return;
            }
        }
        throw new AssertionError("no entry " + entry);
    }

    private static void startNow(MainActivity main) {
        click(form(main), R.id.sedule_time);
        // The time field opens a choice dialog whose positive button is Start Now, as the
        // assertion after it confirms through the field's text.
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        choice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Start Now", text(form(main), R.id.sedule_time));
    }

    /** "Specific Time" and the time picker set to the given time; returns the text the form shows. */
    private static String specificTime(MainActivity main, Calendar at) {
        click(form(main), R.id.sedule_time);
        // The negative button of the same choice dialog is Specific Time; the time picker it opens
        // is then fetched as the newest dialog.
        press(DialogInterface.BUTTON_NEGATIVE);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Only hour of day and minute go to the picker, so the date and seconds held in at never
        // reach the form.
        picker.updateTime(at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Expected text in the default locale's "h:mm a", e.g. 14:05 shows as "2:05 PM"; it is
        // returned so callers can compare the dialog text and the stored row against it.
        String shown = new SimpleDateFormat("h:mm a").format(at.getTime());
        assertEquals(shown, text(form(main), R.id.sedule_time));
        // The schedule button only matters after a specific time is chosen; the scheduling tests
        // click it.
        assertEquals(View.VISIBLE, form(main).findViewById(R.id.schedule_massage).getVisibility());
        return shown;
    }

    /** A Dubai form for plate code A 12345, zone 321A, two hours. */
    private static void dubaiForm(MainActivity main) {
        // With these values the tests expect the SMS text "A12345 321A 2": plate code and number
        // joined, then zone, then hours.
        pick(main, R.id.select_emirate, "Dubai");
        pick(main, R.id.car_detail, "Code A");
        type(form(main), R.id.plate_no, "12345");
        type(form(main), R.id.zone, "321A");
        type(form(main), R.id.number_of_hour, "2");
    }

    /**
     * Sharjah with a plate from Dubai, plate 54321 and one hour; the tests expect the text "DXB
     * 54321", which has no hours in it.
     */
    private static void sharjahForm(MainActivity main) {
        pick(main, R.id.select_emirate, "Sharjah");
        pick(main, R.id.car_detail, "Dubai");
        type(form(main), R.id.plate_no, "54321");
        type(form(main), R.id.number_of_hour, "1");
    }

    /** The current time plus the given minutes, in a minute that has at least twenty seconds left. */
    private static Calendar inMinutes(int minutes) throws InterruptedException {
        // At 40 seconds or later it sleeps to one second past the next minute, e.g. at 12:03:45 it
        // sleeps 16 s and reads 12:04:01, so the chosen minute stays current while the form saves
        // and a service compares it with the clock.
        Calendar now = Calendar.getInstance();
        if (now.get(Calendar.SECOND) >= 40) {
            Thread.sleep((61 - now.get(Calendar.SECOND)) * 1000L);
            now = Calendar.getInstance();
        }
        now.add(Calendar.MINUTE, minutes);
        return now;
    }

    /** The stored rows, newest first (as the log lists them). */
    private List<ScheduleParkingPojo> rows() {
        // A fresh helper on the application context each call, so the list reflects whatever the
        // app has written by then.
        return new DataBaseHelper(app).getScheduleParking();
    }

    /** The services the app started since the last call. */
    private List<Intent> startedServices() {
        // Drains the shadow application's queue of started services; what is returned is consumed,
        // so the next call only sees newer starts.
        List<Intent> started = new ArrayList<>();
        Intent service;
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            started.add(service);
        }
        return started;
    }

    private Intent startedService(Class<?> type) {
        // The whole queue is drained and only the first intent for the class is returned, so call
        // this right after the action whose start is expected.
        for (Intent i : startedServices()) {
            if (i.getComponent().getClassName().equals(type.getName())) {
                return i;
            }
        }
        throw new AssertionError(type.getSimpleName() + " was not started");
    }

    /** Runs the main looper and waits in real time (the services poll the wall clock). */
    private static void await(String what, long millis, BooleanSupplier condition) throws InterruptedException {
        // Sleeps in real time between checks, so service threads and the wall clock move on, and
        // runs the main looper each round so posted work is delivered; fails once millis have
        // passed.
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static ShadowSmsManager sms() {
        // Messages the services send through SmsManager are recorded by this shadow, which the
        // tests read and clear.
        return shadowOf(SmsManager.getDefault());
    }

    private static ScheduledParkingFragment log(MainActivity main) {
        // The view_parking button on the assist form opens the scheduled parking log.
        click(form(main), R.id.view_parking);
        waitFor("the log", () -> currentFragment(main) instanceof ScheduledParkingFragment);
        return (ScheduledParkingFragment) currentFragment(main);
    }

    private static View logRow(ScheduledParkingFragment log, int position) {
        // Position 0 is the newest row, the same row as rows().get(0).
        return item(log.getView().findViewById(R.id.schedule_parking_list_recyler), position);
    }

    @Test
    public void parkNowOpensTheSmsAppWithTheZoneMessage() {
        MainActivity main = openAssist();
        dubaiForm(main);
        startNow(main);
        click(form(main), R.id.send_massage);
        assertEquals("", dialogText()); // no "scheduled for" notice when sent now

        // Sending now does not go through SmsManager; it starts an ACTION_SEND activity carrying
        // the address and text extras.
        Intent sms = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sms.getAction());
        assertEquals("7275", sms.getStringExtra("address"));
        assertEquals("A12345 321A 2", sms.getStringExtra(Intent.EXTRA_TEXT));
        // Sending now still stores exactly one row, typed "SenderDubai".
        List<ScheduleParkingPojo> rows = rows();
        assertEquals(1, rows.size());
        assertEquals("Dubai", rows.get(0).getParking_emirate());
        assertEquals("A12345 321A 2", rows.get(0).getParking_smsText());
        assertEquals("SenderDubai", rows.get(0).getParking_type());
        // After sending, the app returns to car tools.
        waitFor("car tools again", () -> currentFragment(main) instanceof CarToolsFragment);
    }

    @Test
    public void scheduleStoresTheRowAndTheServiceSendsAtThatTime() throws Exception {
        MainActivity main = openAssist();
        dubaiForm(main);
        // The current minute, so the service started below finds its time within the ten-second
        // await.
        Calendar at = inMinutes(0);
        String shown = specificTime(main, at);
        click(form(main), R.id.schedule_massage);

        assertEquals("Parking SMS scheduled for " + shown + ". You will be notified 5 minutes before the scheduled time.", dialogText());
        List<ScheduleParkingPojo> rows = rows();
        assertEquals(1, rows.size());
        assertEquals("A12345 321A 2", rows.get(0).getParking_smsText());
        // The dateTime column is the "dd-MM-yyyy" date followed by the time the form showed.
        assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(at.getTime()) + " " + shown, rows.get(0).getParking_dateTime());

        Intent start = startedService(SendMessageServiceDubai.class);
        // The service gets the time as "h:m a" with the minute unpadded, unlike the form's "h:mm
        // a": 2:05 PM is passed as "2:5 PM".
        assertEquals(new SimpleDateFormat("h:m a").format(at.getTime()), start.getStringExtra("time"));
        assertEquals("A12345 321A 2", start.getStringExtra("messageToSend"));
        assertEquals("7275", start.getStringExtra("phone"));
        // Nothing is sent yet: the service intent was only queued and nothing runs it until it is
        // built below.
        assertNull(sms().getLastSentTextMessageParams());

        // The captured intent is delivered to a service built here, since queued starts are only
        // recorded, not run.
        ServiceController<SendMessageServiceDubai> service = Robolectric.buildService(SendMessageServiceDubai.class, start).create().startCommand(0, 1);
        await("the SMS", 10000, () -> sms().getLastSentTextMessageParams() != null);
        assertEquals("7275", sms().getLastSentTextMessageParams().getDestinationAddress());
        assertEquals("A12345 321A 2", sms().getLastSentTextMessageParams().getText());
        // Once the SMS has gone, the service stops itself.
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    // An earlier time, then Start Now or a later time: the row is dated by the last choice, not
    // the next day.
    @Test
    public void aChoiceAfterAnEarlierTimeDatesTheRowAfresh() throws Exception {
        MainActivity main = openAssist();
        // Today's 00:00 is earlier than now at almost any moment, the case in which a later choice
        // could be dated the next day.
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        SimpleDateFormat day = new SimpleDateFormat("dd-MM-yyyy");
        String today = day.format(midnight.getTime());
        dubaiForm(main);
        specificTime(main, midnight);
        startNow(main);
        click(form(main), R.id.schedule_massage);
        // After 00:00 and then Start Now, the row still carries today's date.
        assertTrue(rows().get(0).getParking_dateTime().startsWith(today));

        assist(main);
        dubaiForm(main);
        specificTime(main, midnight);
        // The expected date is taken from at itself, so after 23:30 it is tomorrow's date, which
        // is correct for that time.
        Calendar at = inMinutes(30);
        String shown = specificTime(main, at);
        click(form(main), R.id.schedule_massage);
        assertEquals(day.format(at.getTime()) + " " + shown, rows().get(0).getParking_dateTime());
    }

    // Sent now on a device whose AM/PM markers are not English, the row keeps a time the log reads.
    @Test
    public void parkNowStampsTheRowInEnglishAmPm() {
        MainActivity main = openAssist();
        dubaiForm(main);
        startNow(main);
        // The click runs while the device locale is Arabic, whose AM/PM markers differ from
        // English.
        onADeviceIn(new Locale("ar"), () -> click(form(main), R.id.send_massage));
        // The test treats a non-empty result from the log's time method as the stored time being
        // readable.
        assertFalse(GlobalClass.ChatTimeChangemethodForParking(rows().get(0).getParking_dateTime()).isEmpty());
    }

    @Test
    public void logEditUpdatesTheRowAndDeleteStopsItsService() throws Exception {
        MainActivity main = openAssist();
        dubaiForm(main);
        // Thirty minutes ahead so no service sends during the test.
        String shown = specificTime(main, inMinutes(30));
        click(form(main), R.id.schedule_massage);
        // Drains the starts caused by scheduling, so the edit's start is the next one found.
        startedServices();

        assist(main);
        ScheduledParkingFragment log = log(main);
        View row = logRow(log, 0);
        assertEquals("Dubai", text(row, R.id.schedule_emirate));
        assertEquals("A12345 321A 2", text(row, R.id.schedule_sms));
        // The log prefixes the date, so only the end of the text is compared with the shown time.
        assertTrue(text(row, R.id.schedule_datetime).endsWith(shown));

        // Edit: the form comes back filled and locked to Dubai; saving updates that row.
        row.findViewById(R.id.schedule_parking_edit).performClick();
        idle();
        View form = form(main);
        // Waits until the form has refilled the plate from the row before reading the other
        // fields.
        waitFor("the plate", () -> text(form, R.id.plate_no).equals("12345"));
        assertEquals("Dubai", text(form, R.id.select_emirate));
        // An edited row is locked to its emirate.
        assertFalse(form.findViewById(R.id.select_emirate).isEnabled());
        assertEquals("Code A", text(form, R.id.car_detail));
        assertEquals("321A", text(form, R.id.zone));
        assertEquals(shown, text(form, R.id.sedule_time));
        type(form, R.id.number_of_hour, "3");
        // On an edit, this button saves, and one row remains, so the row is updated and not added
        // again.
        click(form, R.id.send_massage);
        List<ScheduleParkingPojo> rows = rows();
        assertEquals(1, rows.size());
        assertEquals("A12345 321A 3", rows.get(0).getParking_smsText());
        Intent start = startedService(SendMessageServiceDubai.class);
        assertEquals("A12345 321A 3", start.getStringExtra("messageToSend"));

        // Killed before its time, the service has RestartMessageService start it again with its extras.
        ServiceController<SendMessageServiceDubai> killed = Robolectric.buildService(SendMessageServiceDubai.class, start).create().startCommand(0, 1);
        // Destroying the service before its time queues a restart intent, which the next lines
        // compare extra by extra.
        killed.destroy();
        idle();
        Intent restarted = startedService(SendMessageServiceDubai.class);
        for (String extra : new String[]{"time", "messageToSend", "phone"}) {
            assertEquals(start.getStringExtra(extra), restarted.getStringExtra(extra));
        }
        // Private field read by reflection; renaming it in the service breaks this line.
        Field done = SendMessageServiceDubai.class.getDeclaredField("canStopServiceRunning");
        done.setAccessible(true);
        done.setBoolean(killed.get(), true); // its polling thread outlives it; end it here

        // Delete: the row's service is started with time "0", which stops it; the row is gone.
        ServiceController<SendMessageServiceDubai> service = Robolectric.buildService(SendMessageServiceDubai.class, restarted).create().startCommand(0, 1);
        // Reopens the log from a fresh assist form before deleting.
        assist(main);
        log = log(main);
        logRow(log, 0).findViewById(R.id.schedule_parking_delete).performClick();
        idle();
        // The delete confirmation is the androidx AlertDialog, not the platform one the time
        // choice uses; the cast depends on that.
        androidx.appcompat.app.AlertDialog sure = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        sure.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, rows().size());
        Intent stop = startedService(SendMessageServiceDubai.class);
        assertEquals("0", stop.getStringExtra("time"));
        // Delivers the stop intent as the running service's second start, which must make it stop
        // itself.
        service.withIntent(stop).startCommand(0, 2);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        // Gives any leftover polling thread time to send before checking that nothing was sent.
        Thread.sleep(3500);
        assertNull(sms().getLastSentTextMessageParams());
        waitFor("the form again", () -> currentFragment(main) instanceof AssistFragment);
    }

    @Test
    public void reminderFiveMinutesBeforeOpensTheSmsAppOnTap() throws Exception {
        MainActivity main = openAssist();
        // Taken before scheduling, since the later startedService calls drain the queue and would
        // drop this start.
        Intent reminder = startedService(LocalNoti_Service.class);
        dubaiForm(main);
        // Five minutes ahead, the lead time the scheduling notice names.
        specificTime(main, inMinutes(5));
        click(form(main), R.id.schedule_massage);

        // The service (started by home's worker) watches the rows; at five minutes before it
        // waits out that minute, then posts the notification.
        LocalNoti_Service service = Robolectric.buildService(LocalNoti_Service.class, reminder).create().startCommand(0, 1).get();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        try {
            // Up to 90 s, because the service waits out the current minute before posting.
            await("the reminder", 90000, () -> !shadowOf(manager).getAllNotifications().isEmpty());
        } finally {
            // Its timer outlives the service (as on a device until the process ends): end it here.
            Field timer = LocalNoti_Service.class.getDeclaredField("mTimer");
            timer.setAccessible(true);
            ((Timer) timer.get(service)).cancel();
        }
        // The notification's title is the reminder text the test expects.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Your parking is schedule please go to parking assistant and send message.",
                shadowOf(notification).getContentTitle().toString());

        // The tap opens MainActivity, which opens the SMS app with the row's number and text.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        // The content intent targets MainActivity rather than the SMS app directly.
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        // Launching MainActivity with that intent makes it start ACTION_SEND with the row's number
        // and text.
        MainActivity opened = launch(MainActivity.class, tap);
        Intent sms = shadowOf(opened).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sms.getAction());
        assertEquals("7275", sms.getStringExtra("address"));
        assertEquals("A12345 321A 2", sms.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void refusedFormsShowTheCodesMessages() {
        MainActivity main = openAssist();
        // Each send shows one message in the order the form checks: emirate, car detail, hours,
        // start time, zone, nickname, then parking type for Abu Dhabi.
        click(form(main), R.id.send_massage);
        assertEquals("Please select country", dialogText());
        pick(main, R.id.select_emirate, "Dubai");
        click(form(main), R.id.send_massage);
        assertEquals("Please select car detail", dialogText());
        pick(main, R.id.car_detail, "Code A");
        click(form(main), R.id.send_massage);
        // The trailing space is part of the expected message.
        assertEquals("Please select number of hour ", dialogText());
        type(form(main), R.id.plate_no, "12345");
        type(form(main), R.id.number_of_hour, "2");
        type(form(main), R.id.zone, "321A");
        click(form(main), R.id.send_massage);
        // Hours and zone are filled, but no start time has been chosen yet.
        assertEquals("Please select start time", dialogText());
        // "32A" is refused as a zone where "321A" got past the zone check.
        type(form(main), R.id.zone, "32A");
        startNow(main);
        click(form(main), R.id.send_massage);
        assertEquals("Please provide a valid zone number", dialogText());
        // A registered car requires a nickname instead of a plate.
        pick(main, R.id.car_detail, REGISTERED);
        click(form(main), R.id.send_massage);
        assertEquals("Please provide a Nickname", dialogText());

        pick(main, R.id.select_emirate, "Abu Dhabi");
        pick(main, R.id.car_detail, "Red");
        type(form(main), R.id.number_of_hour, "2");
        startNow(main);
        click(form(main), R.id.send_massage);
        assertEquals("Please provide a valid parking type", dialogText());
        // No refused form starts the SMS app or stores a row.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(0, rows().size());
    }

    @Test
    public void abuDhabiAndSharjahBuildTheirOwnMessages() {
        MainActivity main = openAssist();
        // The tests expect "RED5 12345 P 2" here: plate colour and category joined, plate, parking
        // type initial, hours.
        pick(main, R.id.select_emirate, "Abu Dhabi");
        pick(main, R.id.car_detail, "Red");
        pick(main, R.id.category, "5");
        pick(main, R.id.parkingType, "Premium");
        type(form(main), R.id.plate_no, "12345");
        type(form(main), R.id.number_of_hour, "2");
        startNow(main);
        click(form(main), R.id.send_massage);
        Intent sms = shadowOf(main).getNextStartedActivity();
        assertEquals("3009", sms.getStringExtra("address"));
        assertEquals("RED5 12345 P 2", sms.getStringExtra(Intent.EXTRA_TEXT));
        // Editing the row refills its plate.
        assist(main);
        // Editing the Abu Dhabi row refills its plate.
        logRow(log(main), 0).findViewById(R.id.schedule_parking_edit).performClick();
        idle();
        waitFor("the plate", () -> text(form(main), R.id.plate_no).equals("12345"));
        // Back leaves the edit without saving, so the row count below stays at two.
        click(root(main), R.id.profile_back_icon);

        assist(main);
        sharjahForm(main);
        startNow(main);
        click(form(main), R.id.send_massage);
        sms = shadowOf(main).getNextStartedActivity();
        assertEquals("5566", sms.getStringExtra("address"));
        assertEquals("DXB 54321", sms.getStringExtra(Intent.EXTRA_TEXT));
        // One Abu Dhabi and one Sharjah row; opening the edit added nothing.
        assertEquals(2, rows().size());
    }

    // Sharjah/Abu Dhabi edits write the plate under the key the form reads; a registered
    // Sharjah edit and a Dubai edit sent now update their row, keeping its plate, nickname, hours
    // and schedule, with the send time for one sent now; back clears the keys the form reads.
    @Test
    public void editsRefillAndUpdateTheirRowAndBackClearsTheForm() throws Exception {
        MainActivity main = openAssist();
        sharjahForm(main);
        specificTime(main, inMinutes(30));
        click(form(main), R.id.schedule_massage);

        assist(main);
        logRow(log(main), 0).findViewById(R.id.schedule_parking_edit).performClick();
        idle();
        // The plate comes back from the key the form reads for a Sharjah row.
        waitFor("the plate", () -> text(form(main), R.id.plate_no).equals("54321"));
        assertEquals("Sharjah", text(form(main), R.id.select_emirate));
        // Back from an edit resets each preference key the form reads to "0", checked one by one
        // below.
        click(root(main), R.id.profile_back_icon);
        for (String key : new String[]{"Assisttype", "Senderplatecode", "Senderplatenumber", "SenderSchedule", "SenderNoodhours"}) {
            assertEquals(key, "0", GlobalClass.CallSavedPreferences(key, app));
        }
        // A fresh form after that is empty and its emirate can be picked again.
        View fresh = assist(main);
        assertEquals("", text(fresh, R.id.select_emirate));
        assertTrue(fresh.findViewById(R.id.select_emirate).isEnabled());

        // A registered Sharjah row: the edit saves into the same row.
        pick(main, R.id.select_emirate, "Sharjah");
        pick(main, R.id.car_detail, REGISTERED);
        type(form(main), R.id.nick_name, "Home");
        type(form(main), R.id.number_of_hour, "1");
        String home = specificTime(main, inMinutes(40));
        click(form(main), R.id.schedule_massage);
        // For a registered Sharjah car the nickname alone is the message passed to the registered
        // service.
        assertEquals("Home", startedService(RegisterSendMessageServiceSharjah.class).getStringExtra("messageToSend"));
        assertEquals(2, rows().size());
        assist(main);
        logRow(log(main), 0).findViewById(R.id.schedule_parking_edit).performClick();
        idle();
        waitFor("the nickname", () -> text(form(main), R.id.nick_name).equals("Home"));
        type(form(main), R.id.nick_name, "Work");
        // Saving the edit updates the same row: still two rows, with the new nickname as both the
        // text and the nickname column.
        click(form(main), R.id.send_massage);
        assertEquals(2, rows().size());
        assertEquals("Work", rows().get(0).getParking_smsText());
        assertEquals("Work", rows().get(0).getParking_nickename());
        assertEquals("1", rows().get(0).getParking_noofhours());
        // The schedule column keeps the time shown when the row was first scheduled.
        assertEquals(home, rows().get(0).getParking_schedule());

        // A Dubai row edited and sent now: the SMS app opens and the row carries the sent text.
        assist(main);
        dubaiForm(main);
        // Fifty minutes ahead, after the other scheduled rows.
        specificTime(main, inMinutes(50));
        click(form(main), R.id.schedule_massage);
        assist(main);
        logRow(log(main), 0).findViewById(R.id.schedule_parking_edit).performClick();
        idle();
        waitFor("the plate", () -> text(form(main), R.id.plate_no).equals("12345"));
        // The edited row is switched to Start Now, so sending opens the SMS app.
        startNow(main);
        click(form(main), R.id.send_massage);
        assertEquals("A12345 321A 2", shadowOf(main).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
        // Three rows: the send updated the edited row rather than adding one.
        assertEquals(3, rows().size());
        assertEquals("A12345 321A 2", rows().get(0).getParking_smsText());
        assertEquals("12345", rows().get(0).getParking_platenumber());
        // The log shows the time it was sent.
        assertFalse(GlobalClass.ChatTimeChangemethodForParking(rows().get(0).getParking_dateTime()).isEmpty());
    }

    /** Opens the newest log row for editing and, once the field is refilled, sends it now; returns the SMS text. */
    private static String editNewestAndSendNow(MainActivity main, int field, String value) {
        assist(main);
        // Position 0 is the row the caller scheduled last.
        logRow(log(main), 0).findViewById(R.id.schedule_parking_edit).performClick();
        idle();
        waitFor("the refill", () -> text(form(main), field).equals(value));
        startNow(main);
        click(form(main), R.id.send_massage);
        // The text comes from the ACTION_SEND activity that sending now starts.
        return shadowOf(main).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT);
    }

    // Edits sent now update their row with the text sent and keep its columns; a registered Abu
    // Dhabi car sent now is stored as registered.
    @Test
    public void editsSentNowUpdateTheirRowWithTheTextSent() throws Exception {
        MainActivity main = openAssist();
        sharjahForm(main);
        specificTime(main, inMinutes(30));
        click(form(main), R.id.schedule_massage);
        assertEquals("DXB 54321", editNewestAndSendNow(main, R.id.plate_no, "54321"));
        assertEquals("DXB 54321", rows().get(0).getParking_smsText());

        assist(main);
        pick(main, R.id.select_emirate, "Dubai");
        pick(main, R.id.car_detail, REGISTERED);
        type(form(main), R.id.nick_name, "Home");
        type(form(main), R.id.zone, "321A");
        type(form(main), R.id.number_of_hour, "2");
        specificTime(main, inMinutes(30));
        click(form(main), R.id.schedule_massage);
        // A registered Dubai car puts the nickname in place of the plate: nickname, zone, hours.
        assertEquals("Home 321A 2", editNewestAndSendNow(main, R.id.nick_name, "Home"));
        assertEquals(2, rows().size());

        assist(main);
        pick(main, R.id.select_emirate, "Abu Dhabi");
        pick(main, R.id.car_detail, "Red");
        pick(main, R.id.category, "5");
        pick(main, R.id.parkingType, "Premium");
        type(form(main), R.id.plate_no, "12345");
        type(form(main), R.id.number_of_hour, "2");
        specificTime(main, inMinutes(30));
        click(form(main), R.id.schedule_massage);
        assertEquals("RED5 12345 P 2", editNewestAndSendNow(main, R.id.plate_no, "12345"));
        assertEquals(3, rows().size());
        // Sending an edit now resets the assist type key to "0".
        assertEquals("0", GlobalClass.CallSavedPreferences("Assisttype", app));

        // The false pass schedules, then edits and sends now; the true pass sends now straight
        // away.
        for (boolean now : new boolean[]{false, true}) {
            assist(main);
            pick(main, R.id.select_emirate, "Abu Dhabi");
            pick(main, R.id.car_detail, REGISTERED);
            pick(main, R.id.parkingType, "Premium");
            type(form(main), R.id.nick_name, "Work");
            type(form(main), R.id.number_of_hour, "2");
            if (now) {
                startNow(main);
                click(form(main), R.id.send_massage);
                // A registered Abu Dhabi car sent now is stored with the type "RegisterAbuDhabi".
                assertEquals("RegisterAbuDhabi", rows().get(0).getParking_type());
            } else {
                specificTime(main, inMinutes(30));
                click(form(main), R.id.schedule_massage);
                // A registered Abu Dhabi text is nickname, parking type initial and hours, e.g.
                // "Work P 2".
                assertEquals("Work P 2", editNewestAndSendNow(main, R.id.nick_name, "Work"));
                ScheduleParkingPojo row = rows().get(0);
                // Four rows here, since this pass runs first and adds the fourth.
                assertEquals(4, rows().size());
                assertEquals("Work P 2", row.getParking_smsText());
                assertEquals("2", row.getParking_noofhours());
                assertEquals("Premium", row.getParking_typing());
                assertEquals("Work", row.getParking_nickename());
            }
        }
    }

    // A second start for the same time (a schedule saved again) sends the message once.
    @Test
    public void aSecondStartForTheSameTimeSendsOnce() throws Exception {
        // Built by hand with the current minute in the service's "h:m a" form, so the send falls
        // due at once.
        Intent start = new Intent(app, SendMessageServiceDubai.class)
                .putExtra("time", new SimpleDateFormat("h:m a").format(inMinutes(0).getTime()))
                .putExtra("messageToSend", "A12345 321A 2")
                .putExtra("phone", "7275");
        ServiceController<SendMessageServiceDubai> service = Robolectric.buildService(SendMessageServiceDubai.class, start).create().startCommand(0, 1);
        // The second start comes 1.5 s later, while the first is still polling, and reuses the
        // same intent and extras.
        Thread.sleep(1500);
        service.startCommand(0, 2);
        await("the SMS", 10000, () -> sms().getLastSentTextMessageParams() != null);
        // Cleared after the first send, so any second send for the same time would show up during
        // the sleep.
        sms().clearLastSentTextMessageParams();
        Thread.sleep(3500);
        assertNull(sms().getLastSentTextMessageParams());
    }
}
