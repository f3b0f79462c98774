/*
 * Shows a contact form prefilled from saved preferences and sends its contents to the server.
 * onCreate hides the host activity's add-address, profile-edit, add-car and cart header views.
 * onCreateView inflates the form, applies fonts, fills in name, email and mobile from preferences,
 * and wires a background tap to dismiss the keyboard and the send button to run checkValidations.
 * checkValidations applies the field rules in order; when they pass and a connection exists, it
 * calls ContactUsService, which posts a ContactUsRequest with the saved user id and reports the
 * reply. Every method shares the view and activity fields set in onCreateView.
 */
package fragment.sidemenu;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import api.ApiClient;

import com.belvabex.R;

import model.request.ContactUsRequest;
import model.response.ContactUsResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.ApplicationController;
import util.GlobalClass;

public class ContactUsFragment extends Fragment {
    /**
     * Root of the inflated form. TextFont, checkValidations and the network callbacks all search
     * it, so it must be set before any of them runs.
     */
    View view;
    /**
     * Host activity captured in onCreateView, used for fonts, dialogs, preferences and the
     * connectivity check.
     */
    Activity activity = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The header views are found through getActivity() because they sit in the host activity's
        // layout. This fragment's layout does not exist yet during onCreate.
        RelativeLayout relativeLayout = (RelativeLayout) getActivity().findViewById(R.id.register_add_address);
        relativeLayout.setVisibility(View.GONE);

        RelativeLayout header_profile_edit = (RelativeLayout) getActivity().findViewById(R.id.header_profile_edit);
        header_profile_edit.setVisibility(View.GONE);

        RelativeLayout header_profile_edit2 = (RelativeLayout) getActivity().findViewById(R.id.register_add_car);
        header_profile_edit2.setVisibility(View.GONE);

        RelativeLayout header_cart = (RelativeLayout) getActivity().findViewById(R.id.header_cart);
        header_cart.setVisibility(View.GONE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_contact_us,
                container, false);
        activity = getActivity();
        // TextFont reads the view field, so it has to run after the inflate above.
        TextFont();

        ((TextView) view.findViewById(R.id.contact_us_name)).setText(GlobalClass.CallSavedPreferences("Register_UserName", activity));
        ((TextView) view.findViewById(R.id.contact_us_email)).setText(GlobalClass.CallSavedPreferences("login_email", activity));
        ((TextView) view.findViewById(R.id.contact_us_mobile_number)).setText(GlobalClass.CallSavedPreferences("login_mobile", activity));

        // Tapping the form's background hides the soft keyboard.
        RelativeLayout Contactus_linearlay = (RelativeLayout) view.findViewById(R.id.Contactus_linearlay);
        Contactus_linearlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlobalClass.HideKeyborad(activity);
            }
        });

        // The send button only starts validation; the network call happens inside checkValidations
        // once every rule passes.
        TextView sendbtn = (TextView) view.findViewById(R.id.contact_us);
        sendbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkValidations();
            }
        });
        return view;

    }

    private void TextFont() {
        TextView Label_Top = (TextView) view.findViewById(R.id.contactus_title);
        TextView Label_Code = (TextView) view.findViewById(R.id.contact_us_mobile_code);
        EditText Label_Name = (EditText) view.findViewById(R.id.contact_us_name);
        EditText Label_Mail = (EditText) view.findViewById(R.id.contact_us_email);
        EditText Label_Phone = (EditText) view.findViewById(R.id.contact_us_mobile_number);
        EditText Label_Message = (EditText) view.findViewById(R.id.contact_us_message);
        TextView Label_Btn = (TextView) view.findViewById(R.id.contact_us);

        Label_Top.setTypeface(GlobalClass.initbold(activity));
        Label_Code.setTypeface(GlobalClass.initnormal(activity));
        Label_Name.setTypeface(GlobalClass.initnormal(activity));
        Label_Mail.setTypeface(GlobalClass.initnormal(activity));
        Label_Phone.setTypeface(GlobalClass.initnormal(activity));
        Label_Message.setTypeface(GlobalClass.initnormal(activity));
        Label_Btn.setTypeface(GlobalClass.initnormal(activity));
    }

    /**
     * Stops at the first failing rule, in field order, so a single error dialog appears. Example:
     * the mobile value "12345678" (8 characters) fails the length check and "123456789" passes it.
     * Only the character count is tested, not whether the characters are digits.
     */
    protected void checkValidations() {
        EditText edt_name = (EditText) view.findViewById(R.id.contact_us_name);
        EditText edt_email = (EditText) view.findViewById(R.id.contact_us_email);
        EditText edt_mobile = (EditText) view.findViewById(R.id.contact_us_mobile_number);
        EditText edt_message = (EditText) view.findViewById(R.id.contact_us_message);

        String Name = edt_name.getText().toString().trim();
        String email = edt_email.getText().toString().trim();
        String mobileNo = edt_mobile.getText().toString().trim();
        String message = edt_message.getText().toString().trim();

        if (TextUtils.isEmpty(Name)) {
            GlobalClass.showErrorDialog(activity, "Please enter name.");
            return;
        } else if (TextUtils.isEmpty(email)) {
            GlobalClass.showErrorDialog(activity, "Please enter email.");
            return;
        } else if (!GlobalClass.isValidEmail(email)) {
            GlobalClass.showErrorDialog(activity, "Please enter correct email.");
            return;
        } else if (TextUtils.isEmpty(mobileNo)) {
            GlobalClass.showErrorDialog(activity, "Please enter mobile number.");
            return;
        } else if (mobileNo.length() < 9) {
            GlobalClass.showErrorDialog(activity, "Mobile number should be 9 digit.");
            return;
        } else if (TextUtils.isEmpty(message)) {
            GlobalClass.showErrorDialog(activity, "Please enter message.");
            return;
        }

        if (GlobalClass.isInternetPresent(activity)) {
            // The keyboard is hidden only when the request is actually about to be sent.
            GlobalClass.HideKeyborad(activity);
            // The user id sent with the message comes from saved preferences under "UserId", not
            // from the form.
            String userId = GlobalClass.CallSavedPreferences("UserId", activity);
            ContactUsService(userId, Name, email, mobileNo, message, activity);
        } else {
            GlobalClass.SnakBar(activity);
        }
    }

    /**
     * Enqueues the request asynchronously. The progress bar shown here is hidden in both callbacks
     * before anything else happens.
     */
    private void ContactUsService(String userId, String name, String email, String mobileNo, String message, Activity activity) {
        GlobalClass.showFragmentProgressBar(view, activity);
        ApplicationController.getInstance().getApiService().contactusService(new ContactUsRequest(userId, name, email, mobileNo, message)).
                enqueue(new Callback<ContactUsResponse>() {
                    @Override
                    public void onResponse(Call<ContactUsResponse> call, Response<ContactUsResponse> response) {
                        GlobalClass.hideFragmentProgressBar(view, activity);
                        if (response.body() != null) {
                            // On status "1" all four fields are cleared, including the prefilled
                            // ones, and the server message is shown. On any other status the input
                            // stays so the user can retry. A null body shows nothing.
                            if (response.body().getCoreRes().getmStatus().equals("1")) {
                                EditText edt_name = (EditText) view.findViewById(R.id.contact_us_name);
                                EditText edt_email = (EditText) view.findViewById(R.id.contact_us_email);
                                EditText edt_mobile = (EditText) view.findViewById(R.id.contact_us_mobile_number);
                                EditText edt_message = (EditText) view.findViewById(R.id.contact_us_message);
                                edt_name.setText("");
                                edt_email.setText("");
                                edt_mobile.setText("");
                                edt_message.setText("");
                                GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                            } else {
                                GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(),activity);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ContactUsResponse> call, Throwable t) {
                        // Every failure is logged, but only a connectivity failure shows the
                        // snackbar.
                        Log.e("AppDebug", t.toString());
                        GlobalClass.hideFragmentProgressBar(view, activity);
                        if (t instanceof ApiClient.NoConnectivityException) {
                            GlobalClass.SnakBar(activity);
                        }
                    }
                });
    }

}
