/*
 * Builds parking SMS texts for Dubai, Abu Dhabi and Sharjah from a form, stores each entry in a
 * local database, and either sends it at once through the default SMS app or hands it to a
 * per-emirate message service that sends it at a picked time. Picker screens return choices
 * through recCallBack, which fills fields and switches which inputs show for the emirate and car
 * detail. The start-time dialog sets selectNextDate and swaps the send and schedule buttons. Both
 * buttons run shared checks, then sendSMSMessage applies emirate checks, builds the text, updates
 * or inserts the entry depending on the Assisttype preference, and pops the back stack.
 * onCreateView reads the same preference to prefill and lock the form when an entry is being
 * edited.
 */
package fragment.toolscalculator;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Telephony;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import api.ApiClient;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.belvabex.R;

import fragment.activity.CommonListActivity;
import fragment.activity.SelectEmirate;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import model.pojoclass.ScheduleParkingPojo;
import model.response.CarRegistrationDataResponse;
import model.response.CarRegistrationListResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.ApplicationController;
import util.GlobalClass;
import util.RecycleCallBack;

import utility.RegisterSendMessageServiceAbuDhabi;
import utility.RegisterSendMessageServiceDubai;
import utility.RegisterSendMessageServiceSharjah;
import utility.SendMessageServiceAbuDhabi;
import utility.SendMessageServiceDubai;
import utility.SendMessageServiceSharjah;

/**
 * Assist Fragment
 */

public class AssistFragment extends Fragment implements RecycleCallBack {

    /**
     * Form views. select_emirate, car_detail, category and parkingType display picker results.
     * sedule_time holds "Start Now", a formatted 12-hour time or empty text. send_massage and
     * schedule_massage are the two action buttons; the time picker shows one and hides the other.
     * Plate_no_other mirrors a plate chosen from the saved-car list.
     */
    TextView select_emirate, car_detail,schedule_massage,send_massage,sedule_time,category,parkingType,view_parking,Plate_no_other;
    /**
     * Typed inputs. number_of_hour gets a TextWatcher in CheckNumberOfHoursField. plate_no and
     * nick_name take turns being visible, depending on whether the car detail is the
     * registered-in-another-emirate option.
     */
    private EditText plate_no, zone,nick_name, number_of_hour;
    /**
     * Host activity, captured in onCreateView. It is the context for dialogs, preferences, the
     * database helper, SMS lookups and service intents, so every listener relies on onCreateView
     * having set it first.
     */
    Activity activity = null;
    /**
     * One record object reused by every insert branch of sendSMSMessage. Each of those branches
     * overwrites all sixteen setters before adding the object to listsacScheduleParking, so no
     * value carries over from an earlier send.
     */
    ScheduleParkingPojo sacScheduleParking;
    /**
     * List handed whole to dbhelper.SavedScheduleParking. It is created once in onCreateView and
     * only appended to, so it holds every record added while this view exists.
     */
    ArrayList<ScheduleParkingPojo> listsacScheduleParking;
    ArrayList<ScheduleParkingPojo> datalist;
    /**
     * Local database helper. sendSMSMessage calls SavedScheduleParking to insert new entries and
     * UpdateScheduleParking for an entry opened for editing.
     */
    DataBaseHelper dbhelper;
    View Root_view;
    /**
     * True when the picked start time is earlier than the time the picker opened. The time dialog
     * sets it, Start Now clears it, and both action buttons pass it to sendSMSMessage, where a
     * true value runs the stored date through GlobalClass.DateChangemethod.
     */
    boolean selectNextDate=false;
    int position;
    SendMessageServiceSharjah sendMessageServiceSharjah;
    SendMessageServiceAbuDhabi sendMessageServiceAbuDhabi;
    SendMessageServiceDubai sendMessageServiceDubai;

    RegisterSendMessageServiceSharjah registerSendMessageServiceSharjah;
    RegisterSendMessageServiceAbuDhabi registerSendMessageServiceAbuDhabi;
    RegisterSendMessageServiceDubai registerSendMessageServiceDubai;


    /**
     * Intent of the latest service start. startMessageService rebuilds it on each call, so it only
     * reflects the most recent scheduled message.
     */
    Intent mServiceIntent;
    /**
     * Hour (0 to 23) and minute read when the time picker opens. They seed the picker and are the
     * reference onTimeSet uses to decide selectNextDate.
     */
    private int CalendarMinute, CalendarHour;
    TimePickerDialog timepickerdialog;
    Calendar calendar;
    /**
     * date holds the stored entry's day as dd-MM-yyyy and is rewritten by each sendSMSMessage
     * branch. format holds the " AM" or " PM" suffix that onTimeSet appends.
     */
    String date,format;
    GlobalClass globalClass;
    RecycleCallBack recycleCallBack;
    /**
     * Registered cars from AssistRegistrationListService, followed by one extra entry whose plate
     * is "Other". It is rebuilt on every successful response.
     */
    ArrayList<CarRegistrationDataResponse> Assistlist;
    public AssistFragment() {
    }

    /**
     * Adjusts the host activity's header once the view exists: shows the back icon, hides the
     * add-address and main-menu bars, and wires the back icon. The back icon hides the keyboard,
     * clears the saved assist data through GlobalClass.ClearAssistData, then pops this fragment
     * off the back stack. Root_view's context is the hosting FragmentActivity, so the cast holds.
     */
    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        ((RelativeLayout) getActivity().findViewById(R.id.profile_back_icon)).setVisibility(View.VISIBLE);
        ((RelativeLayout) getActivity().findViewById(R.id.register_add_address)).setVisibility(View.GONE);
        ((RelativeLayout) getActivity().findViewById(R.id.relative_main_menu)).setVisibility(View.GONE);
        (getActivity().findViewById(R.id.profile_back_icon))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GlobalClass.HideKeyborad(activity);
                        GlobalClass.ClearAssistData(activity);
                        ((FragmentActivity) Root_view.getContext()).getSupportFragmentManager().popBackStack();
                    }
                });
    }

    /**
     * Inflates the form, binds its views, attaches every listener, and uses the Assisttype
     * preference either to leave the form blank or to prefill and lock it. View binding must come
     * before CheckNumberOfHoursField, because that call attaches its watcher to number_of_hour.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         Root_view = inflater.inflate(R.layout.assist_fragment, container, false);
        select_emirate = (TextView) Root_view.findViewById(R.id.select_emirate);
        car_detail = (TextView) Root_view.findViewById(R.id.car_detail);
        plate_no = (EditText) Root_view.findViewById(R.id.plate_no);
        zone = (EditText) Root_view.findViewById(R.id.zone);
        nick_name = (EditText) Root_view.findViewById(R.id.nick_name);
        Plate_no_other = (TextView) Root_view.findViewById(R.id.plate_no_other);
        sedule_time = (TextView) Root_view.findViewById(R.id.sedule_time);
        view_parking = (TextView) Root_view.findViewById(R.id.view_parking);
        number_of_hour = (EditText) Root_view.findViewById(R.id.number_of_hour);
        send_massage = (TextView) Root_view.findViewById(R.id.send_massage);
        schedule_massage = (TextView) Root_view.findViewById(R.id.schedule_massage);
        category =  (TextView) Root_view.findViewById(R.id.category);
        parkingType =  (TextView) Root_view.findViewById(R.id.parkingType);
        // Set before any listener can run; every handler below uses activity as its context.
        activity = getActivity();
        CheckNumberOfHoursField();
        sendSMSPermission();
        // The fragment is its own RecycleCallBack. GlobalClass is constructed with it, and
        // recCallBack is the method that interface requires.
        recycleCallBack = this;
        globalClass = new GlobalClass(recycleCallBack);
        dbhelper = new DataBaseHelper(activity);
        sacScheduleParking = new ScheduleParkingPojo();
        listsacScheduleParking = new ArrayList<>();

        ((RelativeLayout) getActivity().findViewById(R.id.relative_parking_log)).setVisibility(View.GONE);

        // Opens the scheduled-parking list. The transaction replaces the container and adds itself
        // to the back stack, so Back returns to this form. commitAllowingStateLoss lets the commit
        // proceed even if the activity has already saved its state.
        view_parking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ScheduledParkingFragment fragment = new ScheduledParkingFragment();
                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left, R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
                fragmentTransaction.replace(R.id.frame_container, fragment, "HomeFragment");
                fragmentTransaction.addToBackStack("HomeFragment");
                fragmentTransaction.commitAllowingStateLoss();
            }
        });

        // Initial field set, chosen by emirate name. Dubai uses a zone, Abu Dhabi uses category
        // and parking type, and Sharjah uses neither. Any other text, including an empty one,
        // falls back to the Dubai layout with the zone shown.
        if (select_emirate.getEditableText().toString().equals("Dubai")) {
            zone.setVisibility(View.VISIBLE);
            category.setVisibility(View.GONE);
            parkingType.setVisibility(View.GONE);
        }else  if (select_emirate.getEditableText().toString().equals("Abu Dhabi")) {
            zone.setVisibility(View.GONE);
            category.setVisibility(View.VISIBLE);
            parkingType.setVisibility(View.VISIBLE);
        }else  if (select_emirate.getEditableText().toString().equals("Sharjah")) {
            zone.setVisibility(View.GONE);
            category.setVisibility(View.GONE);
            parkingType.setVisibility(View.GONE);
        }else {
            zone.setVisibility(View.VISIBLE);
            category.setVisibility(View.GONE);
            parkingType.setVisibility(View.GONE);
        }

        (Root_view.findViewById(R.id.tools_top_lauout)).setOnClickListener(new View.OnClickListener() {
            // Tapping the form's background dismisses the soft keyboard.
            @Override
            public void onClick(View view) {
                GlobalClass.HideKeyborad(activity);
            }
        });

        // Each picker opens SelectEmirate with a "type" naming the field plus the current
        // "country" and "Parking" values. recCallBack handles the Titles "emirate", "category",
        // "parkingType" and "carDetail", the same strings sent here as type.
        select_emirate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "emirate");
                bundle.putString("Parking", parkingType.getText().toString());
                bundle.putString("country", select_emirate.getEditableText().toString());
                startActivity(new Intent(activity, SelectEmirate.class).putExtras(bundle));
                // The slide-up enter animation with a stay-still exit shows the picker rising over
                // this form.
                activity.overridePendingTransition(R.anim.slide_in_up, R.anim.stay_still);
            }
        });

        // Category picker. Only the plate-based Abu Dhabi message reads category, where it joins
        // the colour code as the plate prefix.
        category.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "category");
                bundle.putString("Parking", parkingType.getText().toString());
                bundle.putString("country", select_emirate.getEditableText().toString());
                startActivity(new Intent(activity, SelectEmirate.class).putExtras(bundle));
                activity.overridePendingTransition(R.anim.slide_in_up, R.anim.stay_still);
            }
        });

        // Parking type picker. sendSMSMessage maps Standard to S and Premium to P in the Abu Dhabi
        // text.
        parkingType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "parkingType");
                bundle.putString("Parking", parkingType.getText().toString());
                bundle.putString("country", select_emirate.getEditableText().toString());
                startActivity(new Intent(activity, SelectEmirate.class).putExtras(bundle));
                activity.overridePendingTransition(R.anim.slide_in_up, R.anim.stay_still);
            }
        });

        // Car detail picker, carrying the chosen emirate under "country". The value it returns
        // decides in recCallBack whether plate_no or nick_name is shown, and supplies the plate
        // prefix or code in sendSMSMessage.
        car_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (select_emirate.getEditableText().equals("")) {
                    showErrorDialog(activity, "Please select country");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "carDetail");
                    bundle.putString("Parking", parkingType.getText().toString());
                    bundle.putString("country", select_emirate.getEditableText().toString());
                    startActivity(new Intent(activity, SelectEmirate.class).putExtras(bundle));
                    activity.overridePendingTransition(R.anim.slide_in_up, R.anim.stay_still);
                }
            }
        });

        // Start-time chooser. Start Now makes the next press send immediately. Specific Time opens
        // a 12-hour picker, and the time it returns makes sendSMSMessage schedule the message
        // instead.
        sedule_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlobalClass.HideKeyborad(activity);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("BelvaBex");
                builder.setMessage("Choose Specific Time or Start Now?");
                builder.setPositiveButton(
                        "Start Now",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Only the text and flag change here; the visible action button
                                // stays as the last picker result or cancel left it.
                                sedule_time.setText("Start Now");
                                selectNextDate=false;
                            }
                        });
                builder.setNegativeButton(
                        "Specific Time",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // A fresh Calendar gives the current hour and minute, which both
                                // open the picker and serve as the reference for the next-day
                                // check below.
                                calendar = Calendar.getInstance();
                                CalendarHour = calendar.get(Calendar.HOUR_OF_DAY);
                                CalendarMinute = calendar.get(Calendar.MINUTE);
                                // The final argument false, after the current hour and minute,
                                // sets the picker to 12-hour view.
                                timepickerdialog = new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
                                    @Override
                                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                        // A time earlier than now means the next day
                                        selectNextDate=false;
                                        if(CalendarHour >hourOfDay){
                                            // Example: at 15:30, picking 15:10 or 09:00 sets the
                                            // flag; picking 15:30 or later clears it.
                                            selectNextDate=true;
                                        }else if((CalendarHour==hourOfDay) && CalendarMinute>minute){
                                            selectNextDate=true;
                                        }

                                        // Turns 24-hour input into 12-hour text: 0:05 becomes
                                        // "12:05 AM", 12:30 "12:30 PM", 14:07 "2:07 PM" and 9:45
                                        // "9:45 AM". startMessageService later parses this exact
                                        // h:mm a shape, so the suffix keeps its single leading
                                        // space and the English AM or PM.
                                        if (hourOfDay == 0) {
                                            hourOfDay += 12;
                                            format = " AM";
                                        } else if (hourOfDay == 12) {
                                            format = " PM";
                                        } else if (hourOfDay > 12) {
                                            hourOfDay -= 12;
                                            format = " PM";
                                        } else {

                                            format = " AM";
                                        }
                                        // Minutes below 10 are padded to two digits, so 7 appears
                                        // as 07 and the text stays in h:mm a form, for example
                                        // "9:07 AM".
                                        if (minute < 10) {
                                            NumberFormat f = NumberFormat.getInstance();
                                            f.setMinimumIntegerDigits(2);
                                            String times = f.format(minute);
                                            sedule_time.setText(hourOfDay + ":" + times + format);
                                        } else {
                                            sedule_time.setText(hourOfDay + ":" + minute + format);
                                        }
                                        // A picked time hides the send button and shows the
                                        // schedule button.
                                        send_massage.setVisibility(View.GONE);
                                        schedule_massage.setVisibility(View.VISIBLE);
                                    }
                                }, CalendarHour, CalendarMinute, false);

                                // Cancelling the picker empties sedule_time, so both buttons stop
                                // at the "Please select start time" check, and the send button is
                                // shown again.
                                timepickerdialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        sedule_time.setText("");
                                        send_massage.setVisibility(View.VISIBLE);
                                        schedule_massage.setVisibility(View.GONE);
                                    }
                                });
                                timepickerdialog.show();
                            }
                        });

                builder.setNeutralButton(
                        "Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss(); // Dismiss the dialog
                            }
                        });
                // AlertDialog only creates its buttons during show(), so the layout changes to the
                // buttons must come after this call.
                AlertDialog dialog = builder.create();
                dialog.show();
                // Centres the Start Now button within the dialog's button bar by updating its
                // LinearLayout gravity.
                Button positive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                LinearLayout.LayoutParams params= (LinearLayout.LayoutParams) positive.getLayoutParams();
                params.gravity= Gravity.CENTER;
                positive.setLayoutParams(params);
                LinearLayout.LayoutParams neutralparams= (LinearLayout.LayoutParams) dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getLayoutParams();
                params.gravity= Gravity.CENTER;
                positive.setLayoutParams(neutralparams);
                LinearLayout.LayoutParams nagativeparams= (LinearLayout.LayoutParams) dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getLayoutParams();
                params.gravity= Gravity.CENTER;
                positive.setLayoutParams(nagativeparams);
            }
        });


        // Shared checks run here, before sendSMSMessage: country, car detail, a nickname when the
        // car is registered in another emirate, number of hours and start time. Emirate-specific
        // checks follow inside sendSMSMessage.
        schedule_massage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlobalClass.HideKeyborad(activity);
                if (select_emirate.getEditableText().toString().equals("")) {
                    showErrorDialog(activity, "Please select country");

                } else if (car_detail.getEditableText().toString().equals("")) {
                    showErrorDialog(activity, "Please select car detail");

                }
                else if(car_detail.getEditableText().toString().equals("Registered (for cars from another emirate)") && nick_name.getEditableText().toString().equals("")) {
                    showErrorDialog(activity, "Please provide a Nickname");
                }
                else if (number_of_hour.getEditableText().toString().equals("")) {
                    showErrorDialog(activity, "Please select number of hour ");

                }
                else if (sedule_time.getText().toString().equals("")) {
                    showErrorDialog(activity, "Please select start time");
                }
                else {
                    // Passes selectNextDate as the last time pick left it; sendSMSMessage uses it
                    // only to choose the stored day.
                    sendSMSMessage(selectNextDate);
                }
            }
        });
        // Matches the plate and nickname inputs to the current car detail. A car registered in
        // another emirate is identified by nickname instead of plate number.
        if(car_detail.getEditableText().toString().equals("Registered (for cars from another emirate)")){
            plate_no.setVisibility(View.GONE);
            Plate_no_other.setVisibility(View.GONE);
            nick_name.setVisibility(View.VISIBLE);
        }else {
            plate_no.setVisibility(View.VISIBLE);
            nick_name.setVisibility(View.GONE);
        }
        // Same ordered checks as the schedule button; the first that fails shows its message and
        // nothing is sent. Which of the two buttons was pressed has no effect later, because
        // sendSMSMessage chooses immediate or scheduled sending from the sedule_time text.
        send_massage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(select_emirate.getEditableText().toString().equals("")) {
                    showErrorDialog(activity, "Please select country");
                } else if(car_detail.getEditableText().toString().equals("")) {
                    showErrorDialog(activity, "Please select car detail");
                }
                else if(car_detail.getEditableText().toString().equals("Registered (for cars from another emirate)") && nick_name.getEditableText().toString().equals("")) {
                    showErrorDialog(activity, "Please provide a Nickname");
                }
                else if (number_of_hour.getEditableText().toString().equals("")) {
                    showErrorDialog(activity, "Please select number of hour ");
                }
                else if (sedule_time.getText().toString().equals("")) {
                    showErrorDialog(activity, "Please select start time");
                }
                else {
                    sendSMSMessage(selectNextDate);

                }
            }
        });

        // Assisttype selects the prefill, compared without regard to case. The Sender values
        // restore a plate-based entry and the Register values a nickname-based one for the named
        // emirate, and each locks the emirate field. sendSMSMessage compares the same value to
        // decide between updating and inserting. Any other value leaves the form blank and
        // editable.
        if (GlobalClass.CallSavedPreferences("Assisttype", activity).equalsIgnoreCase("SenderDubai")) {
            ((LinearLayout) Root_view.findViewById(R.id.linear_assist_details)).setVisibility(View.VISIBLE);
            zone.setVisibility(View.VISIBLE);
            category.setVisibility(View.GONE);
            parkingType.setVisibility(View.GONE);
            nick_name.setVisibility(View.GONE);
            plate_no.setVisibility(View.VISIBLE);
            select_emirate.setText("Dubai");
            select_emirate.setEnabled(false);
            // The EditText values are set through post, which queues the work on the UI thread to
            // run after onCreateView returns. Inside that runnable, runOnUiThread runs its block
            // at once, because the caller is already on the UI thread.
            zone.post(new Runnable() {
                @Override
                public void run() {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            zone.setText(GlobalClass.CallSavedPreferences("SenderZoneNO", activity));

                        }
                    });

                }
            });

            plate_no.post(new Runnable() {
                @Override
                public void run() {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            plate_no.setText(GlobalClass.CallSavedPreferences("Senderplatenumber", activity));

                        }
                    });

                }
            });

            number_of_hour.post(new Runnable() {
                @Override
                public void run() {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            number_of_hour.setText(GlobalClass.CallSavedPreferences("SenderNoodhours", activity));

                        }
                    });

                }
            });

            // Plate code and schedule text are set directly on their TextViews, without posting.
            car_detail.setText(GlobalClass.CallSavedPreferences("Senderplatecode", activity));
            sedule_time.setText(GlobalClass.CallSavedPreferences("SenderSchedule", activity));

        } else if(GlobalClass.CallSavedPreferences("Assisttype", activity).equalsIgnoreCase("SenderAbuDhabi")) {
            ((LinearLayout) Root_view.findViewById(R.id.linear_assist_details)).setVisibility(View.VISIBLE);
            zone.setVisibility(View.GONE);
            category.setVisibility(View.VISIBLE);
            parkingType.setVisibility(View.VISIBLE);
            // Abu Dhabi labels car detail as a plate colour, matching the colour-to-code mapping
            // in sendSMSMessage.
            car_detail.setHint("Select Plate Color");
            nick_name.setVisibility(View.GONE);
            select_emirate.setText("Abu Dhabi");
            select_emirate.setEnabled(false);
            plate_no.post(new Runnable() {
                @Override
                public void run() {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            plate_no.setText(GlobalClass.CallSavedPreferences("Senderplatenumber", activity));

                        }
                    });

                }
            });
            number_of_hour.post(new Runnable() {
                @Override
                public void run() {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            number_of_hour.setText(GlobalClass.CallSavedPreferences("SenderNoodhours", activity));

                        }
                    });

                }
            });

            // Abu Dhabi also restores colour, category and parking type, which are the values its
            // plate-based message is built from.
            car_detail.setText(GlobalClass.CallSavedPreferences("SenderColor", activity));
            category.setText(GlobalClass.CallSavedPreferences("SenderClass", activity));
            parkingType.setText(GlobalClass.CallSavedPreferences("SenderParkintype", activity));
            sedule_time.setText(GlobalClass.CallSavedPreferences("SenderSchedule", activity));
        }else if(GlobalClass.CallSavedPreferences("Assisttype", activity).equalsIgnoreCase("SenderSharjah")){
            ((LinearLayout) Root_view.findViewById(R.id.linear_assist_details)).setVisibility(View.VISIBLE);
            zone.setVisibility(View.GONE);
            category.setVisibility(View.GONE);
            parkingType.setVisibility(View.GONE);
            nick_name.setVisibility(View.GONE);
            // Sharjah needs no zone, category or parking type, so only plate, hours, car detail
            // and schedule are restored.
            select_emirate.setText("Sharjah");
            select_emirate.setEnabled(false);
            plate_no.post(new Runnable() {
                @Override
                public void run() {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            plate_no.setText(GlobalClass.CallSavedPreferences("Senderplatenumber", activity));

                        }
                    });

                }
            });
            number_of_hour.post(new Runnable() {
                @Override
                public void run() {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            number_of_hour.setText(GlobalClass.CallSavedPreferences("SenderNoodhours", activity));

                        }
                    });

                }
            });
            car_detail.setText(GlobalClass.CallSavedPreferences("Senderplatecode", activity));
            sedule_time.setText(GlobalClass.CallSavedPreferences("SenderSchedule", activity));
        }else if (GlobalClass.CallSavedPreferences("Assisttype", activity).equalsIgnoreCase("RegisterDubai")) {
            ((LinearLayout) Root_view.findViewById(R.id.linear_assist_details)).setVisibility(View.VISIBLE);
            // Nickname-based Dubai edit: the nickname and zone are shown and the plate input is
            // hidden, matching the nickname-zone-hours text built for registered cars.
            category.setVisibility(View.GONE);
            parkingType.setVisibility(View.GONE);
            plate_no.setVisibility(View.GONE);
            select_emirate.setText("Dubai");
            select_emirate.setEnabled(false);
            zone.setVisibility(View.VISIBLE);
            nick_name.setVisibility(View.VISIBLE);

            nick_name.post(new Runnable() {
                @Override
                public void run() {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            nick_name.setText(GlobalClass.CallSavedPreferences("NickName", activity)+"");

                        }
                    });

                }
            });


            zone.post(new Runnable() {
                @Override
                public void run() {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            zone.setText(GlobalClass.CallSavedPreferences("SenderZoneNO", activity));

                        }
                    });

                }
            });

            number_of_hour.post(new Runnable() {
                @Override
                public void run() {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            number_of_hour.setText(GlobalClass.CallSavedPreferences("SenderNoodhours", activity));

                        }
                    });

                }
            });

            car_detail.setText(GlobalClass.CallSavedPreferences("Senderplatecode", activity));
            sedule_time.setText(GlobalClass.CallSavedPreferences("SenderSchedule", activity));

        } else if(GlobalClass.CallSavedPreferences("Assisttype", activity).equalsIgnoreCase("RegisterAbuDhabi")) {
            ((LinearLayout) Root_view.findViewById(R.id.linear_assist_details)).setVisibility(View.VISIBLE);
            // Registered Abu Dhabi edit: parking type and nickname are shown, while zone, category
            // and plate stay hidden, because the registered text uses only nickname, parking code
            // and hours.
            zone.setVisibility(View.GONE);
            category.setVisibility(View.GONE);
            parkingType.setVisibility(View.VISIBLE);
            nick_name.setVisibility(View.VISIBLE);
            plate_no.setVisibility(View.GONE);
            select_emirate.setText("Abu Dhabi");
            select_emirate.setEnabled(false);
            nick_name.post(new Runnable() {
                @Override
                public void run() {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            nick_name.setText(GlobalClass.CallSavedPreferences("NickName", activity)+"");

                        }
                    });

                }
            });

            number_of_hour.post(new Runnable() {
                @Override
                public void run() {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            number_of_hour.setText(GlobalClass.CallSavedPreferences("SenderNoodhours", activity));

                        }
                    });

                }
            });

            car_detail.setText(GlobalClass.CallSavedPreferences("Senderplatecode", activity));
            parkingType.setText(GlobalClass.CallSavedPreferences("SenderParkintype", activity));
            sedule_time.setText(GlobalClass.CallSavedPreferences("SenderSchedule", activity));
        } else if (GlobalClass.CallSavedPreferences("Assisttype", activity).equalsIgnoreCase("RegisterSharjah")) {
            ((LinearLayout) Root_view.findViewById(R.id.linear_assist_details)).setVisibility(View.VISIBLE);
            // Registered Sharjah edit: only the nickname input is shown among the identity fields,
            // because the Sharjah registered text is the nickname alone.
            nick_name.setVisibility(View.VISIBLE);
            zone.setVisibility(View.GONE);
            category.setVisibility(View.GONE);
            parkingType.setVisibility(View.GONE);
            plate_no.setVisibility(View.GONE);
            car_detail.setHint("Select Plate Code");
            select_emirate.setText("Sharjah");
            select_emirate.setEnabled(false);
            nick_name.post(new Runnable() {
                @Override
                public void run() {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            nick_name.setText(GlobalClass.CallSavedPreferences("NickName", activity)+"");

                        }
                    });

                }
            });
            number_of_hour.post(new Runnable() {
                @Override
                public void run() {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            number_of_hour.setText(GlobalClass.CallSavedPreferences("SenderNoodhours", activity));

                        }
                    });

                }
            });
            car_detail.setText(GlobalClass.CallSavedPreferences("Senderplatecode", activity));
            sedule_time.setText(GlobalClass.CallSavedPreferences("SenderSchedule", activity));
        }
        // Root_view stays referenced in the field, because recCallBack and the popBackStack calls
        // in sendSMSMessage use it later.
        return Root_view;
    }

    /**
     * Receives picker results. Title names the target field and data is the chosen text; position
     * and type are not read. Any Title not matched below is treated as the hours value and written
     * into number_of_hour.
     */
    @Override
    public void recCallBack(int position, String data, String type, String Title) {

        // Choosing an emirate clears every field, since values picked for one emirate's message
        // format do not fit another's. It then sets the emirate text, that emirate's field layout
        // and the car detail hint.
        if (Title.equals("emirate")) {
            ((LinearLayout) Root_view.findViewById(R.id.linear_assist_details)).setVisibility(View.VISIBLE);
            select_emirate.setText("");
            car_detail.setText("");
            sedule_time.setText("");
            number_of_hour.setText("");
            category.setText("");
            parkingType.setText("");
            plate_no.setText("");
            zone.setText("");
            Plate_no_other.setText("");

            ((TextView) Root_view.findViewById(R.id.select_emirate)).setText(data);
            // Unlike the initial layout in onCreateView, unknown emirate text here leaves the
            // earlier visibility unchanged.
            if (select_emirate.getEditableText().toString().equals("Dubai")) {
                zone.setVisibility(View.VISIBLE);
                category.setVisibility(View.GONE);
                parkingType.setVisibility(View.GONE);
                car_detail.setHint("Select Plate Code");

            }else  if (select_emirate.getEditableText().toString().equals("Abu Dhabi")) {
                zone.setVisibility(View.GONE);
                category.setVisibility(View.VISIBLE);
                parkingType.setVisibility(View.VISIBLE);
                car_detail.setHint("Select Plate Color");
            }else  if (select_emirate.getEditableText().toString().equals("Sharjah")) {
                zone.setVisibility(View.GONE);
                category.setVisibility(View.GONE);
                parkingType.setVisibility(View.GONE);
                car_detail.setHint("Select Plate Code");
            }

        } else if (Title.equals("carDetail")) {
            ((TextView) Root_view.findViewById(R.id.car_detail)).setText(data);
            // A registered-in-another-emirate car swaps plate_no for nick_name. In Abu Dhabi
            // category also hides, because the registered Abu Dhabi text omits it.
            if(car_detail.getEditableText().toString().equals("Registered (for cars from another emirate)")){
                if (select_emirate.getEditableText().toString().equals("Abu Dhabi")) {
                    category.setVisibility(View.GONE);
                }
                plate_no.setVisibility(View.GONE);
                nick_name.setVisibility(View.VISIBLE);
                Plate_no_other.setVisibility(View.GONE);
            }else {
                // For other car details, Abu Dhabi shows category again. plate_no visibility is
                // left as earlier steps set it.
                if (select_emirate.getEditableText().toString().equals("Abu Dhabi")) {
                    category.setVisibility(View.VISIBLE);
                }
                Plate_no_other.setVisibility(View.GONE);
                nick_name.setVisibility(View.GONE);
            }
        }
        else if (Title.equals("category")) {
            ((TextView) Root_view.findViewById(R.id.category)).setText(data);

        } else if (Title.equals("parkingType")) {
            ((TextView) Root_view.findViewById(R.id.parkingType)).setText(data);

        } else if (Title.equals("10")) {
            // Title "10" matches the position AssistRegistrationListService puts in its bundle for
            // the saved-car list. Choosing "Other", the entry that method appends last, shows and
            // empties plate_no for manual entry. Any other choice copies the plate text into both
            // plate_no and Plate_no_other.
            if(data.equalsIgnoreCase("Other")){
                plate_no.setVisibility(View.VISIBLE);
                Plate_no_other.setVisibility(View.GONE);
                nick_name.setVisibility(View.GONE);
                ((TextView) Root_view.findViewById(R.id.plate_no)).setText("");
            }else {
                ((TextView) Root_view.findViewById(R.id.plate_no_other)).setText(data);
                ((TextView) Root_view.findViewById(R.id.plate_no)).setText(data);
                Plate_no_other.setVisibility(View.GONE);
                nick_name.setVisibility(View.GONE);
            }

        } else {
            ((TextView) Root_view.findViewById(R.id.number_of_hour)).setText(data);

        }
    }

    /**
     * Runs the emirate-specific checks, builds the SMS text, stores the entry and sends it. A
     * picked time stores the entry with that time and starts the emirate's service. Start Now
     * stores it with the current time and opens the default SMS app with the number and text
     * filled in. A failed check returns before the final popBackStack, so the form stays open;
     * every other path closes it.
     */
    protected void sendSMSMessage(boolean selectdate) {
        // start_time is refreshed only for Start Now. The immediate branches store it as the
        // entry's time, for example "3:05 PM", formatted in English whatever the device locale.
        if (sedule_time.getText().toString().equals("Start Now")) {
            @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat(
                    "h:mm a", Locale.ENGLISH);
            Date date = new Date();
            String strDate = sdf.format(date);
            start_time = strDate;
            Log.e("sedule_time",start_time+"");

        }

        // Dubai requires a zone that is non-empty and passes GlobalClass.isValidZone before
        // anything is stored or sent. Both failures show the same message.
        if (select_emirate.getEditableText().toString().equals("Dubai")) {
            if (zone.getEditableText().toString().equals("")) {
                showErrorDialog(activity, "Please provide a valid zone number");
                return;
            }

            else if (!GlobalClass.isValidZone(zone.getEditableText().toString())) {
                showErrorDialog(activity, "Please provide a valid zone number");
                return;
            }
            else {
                // A chosen time stores the message and starts the emirate's message service,
                // which sends it at that time.
                if (!sedule_time.getEditableText().toString().equals("Start Now")) {
                    GlobalClass.showErrorDialog(activity, "Parking SMS scheduled for " + sedule_time.getText().toString() + ". " + "You will be notified 5 minutes before the scheduled time.");
                    // Registered Dubai text is nickname, zone and hours. An hours value of "1"
                    // stays 1, ".5" becomes "1/2", and anything else is copied as typed. Nickname
                    // CAR1, zone 318 and hours .5 give "CAR1 318 1/2".
                    if(car_detail.getEditableText().toString().equals("Registered (for cars from another emirate)")){
                        String msg = "";
                        if(number_of_hour.getEditableText().toString().equalsIgnoreCase("1")){
                            msg = nick_name.getEditableText().toString() + " " + zone.getEditableText().toString() + " " + "1";
                        }else if(number_of_hour.getText().toString().equals(".5")){
                            msg = nick_name.getEditableText().toString() + " " + zone.getEditableText().toString() + " " + "1/2";
                        }else{
                            msg = nick_name.getEditableText().toString() + " " + zone.getEditableText().toString() + " " + number_of_hour.getEditableText().toString();
                        }

                        // The stored day is today as dd-MM-yyyy, passed through
                        // GlobalClass.DateChangemethod when the picked time fell before the time
                        // the picker opened.
                        try {
                            @SuppressLint("SimpleDateFormat") DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
                            Calendar cal = Calendar.getInstance();
                            date = dateFormat.format(cal.getTime());

                            if(selectdate) {
                                date = GlobalClass.DateChangemethod(date);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Edit mode. Assisttype is reset to "0" before the update, so the next
                        // send from a fresh form inserts instead of overwriting. The updated row
                        // is the one whose id the Sender_p_id preference holds.
                        if(GlobalClass.CallSavedPreferences("Assisttype", activity).equalsIgnoreCase("RegisterDubai")) {
                            GlobalClass.savePreferences("Assisttype","0",activity);
                            dbhelper.UpdateScheduleParking(GlobalClass.CallSavedPreferences("Sender_p_id", activity), select_emirate.getText().toString(), msg, date + " " + sedule_time.getText().toString(), number_of_hour.getText().toString(), "7275", "RegisterDubai", Plate_no_other.getText().toString(), zone.getText().toString(), sedule_time.getText().toString(), number_of_hour.getText().toString(), "", "", "", nick_name.getText().toString(), car_detail.getText().toString());
                        }else {
                            // Insert mode. The id is the emirate name followed by
                            // getCurrentDateTime's default-locale date-time text, and the time
                            // part of the stored dateTime is the picked sedule_time text.
                            sacScheduleParking.setParking_id("Dubai" + getCurrentDateTime());
                            sacScheduleParking.setParking_emirate(select_emirate.getText().toString());
                            sacScheduleParking.setParking_smsText(msg);
                            sacScheduleParking.setParking_dateTime(date + " " + sedule_time.getText().toString());
                            sacScheduleParking.setParking_duration(number_of_hour.getText().toString());
                            sacScheduleParking.setParking_phone("7275");
                            sacScheduleParking.setParking_type("RegisterDubai");
                            sacScheduleParking.setParking_platenumber(plate_no.getText().toString());
                            sacScheduleParking.setParking_zonenumber(zone.getText().toString());
                            sacScheduleParking.setParking_schedule(sedule_time.getText().toString());
                            sacScheduleParking.setParking_noofhours(number_of_hour.getText().toString());
                            sacScheduleParking.setParking_color("");
                            sacScheduleParking.setParking_class("");
                            sacScheduleParking.setParking_typing("");
                            sacScheduleParking.setParking_nickename(nick_name.getText().toString());
                            sacScheduleParking.setParking_platecode(car_detail.getText().toString());
                            // The record is appended to listsacScheduleParking, and the whole list
                            // is passed to SavedScheduleParking.
                            listsacScheduleParking.add(sacScheduleParking);
                            dbhelper.SavedScheduleParking(listsacScheduleParking);
                        }
                        // The service receives only the number and text; it does the sending at
                        // the time that startMessageService reads from sedule_time.
                        startMessageService(RegisterSendMessageServiceDubai.class, "7275", msg);

                    }else {
                        // The plate prefix is the second space-separated word of the car detail,
                        // joined directly to the plate number. Car detail "Code A", plate 12345,
                        // zone 318 and hours 2 give "A12345 318 2". The car detail must contain at
                        // least two words for index 1 to exist.
                        String []firststring=car_detail.getEditableText().toString().split(" ");
                        String msg = "";
                        if(number_of_hour.getEditableText().toString().equalsIgnoreCase("1")){
                            msg = firststring[1] + plate_no.getEditableText().toString() + " " + zone.getEditableText().toString() + " " + "1";
                        }
                        else if(number_of_hour.getText().toString().equals(".5")){
                            msg = firststring[1] + plate_no.getEditableText().toString() + " " + zone.getEditableText().toString() + " " + "1/2";
                        }
                        else{
                            msg = firststring[1] + plate_no.getEditableText().toString() + " " + zone.getEditableText().toString() + " " + number_of_hour.getEditableText().toString();
                        }

                        @SuppressLint("SimpleDateFormat") DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
                        Calendar cal = Calendar.getInstance();
                        date = dateFormat.format(cal.getTime());
                        if(selectdate) {
                            date = GlobalClass.DateChangemethod(date);
                        }
                        // SenderDubai edit path. It updates the stored row and writes the nickname
                        // column as empty, since plate-based entries carry no nickname.
                        if(GlobalClass.CallSavedPreferences("Assisttype", activity).equalsIgnoreCase("SenderDubai")) {
                            GlobalClass.savePreferences("Assisttype","0",activity);
                            dbhelper.UpdateScheduleParking(GlobalClass.CallSavedPreferences("Sender_p_id", activity), select_emirate.getText().toString(), msg, date + " " + sedule_time.getText().toString(), number_of_hour.getText().toString(), "7275", "SenderDubai", plate_no.getText().toString(), zone.getText().toString(), sedule_time.getText().toString(), number_of_hour.getText().toString(), "", "", "", "", car_detail.getText().toString());
                        }else {
                            sacScheduleParking.setParking_id("Dubai" + getCurrentDateTime());
                            sacScheduleParking.setParking_emirate(select_emirate.getText().toString());
                            sacScheduleParking.setParking_smsText(msg);
                            sacScheduleParking.setParking_dateTime(date + " " + sedule_time.getText().toString());
                            sacScheduleParking.setParking_duration(number_of_hour.getText().toString());
                            sacScheduleParking.setParking_phone("7275");
                            sacScheduleParking.setParking_type("SenderDubai");
                            sacScheduleParking.setParking_platenumber(plate_no.getText().toString());
                            sacScheduleParking.setParking_zonenumber(zone.getText().toString());
                            sacScheduleParking.setParking_schedule(sedule_time.getText().toString());
                            sacScheduleParking.setParking_noofhours(number_of_hour.getText().toString());
                            sacScheduleParking.setParking_color("");
                            sacScheduleParking.setParking_class("");
                            sacScheduleParking.setParking_typing("");
                            sacScheduleParking.setParking_nickename("");
                            sacScheduleParking.setParking_platecode(car_detail.getText().toString());
                            listsacScheduleParking.add(sacScheduleParking);
                            dbhelper.SavedScheduleParking(listsacScheduleParking);
                        }
                        // Plate-based Dubai entries go to SendMessageServiceDubai; registered ones
                        // go to RegisterSendMessageServiceDubai.
                        startMessageService(SendMessageServiceDubai.class, "7275", msg);
                    }
                } else {
                    // Immediate registered Dubai send. It builds an ACTION_SEND text intent with
                    // the number under "address" and the text in EXTRA_TEXT, stores the entry with
                    // today's date and start_time, then launches the intent.
                    if(car_detail.getEditableText().toString().equals("Registered (for cars from another emirate)")){
                        String defaultApplication = Telephony.Sms.getDefaultSmsPackage(activity);
                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra("address", "7275");
                        if(number_of_hour.getEditableText().toString().equalsIgnoreCase("1")){
                            messageToBeSend_start = nick_name.getEditableText().toString() + " " + zone.getEditableText().toString() + " " + "1";
                            sendIntent.putExtra(Intent.EXTRA_TEXT, messageToBeSend_start);
                        }else if(number_of_hour.getText().toString().equals(".5")){
                            messageToBeSend_start = nick_name.getEditableText().toString() + " " + zone.getEditableText().toString() + " " + "1/2";
                            sendIntent.putExtra(Intent.EXTRA_TEXT, messageToBeSend_start);
                        }else{
                            messageToBeSend_start = nick_name.getEditableText().toString() + " " + zone.getEditableText().toString() + " " + number_of_hour.getEditableText().toString();
                            sendIntent.putExtra(Intent.EXTRA_TEXT, messageToBeSend_start);
                        }


                        @SuppressLint("SimpleDateFormat") DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
                        Calendar cal = Calendar.getInstance();
                        date = dateFormat.format(cal.getTime());
                        if(selectdate) {
                            date = GlobalClass.DateChangemethod(date);
                        }

                        if(GlobalClass.CallSavedPreferences("Assisttype", activity).equalsIgnoreCase("RegisterDubai")) {
                            GlobalClass.savePreferences("Assisttype","0",activity);
                            dbhelper.UpdateScheduleParking(GlobalClass.CallSavedPreferences("Sender_p_id", activity), select_emirate.getText().toString(), messageToBeSend_start, date + " " + start_time, number_of_hour.getText().toString(), "7275", "RegisterDubai", Plate_no_other.getText().toString(), zone.getText().toString(), sedule_time.getText().toString(), number_of_hour.getText().toString(), "", "", "", nick_name.getText().toString(), car_detail.getText().toString());
                        }else {
                            sacScheduleParking.setParking_id("Dubai" + getCurrentDateTime());
                            sacScheduleParking.setParking_emirate(select_emirate.getText().toString());
                            sacScheduleParking.setParking_smsText(messageToBeSend_start);
                            sacScheduleParking.setParking_dateTime(date + " " + start_time);
                            sacScheduleParking.setParking_duration(number_of_hour.getText().toString());
                            sacScheduleParking.setParking_phone("7275");
                            sacScheduleParking.setParking_type("RegisterDubai");
                            sacScheduleParking.setParking_platenumber(plate_no.getText().toString());
                            sacScheduleParking.setParking_zonenumber(zone.getText().toString());
                            sacScheduleParking.setParking_schedule(sedule_time.getText().toString());
                            sacScheduleParking.setParking_noofhours(number_of_hour.getText().toString());
                            sacScheduleParking.setParking_color("");
                            sacScheduleParking.setParking_class("");
                            sacScheduleParking.setParking_typing("");
                            sacScheduleParking.setParking_nickename(nick_name.getText().toString());
                            sacScheduleParking.setParking_platecode(car_detail.getText().toString());
                            listsacScheduleParking.add(sacScheduleParking);
                            dbhelper.SavedScheduleParking(listsacScheduleParking);
                        }

                        // When a default SMS app exists, its package is set on the intent so that
                        // app handles it directly; when there is none, the intent is launched
                        // without a package.
                        if (defaultApplication != null) {
                            sendIntent.setPackage(defaultApplication);
                        }
                        startActivity(sendIntent);
                    }
                    else {
                        // Immediate plate-based Dubai send. The text is built the same way as in
                        // the scheduled plate-based branch, with the second word of the car detail
                        // as prefix, but it goes straight to the SMS app.
                        String[] firststring=car_detail.getEditableText().toString().split(" ");
                        String defaultApplication = Telephony.Sms.getDefaultSmsPackage(activity);
                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra("address", "7275");
                        if(number_of_hour.getEditableText().toString().equalsIgnoreCase("1")){
                            messageToBeSend_start = firststring[1] + plate_no.getEditableText().toString() + " " + zone.getEditableText().toString() + " " + "1";
                            sendIntent.putExtra(Intent.EXTRA_TEXT, messageToBeSend_start);
                        }else if(number_of_hour.getText().toString().equals(".5")){
                            messageToBeSend_start = firststring[1] + plate_no.getEditableText().toString() + " " + zone.getEditableText().toString() + " " + "1/2";
                            sendIntent.putExtra(Intent.EXTRA_TEXT, messageToBeSend_start);
                        }else{
                            messageToBeSend_start = firststring[1] + plate_no.getEditableText().toString() + " " + zone.getEditableText().toString() + " " + number_of_hour.getEditableText().toString();
                            sendIntent.putExtra(Intent.EXTRA_TEXT, messageToBeSend_start);
                        }


                        @SuppressLint("SimpleDateFormat") DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
                        Calendar cal = Calendar.getInstance();
                        date = dateFormat.format(cal.getTime());
                        if(selectdate) {
                            date = GlobalClass.DateChangemethod(date);
                        }

                        // With Assisttype "SenderDubai" the edited row is updated; every other
                        // value goes to the insert branch.
                        if(GlobalClass.CallSavedPreferences("Assisttype", activity).equalsIgnoreCase("SenderDubai")) {
                            GlobalClass.savePreferences("Assisttype","0",activity);
                            dbhelper.UpdateScheduleParking(GlobalClass.CallSavedPreferences("Sender_p_id", activity), select_emirate.getText().toString(),messageToBeSend_start, date + " " + start_time, number_of_hour.getText().toString(), "7275", "SenderDubai", plate_no.getText().toString(), zone.getText().toString(), sedule_time.getText().toString(), number_of_hour.getText().toString(), "", "", "", "", car_detail.getText().toString());
                        }else {
                            sacScheduleParking.setParking_id("Dubai" + getCurrentDateTime());
                            sacScheduleParking.setParking_emirate(select_emirate.getText().toString());
                            sacScheduleParking.setParking_smsText(messageToBeSend_start);
                            sacScheduleParking.setParking_dateTime(date + " " + start_time);
                            sacScheduleParking.setParking_duration(number_of_hour.getText().toString());
                            sacScheduleParking.setParking_phone("7275");
                            sacScheduleParking.setParking_type("SenderDubai");
                            sacScheduleParking.setParking_platenumber(plate_no.getText().toString());
                            sacScheduleParking.setParking_zonenumber(zone.getText().toString());
                            sacScheduleParking.setParking_schedule(sedule_time.getText().toString());
                            sacScheduleParking.setParking_noofhours(number_of_hour.getText().toString());
                            sacScheduleParking.setParking_color("");
                            sacScheduleParking.setParking_class("");
                            sacScheduleParking.setParking_typing("");
                            sacScheduleParking.setParking_nickename(nick_name.getText().toString());
                            sacScheduleParking.setParking_platecode(car_detail.getText().toString());
                            listsacScheduleParking.add(sacScheduleParking);
                            dbhelper.SavedScheduleParking(listsacScheduleParking);
                        }

                        if (defaultApplication != null) {
                            sendIntent.setPackage(defaultApplication);
                        }
                        startActivity(sendIntent);
                    }
                }

            }
        }


        else if (select_emirate.getEditableText().toString().equals("Sharjah")) {
            // Scheduled Sharjah entries are stored and timed and show the same confirmation first.
            // Sharjah does not use zone or hours in the message.
            if (!sedule_time.getEditableText().toString().equals("Start Now")) {
                // Scheduled Sharjah sends show the same confirmation as Dubai before storing the
                // entry and starting the service.
                GlobalClass.showErrorDialog(activity, "Parking SMS scheduled for " + sedule_time.getText().toString() + ". " + "You will be notified 5 minutes before the scheduled time.");
                if(car_detail.getEditableText().toString().equals("Registered (for cars from another emirate)")){
                    // Registered Sharjah text is the nickname alone. Hours are stored with the
                    // entry but are not part of the message.
                    String nickName = nick_name.getEditableText().toString();

                    @SuppressLint("SimpleDateFormat") DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
                    Calendar cal = Calendar.getInstance();
                    date = dateFormat.format(cal.getTime());
                    if(selectdate) {
                        date = GlobalClass.DateChangemethod(date);
                    }

                    // Edit path for a registered Sharjah entry, taken when Assisttype equals
                    // "RegisterSharjah"; otherwise a new record is inserted.
                    if(GlobalClass.CallSavedPreferences("Assisttype", activity).equalsIgnoreCase("RegisterSharjah")) {
                        GlobalClass.savePreferences("Assisttype","0",activity);
                        dbhelper.UpdateScheduleParking(GlobalClass.CallSavedPreferences("Sender_p_id", activity), select_emirate.getText().toString(), nickName, date + " " + sedule_time.getText().toString(), number_of_hour.getText().toString(), "5566", "RegisterSharjah", "", "", sedule_time.getText().toString(), number_of_hour.getText().toString(), "", "", "", nick_name.getText().toString(), car_detail.getText().toString());
                    }else {
                        sacScheduleParking.setParking_id("Sharjah" + getCurrentDateTime());
                        sacScheduleParking.setParking_emirate(select_emirate.getText().toString());
                        sacScheduleParking.setParking_smsText(nickName);
                        sacScheduleParking.setParking_dateTime(date + " " + sedule_time.getText().toString());
                        sacScheduleParking.setParking_duration(number_of_hour.getText().toString());
                        sacScheduleParking.setParking_phone("5566");
                        sacScheduleParking.setParking_type("RegisterSharjah");
                        sacScheduleParking.setParking_platenumber(plate_no.getText().toString());
                        sacScheduleParking.setParking_zonenumber("");
                        sacScheduleParking.setParking_schedule(sedule_time.getText().toString());
                        sacScheduleParking.setParking_noofhours(number_of_hour.getText().toString());
                        sacScheduleParking.setParking_color("");
                        sacScheduleParking.setParking_class("");
                        sacScheduleParking.setParking_typing("");
                        sacScheduleParking.setParking_nickename(nick_name.getText().toString());
                        sacScheduleParking.setParking_platecode(car_detail.getText().toString());
                        listsacScheduleParking.add(sacScheduleParking);
                        dbhelper.SavedScheduleParking(listsacScheduleParking);
                    }
                    startMessageService(RegisterSendMessageServiceSharjah.class, "5566", nickName);
                }else {
                    // Plate-based Sharjah text is a three-letter emirate code, a space and the
                    // plate number: car detail Ajman with plate 1234 gives "AJM 1234". The car
                    // detail must match one of the seven names exactly, including case.
                    String msgStart = car_detail.getEditableText().toString();

                    // Emirate of the plate to its SMS code
                    String plateCode = null;
                    if (msgStart.equals("Sharjah")) {
                    plateCode = "SHJ";
                }
                    if (msgStart.equals("Dubai")) {
                    plateCode = "DXB";
                }
                    if (msgStart.equals("Abu Dhabi")) {
                    plateCode = "AUD";
                }
                    if (msgStart.equals("Ras Al Khaimah")) {
                    plateCode = "RAK";
                }
                    if (msgStart.equals("Ajman")) {
                    plateCode = "AJM";
                }
                    if (msgStart.equals("Fuhairah")) {
                    plateCode = "FUJ";
                }
                    if (msgStart.equals("Umm Al Qaiwain")) {
                    plateCode = "UAQ";
                }
                    String msg = plateCode + " " + plate_no.getEditableText().toString();

                    @SuppressLint("SimpleDateFormat") DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
                    Calendar cal = Calendar.getInstance();
                    date = dateFormat.format(cal.getTime());
                    if(selectdate) {
                        date = GlobalClass.DateChangemethod(date);
                    }
                    // SenderSharjah edit path. Assisttype is reset to "0" and the row named by
                    // Sender_p_id is updated, with an empty zone.
                    if(GlobalClass.CallSavedPreferences("Assisttype", activity).equalsIgnoreCase("SenderSharjah")) {
                        GlobalClass.savePreferences("Assisttype","0",activity);
                        dbhelper.UpdateScheduleParking(GlobalClass.CallSavedPreferences("Sender_p_id", activity), select_emirate.getText().toString(), msg, date + " " + sedule_time.getText().toString(), number_of_hour.getText().toString(), "5566", "SenderSharjah", plate_no.getText().toString(), "", sedule_time.getText().toString(), number_of_hour.getText().toString(), "", "", "", "", car_detail.getText().toString());
                    }else {
                        sacScheduleParking.setParking_id("Sharjah" + getCurrentDateTime());
                        sacScheduleParking.setParking_emirate(select_emirate.getText().toString());
                        sacScheduleParking.setParking_smsText(msg);
                        sacScheduleParking.setParking_dateTime(date + " " + sedule_time.getText().toString());
                        sacScheduleParking.setParking_duration(number_of_hour.getText().toString());
                        sacScheduleParking.setParking_phone("5566");
                        sacScheduleParking.setParking_type("SenderSharjah");
                        sacScheduleParking.setParking_platenumber(plate_no.getText().toString());
                        sacScheduleParking.setParking_zonenumber("");
                        sacScheduleParking.setParking_schedule(sedule_time.getText().toString());
                        sacScheduleParking.setParking_noofhours(number_of_hour.getText().toString());
                        sacScheduleParking.setParking_color("");
                        sacScheduleParking.setParking_class("");
                        sacScheduleParking.setParking_typing("");
                        sacScheduleParking.setParking_nickename("");
                        sacScheduleParking.setParking_platecode(car_detail.getText().toString());
                        listsacScheduleParking.add(sacScheduleParking);
                        dbhelper.SavedScheduleParking(listsacScheduleParking);
                    }
                    // The service receives the code-and-plate text and sends it at the picked
                    // time.
                    startMessageService(SendMessageServiceSharjah.class, "5566", msg);
                }
            } else {
                // Immediate registered Sharjah send. The entry is stored first with today's date
                // and start_time, then the SMS app opens with the nickname as the text.
                if(car_detail.getEditableText().toString().equals("Registered (for cars from another emirate)")){

                    @SuppressLint("SimpleDateFormat") DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
                    Calendar cal = Calendar.getInstance();
                    date = dateFormat.format(cal.getTime());
                    if(selectdate) {
                        date = GlobalClass.DateChangemethod(date);
                    }
                    if(GlobalClass.CallSavedPreferences("Assisttype", activity).equalsIgnoreCase("RegisterSharjah")) {
                        GlobalClass.savePreferences("Assisttype","0",activity);
                        dbhelper.UpdateScheduleParking(GlobalClass.CallSavedPreferences("Sender_p_id", activity), select_emirate.getText().toString(), nick_name.getEditableText().toString(), date + " " + start_time, number_of_hour.getText().toString(), "5566", "RegisterSharjah", Plate_no_other.getText().toString(), "", sedule_time.getText().toString(), number_of_hour.getText().toString(), "", "", "", nick_name.getText().toString(), car_detail.getText().toString());
                    }else {
                        sacScheduleParking.setParking_id("Sharjah" + getCurrentDateTime());
                        sacScheduleParking.setParking_emirate(select_emirate.getText().toString());
                        sacScheduleParking.setParking_smsText(nick_name.getEditableText().toString());
                        sacScheduleParking.setParking_dateTime(date + " " + start_time);
                        sacScheduleParking.setParking_duration(number_of_hour.getText().toString());
                        sacScheduleParking.setParking_phone("5566");
                        sacScheduleParking.setParking_type("RegisterSharjah");
                        sacScheduleParking.setParking_platenumber(plate_no.getText().toString());
                        sacScheduleParking.setParking_zonenumber("");
                        // In this insert the schedule column holds start_time, the actual send
                        // time, not the "Start Now" label.
                        sacScheduleParking.setParking_schedule(start_time);
                        sacScheduleParking.setParking_noofhours(number_of_hour.getText().toString());
                        sacScheduleParking.setParking_color("");
                        sacScheduleParking.setParking_class("");
                        sacScheduleParking.setParking_typing("");
                        sacScheduleParking.setParking_nickename(nick_name.getText().toString());
                        sacScheduleParking.setParking_platecode(car_detail.getText().toString());
                        listsacScheduleParking.add(sacScheduleParking);
                        dbhelper.SavedScheduleParking(listsacScheduleParking);
                    }
                    String defaultApplication = Telephony.Sms.getDefaultSmsPackage(activity);
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra("address", "5566");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, nick_name.getEditableText().toString());

                    if (defaultApplication != null) {
                        sendIntent.setPackage(defaultApplication);
                    }
                    startActivity(sendIntent);

                }else {

                    // Immediate plate-based Sharjah send, using the same emirate-to-code mapping
                    // as the scheduled branch.
                    String msgStart = car_detail.getEditableText().toString();


                    // Emirate of the plate to its SMS code
                    String plateCode = null;
                    if (msgStart.equals("Sharjah")) {
                    plateCode = "SHJ";
                }
                    if (msgStart.equals("Dubai")) {
                    plateCode = "DXB";
                }
                    if (msgStart.equals("Abu Dhabi")) {
                    plateCode = "AUD";
                }
                    if (msgStart.equals("Ras Al Khaimah")) {
                    plateCode = "RAK";
                }
                    if (msgStart.equals("Ajman")) {
                    plateCode = "AJM";
                }
                    if (msgStart.equals("Fuhairah")) {
                    plateCode = "FUJ";
                }
                    if (msgStart.equals("Umm Al Qaiwain")) {
                    plateCode = "UAQ";
                }

                    @SuppressLint("SimpleDateFormat") DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
                    Calendar cal = Calendar.getInstance();
                    date = dateFormat.format(cal.getTime());
                    if(selectdate) {
                        date = GlobalClass.DateChangemethod(date);
                    }

                    if(GlobalClass.CallSavedPreferences("Assisttype", activity).equalsIgnoreCase("SenderSharjah")) {
                        GlobalClass.savePreferences("Assisttype","0",activity);
                        dbhelper.UpdateScheduleParking(GlobalClass.CallSavedPreferences("Sender_p_id", activity), select_emirate.getText().toString(), plateCode + " " + plate_no.getText().toString(), date + " " + start_time, number_of_hour.getText().toString(), "5566", "SenderSharjah", plate_no.getText().toString(), "", sedule_time.getText().toString(), number_of_hour.getText().toString(), "", "", "", "", car_detail.getText().toString());
                    }else {
                        sacScheduleParking.setParking_id("Sharjah" + getCurrentDateTime());
                        sacScheduleParking.setParking_emirate(select_emirate.getText().toString());
                        sacScheduleParking.setParking_smsText(plateCode + " " + plate_no.getText().toString());
                        sacScheduleParking.setParking_dateTime(date + " " + start_time);
                        sacScheduleParking.setParking_duration(number_of_hour.getText().toString());
                        sacScheduleParking.setParking_phone("5566");
                        sacScheduleParking.setParking_type("SenderSharjah");
                        sacScheduleParking.setParking_platenumber(plate_no.getText().toString());
                        sacScheduleParking.setParking_zonenumber("");
                        sacScheduleParking.setParking_schedule(sedule_time.getText().toString());
                        sacScheduleParking.setParking_noofhours(number_of_hour.getText().toString());
                        sacScheduleParking.setParking_color("");
                        sacScheduleParking.setParking_class("");
                        sacScheduleParking.setParking_typing("");
                        sacScheduleParking.setParking_nickename("");
                        sacScheduleParking.setParking_platecode(car_detail.getText().toString());
                        listsacScheduleParking.add(sacScheduleParking);
                        dbhelper.SavedScheduleParking(listsacScheduleParking);
                    }



                    // The text sent is the same code-and-plate string that was just stored as the
                    // entry's SMS text.
                    String defaultApplication = Telephony.Sms.getDefaultSmsPackage(activity);
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra("address", "5566");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, plateCode + " " + plate_no.getEditableText().toString());

                    if (defaultApplication != null) {
                        sendIntent.setPackage(defaultApplication);
                    }
                    startActivity(sendIntent);
                }
            }
        }

        //----------------------------------End Sharjah------------------------------------------

        else if (select_emirate.getEditableText().toString().equals("Abu Dhabi")) {
            // Abu Dhabi requires a parking type before any mapping is done. Category is checked
            // later, and only for plate-based entries.
            if (parkingType.getEditableText().toString().equals("")) {
                showErrorDialog(activity, "Please provide a valid parking type");
                return;
            }  else {
                // Maps the colour name to its upper-case code, with Grey becoming GRAY, and
                // Standard or Premium to S or P. These exact-match mappings feed every Abu Dhabi
                // message below.
                String msgStart = parkingType.getEditableText().toString();
                String msgStart1 = car_detail.getEditableText().toString();

                // Plate color and parking type to their SMS codes
                String parkingCode = null, carColor = null;
                if (msgStart1.equals("Red")) {
                    carColor = "RED";
                }
                if (msgStart1.equals("Green")) {
                    carColor = "GREEN";
                }
                if (msgStart1.equals("Yellow")) {
                    carColor = "YELLOW";
                }
                if (msgStart1.equals("White")) {
                    carColor = "WHITE";
                }
                if (msgStart1.equals("Grey")) {
                    carColor = "GRAY";
                }
                if (msgStart1.equals("Orange")) {
                    carColor = "ORANGE";
                }
                if (msgStart1.equals("Blue")) {
                    carColor = "BLUE";
                }

                if (msgStart.equals("Standard")) {
                    parkingCode = "S";
                }
                if (msgStart.equals("Premium")) {
                    parkingCode = "P";
                }

                if (!sedule_time.getEditableText().toString().equals("Start Now")) {
                    GlobalClass.showErrorDialog(activity, "Parking SMS scheduled for " + sedule_time.getText().toString() + ". " + "You will be notified 5 minutes before the scheduled time.");
                    if(car_detail.getEditableText().toString().equals("Registered (for cars from another emirate)")){
                        String msg = "";
                        // Registered Abu Dhabi text is nickname and parking code, with the hours
                        // decided by these cases in order. Hours "1" always appends 1. Otherwise
                        // Standard sends no hours. Otherwise ".5" becomes "1/2". Otherwise the
                        // hours are copied. CAR1 Standard for 1 hour gives "CAR1 S 1", Standard
                        // for 3 "CAR1 S", and Premium for .5 "CAR1 P 1/2".
                        if(number_of_hour.getEditableText().toString().equalsIgnoreCase("1")){
                            msg = nick_name.getEditableText().toString() + " " + parkingCode + " " + "1";
                        }else if(parkingCode.equalsIgnoreCase("S")){
                            msg = nick_name.getEditableText().toString() + " " + parkingCode ;
                        }else if(number_of_hour.getText().toString().equals(".5")){
                            msg = nick_name.getEditableText().toString() + " " + parkingCode + " " + "1/2";
                        }else{
                            msg = nick_name.getEditableText().toString() + " " + parkingCode + " " + number_of_hour.getEditableText().toString();
                        }


                        @SuppressLint("SimpleDateFormat") DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
                        Calendar cal = Calendar.getInstance();
                        date = dateFormat.format(cal.getTime());
                        if(selectdate) {
                            date = GlobalClass.DateChangemethod(date);
                        }

                        if(GlobalClass.CallSavedPreferences("Assisttype", activity).equalsIgnoreCase("RegisterAbuDhabi")) {
                            GlobalClass.savePreferences("Assisttype","0",activity);
                            // The registered Abu Dhabi update stores parking type and nickname,
                            // and leaves plate and zone empty.
                            dbhelper.UpdateScheduleParking(GlobalClass.CallSavedPreferences("Sender_p_id", activity), select_emirate.getText().toString(), msg, date + " " + sedule_time.getText().toString(), number_of_hour.getText().toString(), "3009", "RegisterAbuDhabi", "", "",  sedule_time.getText().toString(), number_of_hour.getText().toString(),"","",parkingType.getText().toString(), nick_name.getText().toString() , car_detail.getText().toString());
                        }else {
                            sacScheduleParking.setParking_id("Abu Dhabi" + getCurrentDateTime());
                            sacScheduleParking.setParking_emirate(select_emirate.getText().toString());
                            sacScheduleParking.setParking_smsText(msg);
                            sacScheduleParking.setParking_dateTime(date + " " + sedule_time.getText().toString());
                            sacScheduleParking.setParking_duration(number_of_hour.getText().toString());
                            sacScheduleParking.setParking_phone("3009");
                            sacScheduleParking.setParking_type("RegisterAbuDhabi");
                            sacScheduleParking.setParking_platenumber("");
                            sacScheduleParking.setParking_zonenumber("");
                            sacScheduleParking.setParking_schedule(sedule_time.getText().toString());
                            sacScheduleParking.setParking_noofhours(number_of_hour.getText().toString());
                            sacScheduleParking.setParking_color("");
                            sacScheduleParking.setParking_class("");
                            sacScheduleParking.setParking_typing(parkingType.getText().toString());
                            sacScheduleParking.setParking_nickename(nick_name.getText().toString());
                            sacScheduleParking.setParking_platecode(car_detail.getText().toString());
                            listsacScheduleParking.add(sacScheduleParking);
                            dbhelper.SavedScheduleParking(listsacScheduleParking);
                        }
                        startMessageService(RegisterSendMessageServiceAbuDhabi.class, "3009", msg);

                    }else {
                        // Plate-based Abu Dhabi entries also need a category, which forms part of
                        // the plate prefix.
                        if (category.getEditableText().toString().equals("")) {
                            showErrorDialog(activity, "Please provide a valid category");
                            return;
                        }else {

                            String msg = "";
                            // The text is colour code and category run together, then plate,
                            // parking code and hours. Red, category 12, plate 34567, Premium and 2
                            // hours give "RED12 34567 P 2". Standard drops the hours unless the
                            // value is "1", and this branch has no ".5" rewrite.
                            if(number_of_hour.getEditableText().toString().equalsIgnoreCase("1")){
                                msg = carColor + category.getEditableText().toString() + " " + plate_no.getEditableText().toString() + " " + parkingCode + " " + "1";
                            }
                            else if(parkingCode.equalsIgnoreCase("S")){
                                msg = carColor + category.getEditableText().toString() + " " + plate_no.getEditableText().toString() + " " + parkingCode;
                            }
                            else{
                                msg = carColor + category.getEditableText().toString() + " " + plate_no.getEditableText().toString() + " " + parkingCode + " " + number_of_hour.getEditableText().toString();
                            }

                            @SuppressLint("SimpleDateFormat") DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
                            Calendar cal = Calendar.getInstance();
                            date = dateFormat.format(cal.getTime());
                            if(selectdate) {
                                date = GlobalClass.DateChangemethod(date);
                            }
                            // SenderAbuDhabi edit path. Colour, category and parking type are
                            // stored so that onCreateView can restore all three when the entry is
                            // edited again.
                            if(GlobalClass.CallSavedPreferences("Assisttype", activity).equalsIgnoreCase("SenderAbuDhabi")) {
                                GlobalClass.savePreferences("Assisttype","0",activity);
                                dbhelper.UpdateScheduleParking(GlobalClass.CallSavedPreferences("Sender_p_id", activity), select_emirate.getText().toString(), msg, date + " " + sedule_time.getText().toString(), number_of_hour.getText().toString(), "3009", "SenderAbuDhabi", "", "",  sedule_time.getText().toString(), number_of_hour.getText().toString(),car_detail.getText().toString(),category.getText().toString(),parkingType.getText().toString(),"" , plate_no.getText().toString());
                            }else {
                                sacScheduleParking.setParking_id("Abu Dhabi" + getCurrentDateTime());
                                sacScheduleParking.setParking_emirate(select_emirate.getText().toString());
                                sacScheduleParking.setParking_smsText(msg);
                                sacScheduleParking.setParking_dateTime(date + " " + sedule_time.getText().toString());
                                sacScheduleParking.setParking_duration(number_of_hour.getText().toString());
                                sacScheduleParking.setParking_phone("3009");
                                sacScheduleParking.setParking_type("SenderAbuDhabi");
                                sacScheduleParking.setParking_platenumber("");
                                sacScheduleParking.setParking_zonenumber("");
                                sacScheduleParking.setParking_schedule(sedule_time.getText().toString());
                                sacScheduleParking.setParking_noofhours(number_of_hour.getText().toString());
                                sacScheduleParking.setParking_color(car_detail.getText().toString());
                                sacScheduleParking.setParking_class(category.getText().toString());
                                sacScheduleParking.setParking_typing(parkingType.getText().toString());
                                sacScheduleParking.setParking_nickename("");
                                sacScheduleParking.setParking_platecode(plate_no.getText().toString());
                                listsacScheduleParking.add(sacScheduleParking);
                                dbhelper.SavedScheduleParking(listsacScheduleParking);
                            }
                            // Plate-based Abu Dhabi entries use SendMessageServiceAbuDhabi;
                            // registered ones use RegisterSendMessageServiceAbuDhabi.
                            startMessageService(SendMessageServiceAbuDhabi.class, "3009", msg);
                        }
                    }
                } else {
                    // Immediate registered Abu Dhabi send. The hours cases and their order match
                    // the scheduled registered branch, and the text goes into EXTRA_TEXT as soon
                    // as it is built.
                    if(car_detail.getEditableText().toString().equals("Registered (for cars from another emirate)")){
                        String defaultApplication = Telephony.Sms.getDefaultSmsPackage(activity);
                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra("address", "3009");
                        if(number_of_hour.getEditableText().toString().equalsIgnoreCase("1")){
                            messageToBeSend_start = nick_name.getEditableText().toString() + " " + parkingCode + " " + "1";
                            sendIntent.putExtra(Intent.EXTRA_TEXT, messageToBeSend_start);
                        }else if(parkingCode.equalsIgnoreCase("S")){
                            messageToBeSend_start = nick_name.getEditableText().toString() + " " + parkingCode;
                            sendIntent.putExtra(Intent.EXTRA_TEXT, messageToBeSend_start);

                        }else if(number_of_hour.getText().toString().equals(".5")){
                            messageToBeSend_start = nick_name.getEditableText().toString() + " " + parkingCode + " " + "1/2";
                            sendIntent.putExtra(Intent.EXTRA_TEXT, messageToBeSend_start);
                        }else{
                            messageToBeSend_start = nick_name.getEditableText().toString() + " " + parkingCode + " " + number_of_hour.getEditableText().toString();
                            sendIntent.putExtra(Intent.EXTRA_TEXT, messageToBeSend_start);
                        }


                        @SuppressLint("SimpleDateFormat") DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
                        Calendar cal = Calendar.getInstance();
                        date = dateFormat.format(cal.getTime());
                        if(selectdate) {
                            date = GlobalClass.DateChangemethod(date);
                        }

                        // Edit path for an immediate registered Abu Dhabi send. The stored text is
                        // the text the SMS carries.
                        if(GlobalClass.CallSavedPreferences("Assisttype", activity).equalsIgnoreCase("RegisterAbuDhabi")) {
                            GlobalClass.savePreferences("Assisttype","0",activity);
                            dbhelper.UpdateScheduleParking(GlobalClass.CallSavedPreferences("Sender_p_id", activity), select_emirate.getText().toString(), messageToBeSend_start, date + " " + start_time, number_of_hour.getText().toString(), "3009", "RegisterAbuDhabi", "", "",  sedule_time.getText().toString(), number_of_hour.getText().toString(),"","",parkingType.getText().toString(), nick_name.getText().toString() , car_detail.getText().toString());
                        }else {
                            sacScheduleParking.setParking_id("Abu Dhabi" + getCurrentDateTime());
                            sacScheduleParking.setParking_emirate(select_emirate.getText().toString());
                            sacScheduleParking.setParking_smsText(messageToBeSend_start);
                            sacScheduleParking.setParking_dateTime(date + " " + start_time);
                            sacScheduleParking.setParking_duration(number_of_hour.getText().toString());
                            sacScheduleParking.setParking_phone("3009");
                            sacScheduleParking.setParking_type("RegisterAbuDhabi");
                            sacScheduleParking.setParking_platenumber("");
                            sacScheduleParking.setParking_zonenumber("");
                            sacScheduleParking.setParking_schedule(start_time);
                            sacScheduleParking.setParking_noofhours(number_of_hour.getText().toString());
                            sacScheduleParking.setParking_color("");
                            sacScheduleParking.setParking_class("");
                            sacScheduleParking.setParking_typing(parkingType.getText().toString());
                            sacScheduleParking.setParking_nickename(nick_name.getText().toString());
                            sacScheduleParking.setParking_platecode(car_detail.getText().toString());
                            listsacScheduleParking.add(sacScheduleParking);
                            dbhelper.SavedScheduleParking(listsacScheduleParking);
                        }



                        if (defaultApplication != null) {
                            sendIntent.setPackage(defaultApplication);
                        }
                        startActivity(sendIntent);
                    }
                    else {

                        // Immediate plate-based Abu Dhabi send, with the same category requirement
                        // and text order as the scheduled plate-based branch.
                        if (category.getEditableText().toString().equals("")) {
                            showErrorDialog(activity, "Please provide a valid category");
                            return;
                        } else {
                            String defaultApplication = Telephony.Sms.getDefaultSmsPackage(activity);
                            Intent sendIntent = new Intent(Intent.ACTION_SEND);
                            sendIntent.setType("text/plain");
                            sendIntent.putExtra("address", "3009");
                            // Same hours cases as the scheduled plate-based text: "1" first, then
                            // Standard with no hours, then the hours copied as typed.
                            if(number_of_hour.getEditableText().toString().equalsIgnoreCase("1")){
                                messageToBeSend_start = carColor + category.getText().toString() + " " + plate_no.getText().toString() + " " + parkingCode + " " + "1";
                                sendIntent.putExtra(Intent.EXTRA_TEXT, messageToBeSend_start);
                            }else if(parkingCode.equalsIgnoreCase("S")){
                                messageToBeSend_start = carColor + category.getText().toString() + " " + plate_no.getText().toString() + " " + parkingCode;
                                sendIntent.putExtra(Intent.EXTRA_TEXT, messageToBeSend_start);

                            }else{
                                messageToBeSend_start = carColor + category.getText().toString() + " " + plate_no.getText().toString() + " " + parkingCode + " " + number_of_hour.getText().toString();
                                sendIntent.putExtra(Intent.EXTRA_TEXT, messageToBeSend_start);
                            }

                            @SuppressLint("SimpleDateFormat") DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
                            Calendar cal = Calendar.getInstance();
                            date = dateFormat.format(cal.getTime());
                            if(selectdate) {
                                date = GlobalClass.DateChangemethod(date);
                            }

                            // The edit path stores the text that was sent, with start_time as the
                            // entry time, then resets Assisttype to "0".
                            if(GlobalClass.CallSavedPreferences("Assisttype", activity).equalsIgnoreCase("SenderAbuDhabi")) {
                                GlobalClass.savePreferences("Assisttype","0",activity);
                                dbhelper.UpdateScheduleParking(GlobalClass.CallSavedPreferences("Sender_p_id", activity), select_emirate.getText().toString(), messageToBeSend_start, date + " " + start_time, number_of_hour.getText().toString(), "3009", "SenderAbuDhabi", "", "",  sedule_time.getText().toString(), number_of_hour.getText().toString(),car_detail.getText().toString(),category.getText().toString(),parkingType.getText().toString(),"" , plate_no.getText().toString());
                            }else {
                                sacScheduleParking.setParking_id("Abu Dhabi" + getCurrentDateTime());
                                sacScheduleParking.setParking_emirate(select_emirate.getText().toString());
                                sacScheduleParking.setParking_smsText(messageToBeSend_start);
                                sacScheduleParking.setParking_dateTime(date + " " + start_time);
                                sacScheduleParking.setParking_duration(number_of_hour.getText().toString());
                                sacScheduleParking.setParking_phone("3009");
                                sacScheduleParking.setParking_type("SenderAbuDhabi");
                                sacScheduleParking.setParking_platenumber("");
                                sacScheduleParking.setParking_zonenumber("");
                                sacScheduleParking.setParking_schedule(start_time);
                                sacScheduleParking.setParking_noofhours(number_of_hour.getText().toString());
                                sacScheduleParking.setParking_color(car_detail.getText().toString());
                                sacScheduleParking.setParking_class(category.getText().toString());
                                sacScheduleParking.setParking_typing(parkingType.getText().toString());
                                sacScheduleParking.setParking_nickename("");
                                sacScheduleParking.setParking_platecode(plate_no.getText().toString());
                                listsacScheduleParking.add(sacScheduleParking);
                                dbhelper.SavedScheduleParking(listsacScheduleParking);
                            }

                            // Opens the default SMS app directly when one is known. The user still
                            // confirms the message in that app.
                            if (defaultApplication != null) {
                                sendIntent.setPackage(defaultApplication);
                            }
                            startActivity(sendIntent);
                        }
                    }
                }
            }
        }

        ((FragmentActivity) Root_view.getContext()).getSupportFragmentManager().popBackStack();
    }

    /**
     * Current time as h:mm a, set only when sedule_time reads "Start Now". It stays empty until
     * then and keeps its last value across later calls.
     */
    String start_time="";
    /**
     * Text of the latest immediate send. Each immediate branch puts it into the intent and then
     * stores it as the entry's SMS text.
     */
    String messageToBeSend_start="";

    private boolean sendSMSPermission() {
        int result = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE);
        List<String> listPermissionsNeeded = new ArrayList<>();

        if (result != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_PHONE_STATE);
        }
        return true;
    }


    /**
     * Shows msg in a SweetAlertDialog titled BelvaBex, whose confirm button cancels it. It is
     * static, so it works with any activity passed in.
     */
    public static void showErrorDialog(Activity mActivity, String msg) {

        new SweetAlertDialog(mActivity).setTitleText("BelvaBex").setContentText(msg).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.cancel();
            }
        })
                .show();
    }

    /**
     * Fetches the user's registered cars asynchronously. When the status is "1", it opens
     * CommonListActivity with those cars plus an "Other" entry, and position 10 in the bundle. The
     * progress bar in view is hidden on every outcome. A null body or another status shows nothing
     * more, and a failure shows a snackbar only for NoConnectivityException.
     */
    public void AssistRegistrationListService(final Activity activity, String userID, final View view) {

        ApplicationController.getInstance().getApiService().carregistrationlistervice(userID).enqueue(new Callback<CarRegistrationListResponse>() {
            @Override
            public void onResponse(Call<CarRegistrationListResponse> call, Response<CarRegistrationListResponse> response) {

                GlobalClass.hideFragmentProgressBar(view, activity);
                // The body is null-checked before its status is read. Retrofit on Android delivers
                // these callbacks on the main thread, so starting an activity here is allowed.
                if (response.body() != null && response.body().getCoreRes().getmStatus().equals("1")) {
                    Assistlist = new ArrayList<>();

                    Assistlist.addAll(response.body().getData());
                    CarRegistrationDataResponse sacCarRegistrationDataResponse = new CarRegistrationDataResponse("");
                    sacCarRegistrationDataResponse.setPlateNo("Other");
                    // Appending at size() puts "Other" last, so two saved cars become three rows
                    // with Other third. recCallBack's "10" case treats the data "Other" as a
                    // request to empty the plate field.
                    Assistlist.add(Assistlist.size(), sacCarRegistrationDataResponse);
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", 10);
                    // The list is sent as a Serializable extra under "AssistAddCarList", alongside
                    // position 10, which is the Title value recCallBack matches.
                    bundle.putSerializable("AssistAddCarList", Assistlist);
                    startActivity(new Intent(activity, CommonListActivity.class).putExtras(bundle));
                    activity.overridePendingTransition(R.anim.slide_in_up, R.anim.stay_still);

                }
            }

            @Override
            public void onFailure(Call<CarRegistrationListResponse> call, Throwable connectTimeout) {
                GlobalClass.hideFragmentProgressBar(view, activity);
                if (connectTimeout instanceof ApiClient.NoConnectivityException) {
                    GlobalClass.SnakBar(activity);
                }
            }
        });
    }


    /**
     * Starts the emirate's message service with the chosen time in its clock pattern "h:m a", the
     * text and the number; it sends the SMS through SmsManager at that time.
     */
    private void startMessageService(Class<?> service, String phone, String message) {
        // Only the scheduled branches call this, when sedule_time holds a picked time such as
        // "2:07 PM". The text is parsed as h:mm a in English. If parsing fails, the exception is
        // caught, its stack trace is printed and no service starts.
        try {
            Date time = new SimpleDateFormat("h:mm a", Locale.ENGLISH).parse(sedule_time.getText().toString());
            mServiceIntent = new Intent(activity, service);
            // The time is re-formatted without minute padding in the default locale: "2:07 PM"
            // becomes "2:7 PM", and "12:30 AM" stays "12:30 AM". Each service receives the time
            // under "time", the text under "messageToSend" and the number under "phone".
            mServiceIntent.putExtra("time", new SimpleDateFormat("h:m a").format(time));
            mServiceIntent.putExtra("messageToSend", message);
            mServiceIntent.putExtra("phone", phone);
            activity.startService(mServiceIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Current date and time in the device's default date-time style. It is used only as the suffix
     * of new parking ids, after the emirate name.
     */
    public String getCurrentDateTime() {
        DateFormat dateFormat = DateFormat.getDateTimeInstance();
        Date date = new Date();
        return dateFormat.format(date);
    }


    /**
     * Warns about fractional hour values other than .5 as the user types. The text itself is
     * neither blocked nor changed.
     */
    public void CheckNumberOfHoursField(){

        // A one-element array gives the anonymous watcher a flag it can change, because locals
        // captured by an inner class must be effectively final.
        final Boolean[] isDot = {false};

        number_of_hour.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only ".5" is accepted as a fractional duration
                if(number_of_hour.length() == 1){
                    // At length 1 the flag records whether the input began with a dot. At length
                    // 2, a dotted value other than ".5" shows the error: ".5" passes, ".7" warns,
                    // and "12" is never checked because the flag is false. Lengths of 3 or more
                    // are not examined.
                    if(number_of_hour.getText().toString().equals(".")){
                        isDot[0] = true;
                    }
                    else{
                        isDot[0] = false;
                    }
                }
                else if(number_of_hour.length() == 2){
                    if(isDot[0] && !number_of_hour.getText().toString().equals(".5")){
                        showErrorDialog(getActivity(),"Please enter the correct duration.");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

}
