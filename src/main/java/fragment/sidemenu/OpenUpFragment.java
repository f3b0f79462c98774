/*
 * Shows a fixed web page in a JavaScript-enabled WebView inside the main activity's frame.
 * onCreateView locks the drawer, hides the shared header buttons except the back icon, and
 * attaches a WebViewClient. That client shows the fragment progress bar when a page starts and
 * hides it when the page finishes or an error arrives. The URL loads only when the device is
 * online; otherwise a snackbar is shown and the WebView stays blank. The WebView is published
 * through a static field that onDestroyView clears again.
 */
package fragment.sidemenu;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belvabex.R;

import util.GlobalClass;

/**
 * Open-Up screen: shows the Open-Up web page in a WebView. The WebView is static so that
 * MainActivity's back press can walk its page history before leaving the screen.
 */
public class OpenUpFragment extends Fragment {
    View Rootview;
    Activity activity = null;
    private DrawerLayout drawer;
    /**
     * Shared by every instance; it holds a value only between onCreateView and onDestroyView of
     * the view that set it.
     */
    public static WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Rootview = inflater.inflate(R.layout.fragment_open_up, container, false);
        activity = getActivity();

        // The drawer and header views belong to the activity, so these changes outlive this
        // screen's own view.
        drawer = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        ((RelativeLayout) getActivity().findViewById(R.id.register_add_address)).setVisibility(View.GONE);
        ((RelativeLayout) getActivity().findViewById(R.id.header_profile_edit)).setVisibility(View.GONE);
        ((RelativeLayout) getActivity().findViewById(R.id.register_add_car)).setVisibility(View.GONE);
        ((RelativeLayout) getActivity().findViewById(R.id.header_cart)).setVisibility(View.GONE);
        ((RelativeLayout) getActivity().findViewById(R.id.relative_main_menu)).setVisibility(View.GONE);
        ((RelativeLayout) getActivity().findViewById(R.id.profile_back_icon)).setVisibility(View.VISIBLE);
        ((RelativeLayout) getActivity().findViewById(R.id.profile_back_icon)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((FragmentActivity) Rootview.getContext()).getSupportFragmentManager().popBackStack();
            }
        });

        webView = (WebView) Rootview.findViewById(R.id.open_up_webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Runs for the first load and again for each followed link, since links stay in
                // this WebView.
                GlobalClass.showFragmentProgressBar(Rootview, activity);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links stay in this WebView, so back can walk them.
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                GlobalClass.hideFragmentProgressBar(Rootview, activity);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // This overload is called for sub-resources too, so the bar can be hidden before
                // the main page finishes.
                GlobalClass.hideFragmentProgressBar(Rootview, activity);
            }
        });

        // Offline at creation means nothing is loaded; there is no retry when the connection
        // returns.
        if (GlobalClass.isInternetPresent(activity)) {
            webView.loadUrl(GlobalClass.OPEN_UP_URL);
        } else {
            GlobalClass.SnakBar(activity);
        }
        return Rootview;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the static only if it still points at this view's WebView, because a newer view
        // may already have stored its own there.
        if (webView != null && Rootview != null && webView == Rootview.findViewById(R.id.open_up_webView)) {
            webView = null;
        }
    }
}
