/*
 * Lets a signed-in user change their password from a side-menu screen. onCreate adjusts the host
 * activity's header: it shows a back icon that pops the back stack and hides the add-address,
 * add-car and main-menu views. onCreateView then inflates the form, locks the drawer closed and
 * wires the button. A tap runs checkValidations, which reads the three fields and shows the first
 * rule that fails in an error dialog. If every rule passes and a connection is present, it hands
 * the saved user id and both passwords to callChangePasswordService, which sends the request
 * asynchronously and reports the server's message.
 */
package fragment.sidemenu;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import api.ApiClient;

import com.belvabex.R;

import model.request.ChangePasswordRequest;
import model.response.ChangePasswordResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.ApplicationController;
import util.GlobalClass;

public class ChangePassword extends Fragment {
    /**
     * Root of the inflated form, set in onCreateView. The back-icon listener, the button listener
     * and both network callbacks all read it, so they depend on inflation having happened first.
     */
    View view;
    private DrawerLayout drawer;
    /**
     * Host activity captured in onCreateView. It is used for fonts, dialogs, saved preferences and
     * the connectivity check.
     */
    Activity activity = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These header views belong to the activity's layout, not to this fragment's, so they are
        // looked up through getActivity(). This fragment's own layout is not inflated yet during
        // onCreate.
        RelativeLayout profile_back_icon = (RelativeLayout) getActivity().findViewById(R.id.profile_back_icon);
        profile_back_icon.setVisibility(View.VISIBLE);

        RelativeLayout relativeLayout = (RelativeLayout) getActivity().findViewById(R.id.register_add_address);
        relativeLayout.setVisibility(View.GONE);

        RelativeLayout header_profile_edit = (RelativeLayout) getActivity().findViewById(R.id.register_add_car);
        header_profile_edit.setVisibility(View.GONE);

        ((RelativeLayout) getActivity().findViewById(R.id.relative_main_menu)).setVisibility(View.GONE);

        ((RelativeLayout) getActivity().findViewById(R.id.relative_main_menu)).setVisibility(View.GONE);

        ((RelativeLayout) getActivity().findViewById(R.id.profile_back_icon)).setOnClickListener(new View.OnClickListener() {
            // Goes back by popping the support fragment manager's back stack. The manager is
            // reached through the context of this fragment's inflated view.
            @Override
            public void onClick(View view) {
                ((FragmentActivity) ChangePassword.this.view.getContext()).getSupportFragmentManager().popBackStack();
            }
        });

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_change_password,
                container, false);
        activity = getActivity();
        drawer = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
        // Locking the drawer closed stops the side menu from being swiped open while this form is
        // shown. Nothing in this class unlocks it again.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        LinearLayout changepass_touch_container = (LinearLayout) view.findViewById(R.id.change_password_touch_container);

        changepass_touch_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the empty background of the form dismisses the soft keyboard.
                GlobalClass.HideKeyborad(activity);
            }
        });

        TextView changepass = (TextView) view.findViewById(R.id.btn_change_password);
        changepass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the fragment's root view rather than the clicked button, because the
                // password fields are children of the root.
                checkValidations(ChangePassword.this.view);
            }
        });
        // Fonts are applied once per inflation: bold for the title, normal for the fields, the
        // button and the label.
        TextFont(view);
        return view;
    }

    private void TextFont(View view) {
        TextView Label_Top = (TextView) view.findViewById(R.id.changepass_details_title);
        EditText Label_Current_Pass = (EditText) view.findViewById(R.id.current_password);
        EditText Label_New_Pass = (EditText) view.findViewById(R.id.new_password);
        EditText Label_Confirm_Pass = (EditText) view.findViewById(R.id.confirm_new_password);
        TextView Label_Btn_ChangePass = (TextView) view.findViewById(R.id.btn_change_password);
        TextView Label_ChangePass = (TextView) view.findViewById(R.id.change_password_txt);

        Label_Top.setTypeface(GlobalClass.initbold(activity));
        Label_Current_Pass.setTypeface(GlobalClass.initnormal(activity));
        Label_New_Pass.setTypeface(GlobalClass.initnormal(activity));
        Label_Confirm_Pass.setTypeface(GlobalClass.initnormal(activity));
        Label_Btn_ChangePass.setTypeface(GlobalClass.initnormal(activity));
        Label_ChangePass.setTypeface(GlobalClass.initnormal(activity));
    }

    /**
     * The checks run in a fixed order and stop at the first failure, so the user sees one message
     * at a time. Values are trimmed first, so a password made only of spaces counts as empty.
     * Example: a new password "abc12" (5 characters) passes the empty check but fails the length
     * check; "abc123" (6 characters) passes it.
     */
    protected void checkValidations(View view) {
        EditText currentPass = (EditText) view.findViewById(R.id.current_password);
        EditText newPass = (EditText) view.findViewById(R.id.new_password);
        EditText confirmPass = (EditText) view.findViewById(R.id.confirm_new_password);

        String CurrentPass = currentPass.getText().toString().trim();
        String NewPass = newPass.getText().toString().trim();
        String ConfirmPass = confirmPass.getText().toString().trim();

        if (TextUtils.isEmpty(CurrentPass)) {
            GlobalClass.showErrorDialog(activity, "Please enter current password.");
            return;
        } else if (TextUtils.isEmpty(NewPass)) {
            GlobalClass.showErrorDialog(activity, "Please enter new password.");
            return;
        } else if (NewPass.length() < 6) {
            GlobalClass.showErrorDialog(activity, "Password length should be greater then 6.");
            return;
        } else if (TextUtils.isEmpty(ConfirmPass)) {
            GlobalClass.showErrorDialog(activity, "Please enter confirm password.");
            return;
        } else if (!NewPass.equals(ConfirmPass)) {
            GlobalClass.showErrorDialog(activity, "Please enter same password.");
            return;
        }

        // A request is made only when a connection is present. Otherwise a snackbar is shown and
        // nothing is sent.
        if (GlobalClass.isInternetPresent(activity)) {
            String userId = GlobalClass.CallSavedPreferences("UserId", activity);
            // Only the current and new passwords go to the server. The confirmation is used just
            // for the local match above.
            callChangePasswordService(userId, CurrentPass, NewPass, activity);
        } else {
            GlobalClass.SnakBar(activity);
        }
    }

    /**
     * Builds a ChangePasswordRequest and enqueues it, so the result arrives later in onResponse or
     * onFailure. The progress bar shown here is hidden first thing in both.
     */
    private void callChangePasswordService(String userId, String currentPass, String newPass, Activity activity) {
        GlobalClass.showFragmentProgressBar(view, activity);
        ApplicationController.getInstance().getApiService().changepasswordService(new ChangePasswordRequest(userId, currentPass, newPass)).
                enqueue(new Callback<ChangePasswordResponse>() {
                    @Override
                    public void onResponse(Call<ChangePasswordResponse> call, Response<ChangePasswordResponse> response) {
                        GlobalClass.hideFragmentProgressBar(view, activity);
                        // A null body, which Retrofit gives for a non-2xx HTTP response, leaves
                        // the screen unchanged and shows no message.
                        if (response.body() != null) {
                            // Status "1" means success: the three fields are cleared and the
                            // server's message is shown. Any other status keeps the input so the
                            // user can correct it, and still shows the server's message.
                            if (response.body().getCoreRes().getmStatus().equals("1")) {
                                // The fields are looked up through this fragment's inflated view,
                                // which holds them even after it is detached.
                                EditText currentPass = (EditText) view.findViewById(R.id.current_password);
                                EditText newPass = (EditText) view.findViewById(R.id.new_password);
                                EditText confirmPass = (EditText) view.findViewById(R.id.confirm_new_password);
                                currentPass.setText("");
                                newPass.setText("");
                                confirmPass.setText("");
                                GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(),activity);
                            } else {
                                GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(),activity);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ChangePasswordResponse> call, Throwable t) {
                        GlobalClass.hideFragmentProgressBar(view, activity);
                        // Only a connectivity failure gets user feedback. Any other failure just
                        // hides the progress bar.
                        if (t instanceof ApiClient.NoConnectivityException) {
                            GlobalClass.SnakBar(activity);
                        }
                    }
                });
    }
}
