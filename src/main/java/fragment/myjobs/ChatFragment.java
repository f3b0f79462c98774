/*
 * Runs one chat screen whose server endpoints depend on ChatType: "Package" and "Eshop" pick their
 * own list and send calls, and any other value, including empty, falls to the job calls.
 * onCreateView reads the arguments, adapts the host activity's header, builds the list and starts
 * LoadMessages. Typed text goes through SendMessage. A photo goes from the camera or gallery
 * through onActivityResult and UploadImage, then into SendMessage with the names the server
 * returns. A successful send reloads the whole list. Each load replaces the contents of chatRows,
 * which ChatAdapter draws, and may fill in the workshop name in the header.
 */
package fragment.myjobs;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiClient;

import com.belvabex.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import model.request.SendEshopMessageRequest;
import model.request.SendMessageRequest;
import model.request.SendPackageMessageRequest;
import model.response.EShopChatListDataResponse;
import model.response.EShopChatListResponse;
import model.response.MultipartImageResponse;
import model.response.MyJobsChatListDataResponse;
import model.response.MyJobsChatListResponse;
import model.response.PackageChatListDataResponse;
import model.response.PackageChatListResponse;
import model.response.SendEshopMessageResponse;
import model.response.SendMessageResponse;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.ApplicationController;
import util.GlobalClass;
import utility.ImageServices;

/**
 * Conversation with a workshop about a job ("Job"), a package ("Package") or an e-shop product
 * ("Eshop"), chosen by the "ChatType" argument. Lists the messages, sends text and, for jobs and
 * packages, a photo; the workshop's name shows in the host's header (chat_frag_user_name).
 */
public class ChatFragment extends Fragment {
    View Rootview;
    Activity activity = null;
    private DrawerLayout drawer;
    /**
     * Arguments read in onCreateView, each defaulting to empty. CustomerJobId keys the
     * conversation for every type; ReceiverId goes into every send and into the e-shop list call.
     */
    String CustomerJobId = "", ReceiverId = "", Status = "", ChatType = "", WorkshopLogo = "", Worksho_name = "";
    /**
     * Read from saved preferences and compared with each message's senderId to tell the user's own
     * messages from the workshop's.
     */
    String UserId;
    RecyclerView recyclerView;
    EditText Chat_Message;
    ChatAdapter chatAdapter;
    /**
     * Shared with ChatAdapter by reference; ShowMessages changes this same list in place, so it
     * must never be reassigned.
     */
    ArrayList<ChatRow> chatRows = new ArrayList<ChatRow>();
    /**
     * Set by OpenCamera just before the camera starts; onActivityResult reads the photo's file
     * path from it.
     */
    Uri imagecaptureFileUri;
    /**
     * Request codes for startActivityForResult, used by onActivityResult to tell a camera result
     * from a gallery pick.
     */
    final int CHATCAMERA = 1, CHATGALLERY = 2;
    final int CAMERA_PERMISSION_CODE = 97;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Rootview = inflater.inflate(R.layout.fragment_chat, container, false);
        activity = getActivity();
        UserId = GlobalClass.CallSavedPreferences("UserId", activity);

        // Missing arguments leave every value empty, which selects the job chat and hides both the
        // logo and the status line.
        if (getArguments() != null) {
            CustomerJobId = getArguments().getString("CustomerJobId", "");
            ReceiverId = getArguments().getString("ReceiverId", "");
            Status = getArguments().getString("Status", "");
            ChatType = getArguments().getString("ChatType", "");
            WorkshopLogo = getArguments().getString("WorkshopLogo", "");
            Worksho_name = getArguments().getString("Worksho_name", "");
        }

        // Locks the host's drawer closed while the chat is open. The header changes below hide the
        // other header actions and show only the back button and the name.
        drawer = getActivity().findViewById(R.id.drawer_layout);
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        ((RelativeLayout) getActivity().findViewById(R.id.relative_main_menu)).setVisibility(View.GONE);
        ((RelativeLayout) getActivity().findViewById(R.id.register_add_address)).setVisibility(View.GONE);
        ((RelativeLayout) getActivity().findViewById(R.id.register_add_car)).setVisibility(View.GONE);
        ((RelativeLayout) getActivity().findViewById(R.id.header_profile_edit)).setVisibility(View.GONE);
        ((RelativeLayout) getActivity().findViewById(R.id.header_cart)).setVisibility(View.GONE);
        ((RelativeLayout) getActivity().findViewById(R.id.profile_back_icon)).setVisibility(View.VISIBLE);
        ((RelativeLayout) getActivity().findViewById(R.id.profile_back_icon)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((FragmentActivity) Rootview.getContext()).getSupportFragmentManager().popBackStack();
            }
        });
        ((RelativeLayout) getActivity().findViewById(R.id.chat_frag_user_name)).setVisibility(View.VISIBLE);
        ShowUserName(Worksho_name);

        ImageView logo = Rootview.findViewById(R.id.chat_workshop_logo);
        // Glide skips both caches here, so the logo is fetched again each time the chat opens, and
        // a failed load shows the avatar image.
        if (!TextUtils.isEmpty(WorkshopLogo)) {
            Glide.with(activity).load(WorkshopLogo).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).error(R.mipmap.avtar).into(logo);
        } else {
            logo.setVisibility(View.GONE);
        }

        TextView mStatus = Rootview.findViewById(R.id.chat_status);
        if (!TextUtils.isEmpty(Status)) {
            mStatus.setText("Status: " + Status);
        } else {
            mStatus.setVisibility(View.GONE);
        }

        recyclerView = Rootview.findViewById(R.id.chat_recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        // stackFromEnd starts the list at the bottom, so a short conversation sits just above the
        // input box.
        linearLayoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        chatAdapter = new ChatAdapter(chatRows);
        recyclerView.setAdapter(chatAdapter);

        Chat_Message = Rootview.findViewById(R.id.chat_message_edit);
        Chat_Message.setTypeface(GlobalClass.initnormal(activity));

        ((TextView) Rootview.findViewById(R.id.chat_send)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so text that is only whitespace counts as empty.
                String message = Chat_Message.getText().toString().trim();
                // An empty message is not sent.
                if (TextUtils.isEmpty(message)) {
                    GlobalClass.showErrorDialog(activity, "Please enter message.");
                    return;
                }
                GlobalClass.HideKeyborad(activity);
                // An empty array means no images; the e-shop branch of SendMessage does not use it
                // at all.
                SendMessage(message, new String[]{});
            }
        });

        // The e-shop chat has no image upload.
        ImageView attach = Rootview.findViewById(R.id.chat_attach);
        if (ChatType.equalsIgnoreCase("Eshop")) {
            attach.setVisibility(View.GONE);
        }
        attach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageSelectDailog();
            }
        });

        // First load; later loads come only after a successful send, and the list does not refresh
        // on its own.
        LoadMessages();
        return Rootview;
    }

    @Override
    public void onDestroyView() {
        // Hides the header name shown in onCreateView so the next screen does not keep it.
        super.onDestroyView();
        ((RelativeLayout) getActivity().findViewById(R.id.chat_frag_user_name)).setVisibility(View.GONE);
    }

    /**
     * The header's name view holds one TextView; an unknown name shows "Chat".
     */
    private void ShowUserName(String name) {
        // Also called from network callbacks; once the fragment is detached getActivity is null
        // and the header is left alone.
        if (getActivity() == null) {
            return;
        }
        RelativeLayout user_name = getActivity().findViewById(R.id.chat_frag_user_name);
        ((TextView) user_name.getChildAt(0)).setText(TextUtils.isEmpty(name) ? "Chat" : name);
    }

    /**
     * Fetches the whole conversation for the current ChatType and passes it to ShowMessages.
     * Without a connection only the snackbar shows and the list keeps its rows. The three branches
     * differ only in the call and the response type. Job and package rows carry image URL lists,
     * and e-shop rows get null for both. A status other than "1" shows the server's message and
     * leaves the list unchanged. A null body only hides the progress bar.
     */
    private void LoadMessages() {
        if (!GlobalClass.isInternetPresent(activity)) {
            GlobalClass.SnakBar(activity);
            return;
        }
        // Every callback below hides this bar first, whether on success, failure or a null body.
        GlobalClass.showFragmentProgressBar(Rootview, activity);
        if (ChatType.equalsIgnoreCase("Package")) {
            ApplicationController.getInstance().getApiService().packagechatlistervice(CustomerJobId).enqueue(new Callback<PackageChatListResponse>() {
                @Override
                public void onResponse(Call<PackageChatListResponse> call, Response<PackageChatListResponse> response) {
                    GlobalClass.hideFragmentProgressBar(Rootview, activity);
                    if (response.body() != null) {
                        if (response.body().getCoreRes().getmStatus().equals("1")) {
                            ArrayList<ChatRow> rows = new ArrayList<ChatRow>();
                            if (response.body().getData() != null) {
                                for (PackageChatListDataResponse item : response.body().getData()) {
                                    rows.add(new ChatRow(item.getSenderId(), item.getSenderUserName(), item.getMessage(), item.getSendTime(), item.getThumbnailImageUrl(), item.getImageUrl()));
                                }
                            }
                            ShowMessages(rows);
                        } else {
                            GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                        }
                    }
                }

                @Override
                public void onFailure(Call<PackageChatListResponse> call, Throwable t) {
                    Log.e("AppLog", t.toString());
                    GlobalClass.hideFragmentProgressBar(Rootview, activity);
                    // Other failures are only logged, so the user sees the bar disappear with no
                    // message.
                    if (t instanceof ApiClient.NoConnectivityException) {
                        GlobalClass.SnakBar(activity);
                    }
                }
            });
        } else if (ChatType.equalsIgnoreCase("Eshop")) {
            // Unlike the other two lists, the e-shop list is keyed by both participants as well as
            // CustomerJobId.
            ApplicationController.getInstance().getApiService().GetProductMessagelistservice(UserId, ReceiverId, CustomerJobId).enqueue(new Callback<EShopChatListResponse>() {
                @Override
                public void onResponse(Call<EShopChatListResponse> call, Response<EShopChatListResponse> response) {
                    GlobalClass.hideFragmentProgressBar(Rootview, activity);
                    if (response.body() != null) {
                        if (response.body().getCoreRes().getmStatus().equals("1")) {
                            ArrayList<ChatRow> rows = new ArrayList<ChatRow>();
                            if (response.body().getData() != null) {
                                for (EShopChatListDataResponse item : response.body().getData()) {
                                    // E-shop messages carry no images, so both URL lists are null
                                    // and the adapter hides the image view.
                                    rows.add(new ChatRow(item.getSenderId(), item.getSenderUserName(), item.getMessage(), item.getSendTime(), null, null));
                                }
                            }
                            ShowMessages(rows);
                        } else {
                            GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                        }
                    }
                }

                @Override
                public void onFailure(Call<EShopChatListResponse> call, Throwable t) {
                    Log.e("AppLog", t.toString());
                    GlobalClass.hideFragmentProgressBar(Rootview, activity);
                    if (t instanceof ApiClient.NoConnectivityException) {
                        GlobalClass.SnakBar(activity);
                    }
                }
            });
        } else {
            // Any ChatType other than Package or Eshop, including an empty one, uses the job
            // endpoints.
            ApplicationController.getInstance().getApiService().myjobschatlistervice(CustomerJobId).enqueue(new Callback<MyJobsChatListResponse>() {
                @Override
                public void onResponse(Call<MyJobsChatListResponse> call, Response<MyJobsChatListResponse> response) {
                    GlobalClass.hideFragmentProgressBar(Rootview, activity);
                    if (response.body() != null) {
                        if (response.body().getCoreRes().getmStatus().equals("1")) {
                            ArrayList<ChatRow> rows = new ArrayList<ChatRow>();
                            if (response.body().getData() != null) {
                                for (MyJobsChatListDataResponse item : response.body().getData()) {
                                    rows.add(new ChatRow(item.getSenderId(), item.getSenderUserName(), item.getMessage(), item.getSendTime(), item.getThumbnailImageUrl(), item.getImageUrl()));
                                }
                            }
                            ShowMessages(rows);
                        } else {
                            GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                        }
                    }
                }

                @Override
                public void onFailure(Call<MyJobsChatListResponse> call, Throwable t) {
                    Log.e("AppLog", t.toString());
                    GlobalClass.hideFragmentProgressBar(Rootview, activity);
                    if (t instanceof ApiClient.NoConnectivityException) {
                        GlobalClass.SnakBar(activity);
                    }
                }
            });
        }
    }

    /**
     * Replaces the contents of chatRows, not the list itself, because ChatAdapter holds the same
     * reference. It then scrolls to the last row; an empty result clears the screen without
     * scrolling.
     */
    private void ShowMessages(ArrayList<ChatRow> rows) {
        chatRows.clear();
        chatRows.addAll(rows);
        chatAdapter.notifyDataSetChanged();
        if (chatRows.size() > 0) {
            recyclerView.scrollToPosition(chatRows.size() - 1);
        }
        // Opened without a name (deep link, notification): the workshop's name comes from its
        // messages.
        if (TextUtils.isEmpty(Worksho_name)) {
            // Takes the sender name of the first row not sent by UserId, skipping rows with a null
            // senderId or an empty name. If none is found the header keeps showing "Chat". Once
            // the name is set, later loads skip this search.
            for (ChatRow row : chatRows) {
                if (row.senderId != null && !row.senderId.equals(UserId) && !TextUtils.isEmpty(row.senderName)) {
                    Worksho_name = row.senderName;
                    ShowUserName(Worksho_name);
                    break;
                }
            }
        }
    }

    /**
     * Sends the text (and the uploaded image names, for jobs and packages); on success the field
     * is cleared and the conversation reloaded.
     */
    private void SendMessage(String message, String[] imageUrl) {
        if (!GlobalClass.isInternetPresent(activity)) {
            GlobalClass.SnakBar(activity);
            return;
        }
        GlobalClass.showFragmentProgressBar(Rootview, activity);
        if (ChatType.equalsIgnoreCase("Eshop")) {
            // Locale.ENGLISH keeps the digits and field order fixed whatever the device language;
            // the time is the device's local time with no zone.
            String createdOn = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).format(Calendar.getInstance().getTime());
            // The e-shop send uses its own request and response types, and imageUrl is not part of
            // it.
            ApplicationController.getInstance().getApiService().SendEshopmessageservice(new SendEshopMessageRequest("0", UserId, ReceiverId, message, createdOn, CustomerJobId)).enqueue(new Callback<SendEshopMessageResponse>() {
                @Override
                public void onResponse(Call<SendEshopMessageResponse> call, Response<SendEshopMessageResponse> response) {
                    GlobalClass.hideFragmentProgressBar(Rootview, activity);
                    if (response.body() != null) {
                        if (response.body().getCoreRes().getmStatus().equals("1")) {
                            // The field is cleared only on success, so a failed send keeps the
                            // typed text for another try.
                            Chat_Message.setText("");
                            LoadMessages();
                        } else {
                            GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                        }
                    }
                }

                @Override
                public void onFailure(Call<SendEshopMessageResponse> call, Throwable t) {
                    Log.e("AppLog", t.toString());
                    GlobalClass.hideFragmentProgressBar(Rootview, activity);
                    if (t instanceof ApiClient.NoConnectivityException) {
                        GlobalClass.SnakBar(activity);
                    }
                }
            });
            return;
        }
        // Job and package sends share one response type, so a single callback serves both.
        Call<SendMessageResponse> call;
        if (ChatType.equalsIgnoreCase("Package")) {
            call = ApplicationController.getInstance().getApiService().sendpackagemessageservice(new SendPackageMessageRequest(UserId, ReceiverId, message, CustomerJobId, imageUrl));
        } else {
            call = ApplicationController.getInstance().getApiService().sendmessageservice(new SendMessageRequest(UserId, ReceiverId, message, CustomerJobId, imageUrl));
        }
        call.enqueue(new Callback<SendMessageResponse>() {
            @Override
            public void onResponse(Call<SendMessageResponse> call, Response<SendMessageResponse> response) {
                GlobalClass.hideFragmentProgressBar(Rootview, activity);
                if (response.body() != null) {
                    if (response.body().getCoreRes().getmStatus().equals("1")) {
                        // This also clears text that went out with an uploaded image, because
                        // UploadImage sends whatever the field holds when the upload finishes.
                        Chat_Message.setText("");
                        LoadMessages();
                    } else {
                        GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                    }
                }
            }

            @Override
            public void onFailure(Call<SendMessageResponse> call, Throwable t) {
                Log.e("AppLog", t.toString());
                GlobalClass.hideFragmentProgressBar(Rootview, activity);
                if (t instanceof ApiClient.NoConnectivityException) {
                    GlobalClass.SnakBar(activity);
                }
            }
        });
    }

    /**
     * Uploads the photo (Message/UploadImage for jobs, Message/PackageUploadImage for packages)
     * and sends the names it returns as a message, with whatever text is typed.
     */
    private void UploadImage(File mFile) {
        if (!GlobalClass.isInternetPresent(activity)) {
            GlobalClass.SnakBar(activity);
            return;
        }
        GlobalClass.showFragmentProgressBar(Rootview, activity);
        // The whole file becomes the part body under the form field "imagenPerfil" with the file's
        // own name, for example chat_1700000000000.jpg for a gallery pick.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), mFile);
        MultipartBody.Part body = MultipartBody.Part.createFormData("imagenPerfil", mFile.getName(), requestFile);
        Call<MultipartImageResponse> call;
        if (ChatType.equalsIgnoreCase("Package")) {
            call = ApplicationController.getInstance().getApiService().packagedataRequestMultiPart(body);
        } else {
            call = ApplicationController.getInstance().getApiService().dataRequestMultiPart(body);
        }
        call.enqueue(new Callback<MultipartImageResponse>() {
            @Override
            public void onResponse(Call<MultipartImageResponse> call, Response<MultipartImageResponse> response) {
                GlobalClass.hideFragmentProgressBar(Rootview, activity);
                if (response.body() != null) {
                    if (response.body().getCoreRes().getmStatus().equals("1")) {
                        // Each returned entry's name goes into the message, in the server's order;
                        // an empty or null list shows a dialog and sends nothing.
                        if (response.body().getData() != null && response.body().getData().size() != 0) {
                            String[] imageNames = new String[response.body().getData().size()];
                            for (int i = 0; i < response.body().getData().size(); i++) {
                                imageNames[i] = response.body().getData().get(i).getName();
                            }
                            // The input is read again when the upload finishes, so text typed
                            // while it ran is included; empty text is sent as is, with the images.
                            SendMessage(Chat_Message.getText().toString().trim(), imageNames);
                        } else {
                            GlobalClass.InformationDialog("No image uploaded", activity);
                        }
                    } else {
                        GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                    }
                }
            }

            @Override
            public void onFailure(Call<MultipartImageResponse> call, Throwable t) {
                Log.e("AppLog", t.toString());
                GlobalClass.hideFragmentProgressBar(Rootview, activity);
                if (t instanceof ApiClient.NoConnectivityException) {
                    GlobalClass.SnakBar(activity);
                }
            }
        });
    }

    /**
     * Offers three choices. Camera checks the permission first, Gallery opens the system picker
     * straight away, and Cancel closes the dialog.
     */
    private void ImageSelectDailog() {
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        alertDialog.setTitle("BelvaBex");
        alertDialog.setMessage("Choose a option");
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Camera", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    OpenCamera();
                } else {
                    // Uses the fragment's requestPermissions, not the activity's, so the answer
                    // arrives in this fragment's onRequestPermissionsResult.
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_CODE);
                }
            }
        });
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Gallery", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                i.setType("image/*");
                startActivityForResult(i, CHATGALLERY);
            }
        });
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    private void OpenCamera() {
        try {
            if (Build.VERSION.SDK_INT >= 24) {
                // Allow handing a file:// Uri to the camera app
                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            }
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            // If no app handles the capture intent, nothing starts and the stored Uri keeps its
            // earlier value.
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                imagecaptureFileUri = ImageServices.getOutputImageFileUri(getActivity());
                // "output" is the MediaStore.EXTRA_OUTPUT key, so the camera writes the full-size
                // photo to this Uri instead of returning it in the result intent.
                intent.putExtra("output", imagecaptureFileUri);
                startActivityForResult(intent, CHATCAMERA);
            }
        } catch (Exception e) {
            // Any failure here, the reflective call included, is only logged, and no photo is
            // taken.
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial or an empty result does nothing more; the user can choose Camera again to be
        // asked again.
        if (requestCode == CAMERA_PERMISSION_CODE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            OpenCamera();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or picker returns here, before either branch runs.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // The camera result is read from the Uri stored by OpenCamera, and getPath gives its file
        // location for the upload.
        if (requestCode == CHATCAMERA && imagecaptureFileUri != null) {
            UploadImage(new File(imagecaptureFileUri.getPath()));
        } else if (requestCode == CHATGALLERY && data != null && data.getData() != null) {
            // The picked image is copied to a file, which is what the upload takes.
            try {
                // A name stamped with the current time in the cache directory, so repeated picks
                // do not overwrite each other.
                File picked = new File(activity.getCacheDir(), "chat_" + System.currentTimeMillis() + ".jpg");
                try (InputStream in = activity.getContentResolver().openInputStream(data.getData());
                     OutputStream out = new FileOutputStream(picked)) {
                    // Copies in 1024-byte chunks until read returns -1; try-with-resources closes
                    // both streams before the upload starts.
                    byte[] buffer = new byte[1024];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
                // Reached only after the copy completes; a failed open or copy skips the upload
                // and is only logged.
                UploadImage(picked);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * One message of any of the three chat types.
     */
    private static class ChatRow {
        /**
         * The thumbnail and image URL lists are null for e-shop rows and may be empty for the
         * others; the adapter uses only their first entries.
         */
        String senderId, senderName, message, sendTime;
        List<String> thumbnailUrls, imageUrls;

        ChatRow(String senderId, String senderName, String message, String sendTime, List<String> thumbnailUrls, List<String> imageUrls) {
            this.senderId = senderId;
            this.senderName = senderName;
            this.message = message;
            this.sendTime = sendTime;
            this.thumbnailUrls = thumbnailUrls;
            this.imageUrls = imageUrls;
        }
    }

    /**
     * The user's own messages sit on the right, the workshop's on the left. A message's image
     * shows its thumbnail; a tap offers to save the full image (GetImages → ImageStorage).
     */
    public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.MyViewHolder> {
        /**
         * The same list object as chatRows, so changes made by ShowMessages appear after
         * notifyDataSetChanged.
         */
        private ArrayList<ChatRow> dataList;

        public ChatAdapter(ArrayList<ChatRow> dataList) {
            this.dataList = dataList;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_message, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            final ChatRow row = dataList.get(position);
            // A null senderId counts as the workshop's, so that row goes on the left under its
            // sender name.
            boolean mine = row.senderId != null && row.senderId.equals(UserId);
            holder.Chat_Item_Layout.setGravity(mine ? Gravity.RIGHT : Gravity.LEFT);
            holder.Chat_Sender.setText(mine ? "You" : row.senderName);
            holder.Chat_Text.setText(row.message);
            // Hidden when empty, so a message with only an image shows no blank text line.
            holder.Chat_Text.setVisibility(TextUtils.isEmpty(row.message) ? View.GONE : View.VISIBLE);
            // Any "T" left in the formatted time is replaced by a space.
            holder.Chat_Time.setText(GlobalClass.ChatTimeChangemethod(row.sendTime).replace("T", " "));

            // Only the first image of a message is shown. With no thumbnail, the full image URL is
            // used as the thumbnail. The saved image is the full one when present, otherwise the
            // thumbnail. For example, empty thumbnails and images [a] give thumb a and save a;
            // with both lists empty the view is hidden.
            String imageUrl = (row.imageUrls != null && row.imageUrls.size() > 0) ? row.imageUrls.get(0) : null;
            String thumbUrl = (row.thumbnailUrls != null && row.thumbnailUrls.size() > 0) ? row.thumbnailUrls.get(0) : imageUrl;
            final String saveUrl = imageUrl != null ? imageUrl : thumbUrl;
            if (thumbUrl != null) {
                holder.Chat_Image.setVisibility(View.VISIBLE);
                Glide.with(activity).load(thumbUrl).error(R.mipmap.avtar).into(holder.Chat_Image);
                holder.Chat_Image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setMessage("Save this image?");
                        builder.setPositiveButton("Save", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int i) {
                                new GetImages(saveUrl, activity).execute();
                            }
                        });
                        builder.setNegativeButton("Cancel", null);
                        builder.create().show();
                    }
                });
            } else {
                holder.Chat_Image.setVisibility(View.GONE);
                // Also clears the listener, since a recycled holder may still carry one from an
                // image row.
                holder.Chat_Image.setOnClickListener(null);
            }
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            LinearLayout Chat_Item_Layout;
            TextView Chat_Sender, Chat_Text, Chat_Time;
            ImageView Chat_Image;

            /**
             * Fonts are set once per holder rather than on each bind, since they do not depend on
             * the row.
             */
            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                Chat_Item_Layout = itemView.findViewById(R.id.chat_item_layout);
                Chat_Sender = itemView.findViewById(R.id.chat_item_sender);
                Chat_Text = itemView.findViewById(R.id.chat_item_message);
                Chat_Image = itemView.findViewById(R.id.chat_item_image);
                Chat_Time = itemView.findViewById(R.id.chat_item_time);
                Chat_Sender.setTypeface(GlobalClass.initbold(activity));
                Chat_Text.setTypeface(GlobalClass.initnormal(activity));
                Chat_Time.setTypeface(GlobalClass.initnormal(activity));
            }
        }
    }
}
