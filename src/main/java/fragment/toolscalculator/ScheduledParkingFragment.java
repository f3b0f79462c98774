/*
 * Lists the parking schedules stored in the local database, and lets the user delete one or load
 * one for editing. onCreateView reads the rows through DataBaseHelper.getScheduleParking, changes
 * which toolbar icons the host activity shows, and passes the list to the inner adapter. If the
 * result is null or empty, it shows the empty text instead. The adapter binds each row's emirate,
 * SMS text and time, and shows the edit icon only for times later than now. Delete and edit both
 * switch on the row's parking type string, write to shared preferences through
 * GlobalClass.savePreferences, and then pop the fragment back stack.
 */
package fragment.toolscalculator;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.icu.text.DateFormat;
import android.icu.text.SimpleDateFormat;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvabex.R;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import model.pojoclass.ScheduleParkingPojo;

import util.GlobalClass;

import utility.RegisterSendMessageServiceAbuDhabi;
import utility.RegisterSendMessageServiceDubai;
import utility.RegisterSendMessageServiceSharjah;
import utility.SendMessageServiceAbuDhabi;
import utility.SendMessageServiceDubai;
import utility.SendMessageServiceSharjah;

/**
 * Screen holding the schedule list; the inner adapter uses its root view, database helper and host
 * activity.
 */
public class ScheduledParkingFragment extends Fragment {
    /**
     * Inflated layout, kept so click handlers here and in the adapter can reach the hosting
     * FragmentActivity through its context.
     */
    View root_view;
    /**
     * Rows loaded in onCreateView; the adapter keeps this same list object, so the adapter's
     * removals change it too.
     */
    ArrayList<ScheduleParkingPojo> datalist;
    Activity activity =null;
    /**
     * Created in onCreateView and used for loading rows and, from the adapter's delete handler,
     * for removing one row by its parking id.
     */
    DataBaseHelper dbhelper;
    RecyclerView recyclerView;
    ScheduleParkingAdapter scheduleParkingAdapter;
    /**
     * Visible only when the loaded list is null or has no rows.
     */
    private TextView emptytxtview;

    /**
     * Rebuilds the whole screen and re-reads the database each time the fragment's view is
     * created.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        root_view = inflater.inflate(R.layout.scheduleparkingfragment, container, false);
        activity = getActivity();
        emptytxtview = root_view.findViewById(R.id.empty_textview);
        dbhelper = new DataBaseHelper(activity);

        // These views belong to the host activity's layout, not the fragment's, so they are found
        // through getActivity(). This screen shows only the back icon and hides the main menu,
        // add-address, add-car and parking-log entries.
        RelativeLayout backicon = getActivity().findViewById(R.id.profile_back_icon);
        backicon.setVisibility(View.VISIBLE);
        RelativeLayout mainmenu = getActivity().findViewById(R.id.relative_main_menu);
        mainmenu.setVisibility(View.GONE);
        RelativeLayout addaddressicon = getActivity().findViewById(R.id.register_add_address);
        addaddressicon.setVisibility(View.GONE);
        RelativeLayout carnumberadd = getActivity().findViewById(R.id.register_add_car);
        carnumberadd.setVisibility(View.GONE);
        RelativeLayout parkinglog = getActivity().findViewById(R.id.relative_parking_log);
        parkinglog.setVisibility(View.GONE);
        backicon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Pops the top back-stack entry, which returns to the fragment shown before this
                // one.
                FragmentActivity activity = (FragmentActivity) (root_view.getContext());
                FragmentManager fragmentManager = activity.getSupportFragmentManager();

                fragmentManager.popBackStack();

            }
        });

        TextView texttitle = root_view.findViewById(R.id.scheldule_parking_title);
        texttitle.setTypeface(GlobalClass.initbold(activity));
        recyclerView = root_view.findViewById(R.id.schedule_parking_list_recyler);


        // A NullPointerException during loading is caught and printed, and the view is still
        // returned, with no adapter attached.
        try {
            datalist = dbhelper.getScheduleParking();
            // The layout manager and adapter are attached only when at least one row exists;
            // otherwise the recycler stays empty and only the empty text shows.
            if (datalist != null && datalist.size() > 0) {
                emptytxtview.setVisibility(View.GONE);


                // The adapter receives the host activity, which it uses for dialogs, services,
                // preferences and typefaces.
                scheduleParkingAdapter = new ScheduleParkingAdapter(datalist,activity);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
                recyclerView.setLayoutManager(linearLayoutManager);
                recyclerView.setItemAnimator(new DefaultItemAnimator());

                recyclerView.setAdapter(scheduleParkingAdapter);


            } else {
                emptytxtview.setVisibility(View.VISIBLE);
            }
        }
        catch (NullPointerException e)
        {
            e.printStackTrace();
        }
        return root_view;
    }


    /**
     * Binds one schedule row per list entry, and handles that row's delete and edit clicks against
     * the outer fragment's database helper and root view.
     */
    public class ScheduleParkingAdapter extends RecyclerView.Adapter<ScheduleParkingAdapter.MyViewHolder> {
        private ArrayList<ScheduleParkingPojo> dataList;
        /**
         * Context for dialogs, services and preferences. MyViewHolder's typeface calls also
         * resolve activity to this field, because it is the nearest enclosing one.
         */
        Activity activity = null;

        public ScheduleParkingAdapter(ArrayList<ScheduleParkingPojo> FavList, Activity activity) {
            this.dataList = FavList;
            this.activity = activity;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each row is inflated from item_schedule_parking without attaching, since the
            // RecyclerView attaches it.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_schedule_parking, parent, false);
            return new MyViewHolder(itemView);
        }


        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            try {

                Calendar calendar = Calendar.getInstance();

                // Formats the current time with a literal T between date and time, as in
                // dd-MM-yyyy'T'hh:mm a. The T is then replaced by a space so the string fits the
                // sdf pattern below. Seconds are not kept, so the current time is cut down to the
                // minute.
                @SuppressLint("SimpleDateFormat") DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy'T'hh:mm a", Locale.ENGLISH);
                String date = dateFormat.format(calendar.getTime());
                date = date.replace("T", " ");

                // The stored date-time goes through GlobalClass.ChatTimeChangemethodForParking and
                // has its T replaced in the same way. It is then parsed with the same pattern, so
                // a string of any other shape throws a ParseException, which is caught and printed
                // below.
                String parkingdate = GlobalClass.ChatTimeChangemethodForParking(dataList.get(position).getParking_dateTime());
                parkingdate = parkingdate.replace("T", " ");

                // Uses a 12-hour clock with an AM or PM marker in English, so both strings are
                // read in one form.
                @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy hh:mm a", Locale.ENGLISH);


                // These starting values are replaced by the two parses before they are compared.
                Date date1 = new Date(), date2 = new Date();
                try {
                    // date1 is the current minute and date2 the schedule. A schedule in that same
                    // minute is equal rather than after, so its edit icon is hidden.
                    date1 = sdf.parse(date);
                    date2 = sdf.parse(parkingdate);


                    // Only schedules that are still in the future can be edited
                    if (date2.after(date1)) {
                        holder.scheduke_parking_edit.setVisibility(View.VISIBLE);
                    } else {
                        holder.scheduke_parking_edit.setVisibility(View.GONE);
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
            // The text is set outside the try, so the fields are still filled when the time
            // comparison fails.
            holder.schedule_emirate.setText(dataList.get(position).getParking_emirate());
            holder.schedule_sms.setText(dataList.get(position).getParking_smsText());
            // Same conversion as the comparison above, shown with a space in place of the T.
            holder.schedule_datetime.setText(GlobalClass.ChatTimeChangemethodForParking(dataList.get(position).getParking_dateTime()).replace("T", " "));

            holder.scheduke_parking_delete.setOnClickListener(v -> {
                // Fades the tapped icon from 30 percent to full opacity over four seconds while
                // the confirmation dialog opens.
                Animation startAnimation = new AlphaAnimation(0.3f, 1.0f);
                startAnimation.setDuration(4000);
                v.startAnimation(startAnimation);
                AlertDialog.Builder alertbox = new AlertDialog.Builder(activity);
                alertbox.setIcon(android.R.drawable.ic_dialog_alert);
                alertbox.setMessage("Are you sure you want to delete log?");
                // Yes runs the deletion; the handler captured this bind's position and reads the
                // row at that index when tapped.
                alertbox.setPositiveButton("Yes", (arg0, arg1) -> {

                    arg0.dismiss();
                    // Picks the branch by the row's parking type, ignoring case: one of six sender
                    // or register values for Dubai, Sharjah or Abu Dhabi. Each branch calls the
                    // matching service's constructor, then starts that service with the
                    // messageToSend, time and phone extras all set to "0". A type that matches
                    // none of them skips this step but still deletes the row below.
                    if (dataList.get(position).getParking_type().equalsIgnoreCase("SenderDubai")) {
                        new SendMessageServiceDubai(getActivity(), "0", "0");
                        Intent intent = new Intent(activity, SendMessageServiceDubai.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("messageToSend", "0");
                        bundle.putString("time", "0");
                        bundle.putString("phone", "0");
                        intent.putExtras(bundle);
                        activity.startService(intent);
                    } else if (dataList.get(position).getParking_type().equalsIgnoreCase("SenderSharjah")) {
                        new SendMessageServiceSharjah(getActivity(), "0", "0");
                        Intent intent = new Intent(activity, SendMessageServiceSharjah.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("messageToSend", "0");
                        bundle.putString("time", "0");
                        bundle.putString("phone", "0");
                        intent.putExtras(bundle);
                        activity.startService(intent);

                    } else if (dataList.get(position).getParking_type().equalsIgnoreCase("SenderAbuDhabi")) {

                        new SendMessageServiceAbuDhabi(getActivity(), "0", "0");
                        Intent intent = new Intent(activity, SendMessageServiceAbuDhabi.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("messageToSend", "0");
                        bundle.putString("time", "0");
                        bundle.putString("phone", "0");
                        intent.putExtras(bundle);
                        activity.startService(intent);
                    } else if (dataList.get(position).getParking_type().equalsIgnoreCase("RegisterDubai")) {

                        new RegisterSendMessageServiceDubai(getActivity(), "0", "0");
                        Intent intent = new Intent(activity, RegisterSendMessageServiceDubai.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("messageToSend", "0");
                        bundle.putString("time", "0");
                        bundle.putString("phone", "0");
                        intent.putExtras(bundle);
                        activity.startService(intent);
                    } else if (dataList.get(position).getParking_type().equalsIgnoreCase("RegisterSharjah")) {
                        new RegisterSendMessageServiceSharjah(getActivity(), "0", "0");
                        Intent intent = new Intent(activity, RegisterSendMessageServiceSharjah.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("messageToSend", "0");
                        bundle.putString("time", "0");
                        bundle.putString("phone", "0");
                        intent.putExtras(bundle);
                        activity.startService(intent);
                    } else if (dataList.get(position).getParking_type().equalsIgnoreCase("RegisterAbuDhabi")) {

                        new RegisterSendMessageServiceAbuDhabi(getActivity(), "0", "0");
                        Intent intent = new Intent(activity, RegisterSendMessageServiceAbuDhabi.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("messageToSend", "0");
                        bundle.putString("time", "0");
                        bundle.putString("phone", "0");
                        intent.putExtras(bundle);
                        activity.startService(intent);
                    }
                    // Removes the row from the database by its parking id, then from the shared
                    // list. notifyDataSetChanged redraws every row, because the positions after
                    // the removed one shift down by one.
                    dbhelper.deleteSavedRow(String.valueOf(dataList.get(position).getParking_id()));
                    dataList.remove(position);
                    notifyDataSetChanged();
                    // Clears Assisttype and stores the deleted index under AssistPosition as a
                    // string, for example "2" for the third row.
                    GlobalClass.savePreferences("Assisttype", "", activity);
                    GlobalClass.savePreferences("AssistPosition", String.valueOf(position), activity);
                    // From here the local activity shadows the adapter's field for the rest of the
                    // lambda. Popping the back stack closes this screen after a deletion.
                    FragmentActivity activity = (FragmentActivity) (root_view.getContext());
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();

                    fragmentManager.popBackStack();
                });

                // No only closes the dialog; the database, the list and the preferences stay
                // unchanged.
                alertbox.setNegativeButton("No", (arg0, arg1) -> arg0.dismiss());
                alertbox.show();
            });

            // Edit copies the row's fields into shared preferences under fixed keys, with
            // Assisttype naming the parking type. Which keys are written depends on the type:
            // Dubai types store a zone number, and Register types store a nickname.
            holder.scheduke_parking_edit.setOnClickListener(v -> {

                // Gives the same four-second fade feedback as the delete icon.
                Animation startAnimation = new AlphaAnimation(0.3f, 1.0f);
                startAnimation.setDuration(4000);
                v.startAnimation(startAnimation);
                if (dataList.get(position).getParking_type().equalsIgnoreCase("SenderDubai")) {

                    GlobalClass.savePreferences("Assisttype", "SenderDubai", activity);
                    GlobalClass.savePreferences("Sender_p_id", dataList.get(position).getParking_id(), activity);
                    GlobalClass.savePreferences("Senderplatecode", dataList.get(position).getParking_platecode(), activity);
                    GlobalClass.savePreferences("Senderplatenumber", dataList.get(position).getParking_platenumber(), activity);
                    GlobalClass.savePreferences("SenderZoneNO", dataList.get(position).getParking_zonenumber(), activity);
                    GlobalClass.savePreferences("SenderSchedule", dataList.get(position).getParking_schedule(), activity);
                    GlobalClass.savePreferences("SenderNoodhours", dataList.get(position).getParking_noofhours(), activity);
                } else if (dataList.get(position).getParking_type().equalsIgnoreCase("SenderSharjah")) {
                    GlobalClass.savePreferences("Assisttype", "SenderSharjah", activity);
                    GlobalClass.savePreferences("Sender_p_id", dataList.get(position).getParking_id(), activity);
                    GlobalClass.savePreferences("Senderplatecode", dataList.get(position).getParking_platecode(), activity);
                    GlobalClass.savePreferences("SenderSchedule", dataList.get(position).getParking_schedule(), activity);
                    GlobalClass.savePreferences("SenderNoodhours", dataList.get(position).getParking_noofhours(), activity);
                    GlobalClass.savePreferences("Senderplatenumber", dataList.get(position).getParking_platenumber(), activity);

                } else if (dataList.get(position).getParking_type().equalsIgnoreCase("SenderAbuDhabi")) {
                    // The Abu Dhabi sender type also stores class, parking type and colour, which
                    // no other branch writes.
                    GlobalClass.savePreferences("Assisttype", "SenderAbuDhabi", activity);
                    GlobalClass.savePreferences("Sender_p_id", dataList.get(position).getParking_id(), activity);
                    GlobalClass.savePreferences("Senderplatenumber", dataList.get(position).getParking_platecode(), activity);
                    GlobalClass.savePreferences("SenderClass", dataList.get(position).getParking_class(), activity);
                    GlobalClass.savePreferences("SenderParkintype", dataList.get(position).getParking_typing(), activity);
                    GlobalClass.savePreferences("SenderColor", dataList.get(position).getParking_color(), activity);
                    GlobalClass.savePreferences("SenderSchedule", dataList.get(position).getParking_schedule(), activity);
                    GlobalClass.savePreferences("SenderNoodhours", dataList.get(position).getParking_noofhours(), activity);
                } else if (dataList.get(position).getParking_type().equalsIgnoreCase("RegisterDubai")) {
                    GlobalClass.savePreferences("Assisttype", "RegisterDubai", activity);
                    GlobalClass.savePreferences("Sender_p_id", dataList.get(position).getParking_id(), activity);
                    GlobalClass.savePreferences("Senderplatecode", dataList.get(position).getParking_platecode(), activity);
                    GlobalClass.savePreferences("NickName", dataList.get(position).getParking_nickename(), activity);
                    GlobalClass.savePreferences("SenderZoneNO", dataList.get(position).getParking_zonenumber(), activity);
                    GlobalClass.savePreferences("SenderSchedule", dataList.get(position).getParking_schedule(), activity);
                    GlobalClass.savePreferences("SenderNoodhours", dataList.get(position).getParking_noofhours(), activity);

                } else if (dataList.get(position).getParking_type().equalsIgnoreCase("RegisterSharjah")) {
                    GlobalClass.savePreferences("Assisttype", "RegisterSharjah", activity);
                    GlobalClass.savePreferences("Sender_p_id", dataList.get(position).getParking_id(), activity);
                    GlobalClass.savePreferences("Senderplatecode", dataList.get(position).getParking_platecode(), activity);
                    GlobalClass.savePreferences("NickName", dataList.get(position).getParking_nickename(), activity);
                    GlobalClass.savePreferences("SenderSchedule", dataList.get(position).getParking_schedule(), activity);
                    GlobalClass.savePreferences("SenderNoodhours", dataList.get(position).getParking_noofhours(), activity);

                } else if (dataList.get(position).getParking_type().equalsIgnoreCase("RegisterAbuDhabi")) {
                    GlobalClass.savePreferences("Assisttype", "RegisterAbuDhabi", activity);
                    GlobalClass.savePreferences("Sender_p_id", dataList.get(position).getParking_id(), activity);
                    GlobalClass.savePreferences("Senderplatecode", dataList.get(position).getParking_platecode(), activity);
                    GlobalClass.savePreferences("NickName", dataList.get(position).getParking_nickename(), activity);
                    GlobalClass.savePreferences("SenderParkintype", dataList.get(position).getParking_typing(), activity);
                    GlobalClass.savePreferences("SenderSchedule", dataList.get(position).getParking_schedule(), activity);
                    GlobalClass.savePreferences("SenderNoodhours", dataList.get(position).getParking_noofhours(), activity);
                }

                // Runs for every type, so a type that matches no branch writes nothing but still
                // closes the screen.
                FragmentActivity activity = (FragmentActivity) (root_view.getContext());
                FragmentManager fragmentManager = activity.getSupportFragmentManager();

                fragmentManager.popBackStack();

            });

        }

        @Override
        public int getItemCount() {
            // dataList is never null here, because the adapter is built only after the loaded list
            // is checked to be non-null and non-empty.
            return dataList.size();

        }

        /**
         * Holds a row's three value fields, their three labels, and the delete and edit icons. All
         * six text views get the normal typeface once, when the holder is created.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {

            private TextView schedule_emirate;
            private TextView schedule_sms;
            private TextView schedule_datetime;
            private TextView lable_schedule_emirate;
            private TextView lable_schedule_sms;
            private TextView lable_schedule_datetime;
            private ImageView scheduke_parking_delete;
            private ImageView scheduke_parking_edit;

            /**
             * The view IDs must exist in item_schedule_parking; the typeface calls come right
             * after the lookups, so a missing text view fails here rather than later at bind time.
             */
            public MyViewHolder(View view) {
                super(view);

                schedule_emirate = view.findViewById(R.id.schedule_emirate);
                schedule_sms = view.findViewById(R.id.schedule_sms);
                schedule_datetime = view.findViewById(R.id.schedule_datetime);
                lable_schedule_emirate = view.findViewById(R.id.label_schedule_emirate);
                lable_schedule_sms = view.findViewById(R.id.label_schedule_sms);
                lable_schedule_datetime = view.findViewById(R.id.label_schedule_datetime);

                scheduke_parking_delete = view.findViewById(R.id.schedule_parking_delete);
                scheduke_parking_edit = view.findViewById(R.id.schedule_parking_edit);


                schedule_emirate.setTypeface(GlobalClass.initnormal(activity));
                schedule_sms.setTypeface(GlobalClass.initnormal(activity));
                schedule_datetime.setTypeface(GlobalClass.initnormal(activity));
                lable_schedule_emirate.setTypeface(GlobalClass.initnormal(activity));
                lable_schedule_sms.setTypeface(GlobalClass.initnormal(activity));
                lable_schedule_datetime.setTypeface(GlobalClass.initnormal(activity));
            }
        }
    }
}
