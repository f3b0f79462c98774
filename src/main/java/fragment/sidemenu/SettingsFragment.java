/*
 * Builds the settings screen inside the host activity's drawer. onCreateView hides most header
 * bars, unlocks the drawer, restores the sound and notification switches from saved string
 * preferences, and wires each row's tap. Two rows fold expandable sections open and shut, two
 * replace this fragment in frame_container with another screen, and one opens a dialog whose list,
 * filled by getDiatnceTime through the inner adapter, offers Km or Miles. The adapter and the
 * dialog's Submit button share lastRadioPosition: row taps set it, and Submit reads it to store
 * the choice.
 */
package fragment.sidemenu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiClient;

import com.github.aakira.expandablelayout.ExpandableRelativeLayout;
import com.belvabex.R;

import java.util.ArrayList;

import model.response.DeactivateUserResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.ApplicationController;
import util.GlobalClass;

public class SettingsFragment extends Fragment {

    AudioManager amanager;
    ToggleButton switchCompat;
    ToggleButton MuteswitchCompat;
    private DrawerLayout drawer;
    String Ausio_Sound;
    ArrayList<String> distancetime;
    Activity activity = null;
    DialogRestroMenuAdapter restroadapter;
    RecyclerView recyclerview_Diatnce;
    View view;
    /**
     * Index into distancetime of the picked row, or -1 before any pick. It is a fragment field, so
     * a choice made in one dialog is still checked when the dialog is opened again.
     */
    private int lastRadioPosition = -1;
    RelativeLayout rel_account;
    ExpandableRelativeLayout expandableLayout1;
    ExpandableRelativeLayout expandableLayout2;
    ImageView Change_img, notifi_img;
    /**
     * Each flag is true while its section's arrow shows the right-pointing icon; every tap flips
     * the flag and the icon together.
     */
    boolean changeFlag = true,notifiFlag=true;
    Button btnCancel, btnSubmit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Kept in a field because the DeactivateUserService callbacks pass it to
        // hideFragmentProgressBar.
        view = inflater.inflate(R.layout.fragment_settings, container, false);
        activity = getActivity();
        ((RelativeLayout) getActivity().findViewById(R.id.profile_back_icon)).setVisibility(View.GONE);
        ((RelativeLayout) getActivity().findViewById(R.id.register_add_address)).setVisibility(View.GONE);
        ((RelativeLayout) getActivity().findViewById(R.id.register_add_car)).setVisibility(View.GONE);
        ((RelativeLayout) getActivity().findViewById(R.id.relative_main_menu)).setVisibility(View.GONE);
        ((RelativeLayout) getActivity().findViewById(R.id.header_profile_edit)).setVisibility(View.GONE);
        ((RelativeLayout) getActivity().findViewById(R.id.relative_main_menu)).setVisibility(View.VISIBLE);
        ((RelativeLayout) getActivity().findViewById(R.id.header_cart)).setVisibility(View.GONE);
        switchCompat = (ToggleButton) view.findViewById(R.id.setting_toggel_switch);
        MuteswitchCompat = (ToggleButton) view.findViewById(R.id.setting_mute_toggel_switch);
        Change_img = (ImageView) view.findViewById(R.id.change_img);
        notifi_img = (ImageView) view.findViewById(R.id.notifi_img);
        rel_account = (RelativeLayout) view.findViewById(R.id.rel_account);
        // The account row is shown only when the saved Change_Pass value equals "simple"; any
        // other saved value hides it.
        if (GlobalClass.CallSavedPreferences("Change_Pass", activity).equals("simple")) {
            rel_account.setVisibility(View.VISIBLE);
        } else
            rel_account.setVisibility(View.GONE);
        amanager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        drawer = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
        // Unlocking lets the drawer be swiped open while this screen is showing.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

        Ausio_Sound = GlobalClass.CallSavedPreferences("AudioSound", activity);
        // If the saved value is neither "true" nor "false", for example before anything has been
        // stored, neither branch runs. The switch then keeps its layout state and the music
        // stream's mute is left untouched.
        if (Ausio_Sound.equalsIgnoreCase("true")) {
            MuteswitchCompat.setChecked(true);
            amanager.setStreamMute(AudioManager.STREAM_MUSIC, false);
        } else if (Ausio_Sound.equalsIgnoreCase("false")) {
            MuteswitchCompat.setChecked(false);
            amanager.setStreamMute(AudioManager.STREAM_MUSIC, true);
        }
        MuteswitchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked means sound on, so the music stream is unmuted and "true" is saved. The
                // saved string is what the check above reads the next time the view is created.
                if (isChecked) {
                    amanager.setStreamMute(AudioManager.STREAM_MUSIC, false);
                    GlobalClass.savePreferences("AudioSound", "true", activity);
                } else {
                    amanager.setStreamMute(AudioManager.STREAM_MUSIC, true);
                    GlobalClass.savePreferences("AudioSound", "false", activity);
                }
            }
        });

        // Changes are saved as the strings "true" or "false"; the saved state is shown before the
        // listener is attached, as for the sound switch. Until it is turned off, it is on.
        switchCompat.setChecked(!GlobalClass.CallSavedPreferences("NotiToggel", activity).equalsIgnoreCase("false"));
        // This listener only stores the preference; nothing else on this screen reads it.
        switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    GlobalClass.savePreferences("NotiToggel", "true", activity);
                } else {
                    GlobalClass.savePreferences("NotiToggel", "false", activity);
                }
            }
        });
        ((TextView)view.findViewById(R.id.setting_account_sett)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The layout is looked up on every tap. toggle() collapses the section if it is
                // expanded and expands it otherwise.
                expandableLayout1 = (ExpandableRelativeLayout) view.findViewById(R.id.expandableLayout1);
                expandableLayout1.toggle();
                if (changeFlag) {
                    changeFlag = false;
                    Change_img.setBackgroundResource(R.mipmap.settingarrowbottom);
                } else {
                    Change_img.setBackgroundResource(R.mipmap.settingarrowright);
                    changeFlag = true;
                }
            }
        });
        ((TextView)view.findViewById(R.id.setting_account_workshop_notification)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expandableLayout2 = (ExpandableRelativeLayout) view.findViewById(R.id.expandableLayout2);
                expandableLayout2.toggle();
                if (notifiFlag) {
                    notifiFlag = false;
                    notifi_img.setBackgroundResource(R.mipmap.settingarrowbottom);
                } else {
                    notifi_img.setBackgroundResource(R.mipmap.settingarrowright);
                    notifiFlag = true;
                }
            }
        });
        ((TextView)view.findViewById(R.id.setting_account_change_password)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangePassword fragment = new ChangePassword();
                // replace swaps this fragment out of frame_container, and addToBackStack lets Back
                // bring the settings screen back. commitAllowingStateLoss lets the commit run even
                // after the activity has saved its state, but the change can then be lost if the
                // activity is recreated.
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left,R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
                ft.replace(R.id.frame_container, fragment, "HomeFragment");
                ft.addToBackStack("HomeFragment");
                ft.commitAllowingStateLoss();
            }
        });
        ((TextView)view.findViewById(R.id.setting_account_distance)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DistanceTimeDialog();
            }
        });

        ((TextView)view.findViewById(R.id.setting_account_notification_list)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NotificationListingFragment fragment = new NotificationListingFragment();
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left, R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
                // This uses the same "HomeFragment" tag as the password screen, so a lookup by
                // that tag finds whichever of them was added last.
                ft.replace(R.id.frame_container, fragment, "HomeFragment");
                ft.addToBackStack("HomeFragment");
                ft.commitAllowingStateLoss();
            }
        });
        // Fonts are set only after the view is fully inflated, because TextFont looks up views
        // inside it.
        TextFont(view);
        return view;
    }

    /**
     * The title gets the bold face and each row gets the normal face. Every id here must exist in
     * fragment_settings, or findViewById returns null and setTypeface throws.
     */
    private void TextFont(View view) {
        ((TextView) view.findViewById(R.id.settings_title)).setTypeface((GlobalClass.initbold(activity)));
        ((TextView)view.findViewById(R.id.setting_account_sett)).setTypeface((GlobalClass.initnormal(activity)));
        ((TextView)view.findViewById(R.id.setting_account_change_password)).setTypeface((GlobalClass.initnormal(activity)));
        ((TextView)view.findViewById(R.id.setting_account_notification_list)).setTypeface((GlobalClass.initnormal(activity)));
        ((TextView)view.findViewById(R.id.setting_account_distance)).setTypeface((GlobalClass.initnormal(activity)));
        ((TextView)view.findViewById(R.id.setting_account_workshop_notification)).setTypeface((GlobalClass.initnormal(activity)));
        ((TextView)view.findViewById(R.id.setting_account_mute)).setTypeface((GlobalClass.initnormal(activity)));
        ((TextView)view.findViewById(R.id.setting_car_parking_notifi)).setTypeface((GlobalClass.initnormal(activity)));

    }

    /**
     * Setting Values as per Distance/Time
     *
     **/
    private void DistanceTimeDialog() {
        final Dialog dialog = new Dialog(activity);
        // Android requires window features to be requested before setContentView, otherwise it
        // throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background means only the layout's own drawn content is visible
        // around the dialog.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.activity_workshop_filter);
        recyclerview_Diatnce = (RecyclerView) dialog.findViewById(R.id.recyclerview_workshop);
        btnSubmit = (Button) dialog.findViewById(R.id.btn_submit);
        btnCancel = (Button) dialog.findViewById(R.id.btn_cancel);
        // This must come after recyclerview_Diatnce is assigned above, because getDiatnceTime
        // attaches the adapter to that field.
        getDiatnceTime();
        ((Button) dialog.findViewById(R.id.btn_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ((Button) dialog.findViewById(R.id.btn_submit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes first, and the choice is saved only when the index fits the
                // list. A -1 from "no pick yet" or from getAdapterPosition fails the check, and
                // nothing is stored.
                dialog.dismiss();
                // Only save when a unit has been selected
                if (lastRadioPosition >= 0 && lastRadioPosition < distancetime.size()) {
                    // For example, tapping Miles sets lastRadioPosition to 1, so the literal
                    // string "Miles" is stored under DistanceType.
                    GlobalClass.savePreferences("DistanceType",distancetime.get(lastRadioPosition),activity);
                }
            }
        });
        dialog.show();

    }

    /** Getting Diatnce value Type of KM or Miles **/
    private void getDiatnceTime() {
        // The list is rebuilt each time the dialog opens. Its fixed order (0 is Km, 1 is Miles) is
        // what lastRadioPosition indexes into.
        distancetime = new ArrayList<>();
        distancetime.add(0, "Km");
        distancetime.add(1, "Miles");
        recyclerview_Diatnce.setLayoutManager(new LinearLayoutManager(activity));
        restroadapter = new DialogRestroMenuAdapter(distancetime);
        recyclerview_Diatnce.setAdapter(restroadapter);
    }

    public void DeactivateUserService(final Activity activity, String userid) {
        // enqueue runs the request in the background. Retrofit on Android delivers both callbacks
        // on the main thread, so they can update the UI.
        ApplicationController.getInstance().getApiService().deactivateuserservice(userid).enqueue(new Callback<DeactivateUserResponse>() {
            @Override
            public void onResponse(Call<DeactivateUserResponse> call, Response<DeactivateUserResponse> response) {
                // The progress bar is hidden first in both callbacks, so it disappears whatever
                // the outcome.
                GlobalClass.hideFragmentProgressBar(view, activity);
                // A null body, as with a non-2xx reply, shows nothing. With any status value, the
                // server's user message is shown in an information dialog.
                if (response.body() != null)
                    if (response.body().getCoreRes().getmStatus().equals("1")) {
                        GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                    } else
                        GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
            }
            @Override
            public void onFailure(Call<DeactivateUserResponse> call, Throwable t) {
                GlobalClass.hideFragmentProgressBar(view, activity);
                // Only a connectivity failure shows the snackbar; any other failure just hides the
                // progress bar.
                if (t instanceof ApiClient.NoConnectivityException) {
                    GlobalClass.SnakBar(activity);
                }
            }
        });
    }

    /* Lists the distance units to choose from */
    public class DialogRestroMenuAdapter extends RecyclerView.Adapter<DialogRestroMenuAdapter.RestroHolder> {
        /**
         * This holds the list passed in, which is the same list distancetime refers to, and does
         * not copy it.
         */
        private final ArrayList<String> mlist;

        public DialogRestroMenuAdapter(ArrayList<String> mlist) {
            this.mlist = mlist;
        }
        @Override
        public RestroHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_list, parent, false);
            return new RestroHolder(view);
        }

        @Override
        public void onBindViewHolder(RestroHolder holder, int position) {
            holder.tv_workhop_text.setText(mlist.get(position));
            holder.tv_workhop_text.setTypeface((GlobalClass.initnormal(activity)));
            // Only the row whose position equals lastRadioPosition is checked. Because rows are
            // rebound after each pick, the earlier selection is cleared.
            holder.radioButton.setChecked(position == lastRadioPosition);
        }

        @Override
        public int getItemCount() {
            return mlist.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position gives every row its own view type, so a holder built for one
            // row is never reused for the other.
            return position;
        }

        class RestroHolder extends RecyclerView.ViewHolder {

            TextView tv_workhop_text;
            AppCompatRadioButton radioButton;

            public RestroHolder(final View itemView) {
                super(itemView);
                radioButton = (AppCompatRadioButton) itemView.findViewById(R.id.home_radiobutton);
                tv_workhop_text = (TextView) itemView.findViewById(R.id.home_title);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // notifyDataSetChanged rebinds every row, so the previously checked row is
                        // unchecked and exactly one stays selected. getAdapterPosition can return
                        // RecyclerView.NO_POSITION (-1) while a layout is pending; Submit's range
                        // check then skips saving.
                        lastRadioPosition = getAdapterPosition();
                        radioButton.setChecked(true);
                        notifyDataSetChanged();
                    }
                });
                // The radio button handles its own clicks instead of passing them to the row, so
                // it repeats the row's action. Tapping either one selects the row.
                radioButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        lastRadioPosition = getAdapterPosition();
                        radioButton.setChecked(true);
                        notifyDataSetChanged();
                    }
                });
            }
        }
    }

}
