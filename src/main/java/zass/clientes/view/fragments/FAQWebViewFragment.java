/*
 * Displays a FAQ answer page in a WebView and lets files offered by that page be downloaded. Each
 * page load shows a progress dialog that is dismissed when the page finishes. A download first
 * checks the storage permissions. If any is missing it requests them, and
 * onRequestPermissionsResult resumes the download using the URL saved in webUrl. The file is
 * queued with the system DownloadManager into the public Downloads folder, named after the
 * question text. The screen then closes.
 */
package zass.clientes.view.fragments;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import zass.clientes.R;
import zass.clientes.utils.ConnectionUtil;
import zass.clientes.utils.GlobalMethods;
import zass.clientes.utils.MainActivityContext;
import zass.clientes.utils.SetFontTypeFace;
import zass.clientes.utils.Utility;
import zass.clientes.view.activities.MainActivity;
import zass.clientes.widgets.CustomProgressBar;

public class FAQWebViewFragment extends Fragment {

    View view;
    private WebView webviewFaq;


    Context context;
    /**
     * Starts as the page link and is overwritten by the download URL, which the permission
     * callback reads back.
     */
    String webUrl = "";
    CustomProgressBar customProgressBar = new CustomProgressBar();
    /**
     * The question text, used as the downloaded file's name.
     */
    String title = "";
    /**
     * Matched in onRequestPermissionsResult to recognise this fragment's storage request.
     */
    private static final int CHECK_STORAGE = 4;
    private ImageView imgHomeasup;
    private TextView toolbarTitle;
    private ImageView img2;

    /**
     * Delegates with an empty link and title.
     */
    public FAQWebViewFragment() {
        this("", "");
    }

    public FAQWebViewFragment(String link, String question) {
        this.webUrl = link;
        this.title = question;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {


        view = inflater.inflate(R.layout.fragment_faqweb_view, container, false);
        // Captured here so it is set before onViewCreated uses it for fonts and settings.
        context = getActivity();

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webviewFaq = view.findViewById(R.id.webview_faq);
        imgHomeasup=view.findViewById(R.id.img_homeasup);
        toolbarTitle=view.findViewById(R.id.toolbar_title);
        img2=view.findViewById(R.id.img2);
        toolbarTitle.setTypeface(SetFontTypeFace.setSFProTextSemibold(context));
        // Called only after the views above are found, because initView and setHeader use them.
        initView();
    }


    private void initView() {

        // Hides the main activity's bottom menu while this screen is shown.
        MainActivity.bottomMenuVisible(false);

        // When offline, the WebView is neither configured nor loaded, and only a dialog is shown.
        if (ConnectionUtil.isInternetAvailable(context)) {
            webviewFaq.getSettings().setJavaScriptEnabled(true);//Enable Javascript
            webviewFaq.getSettings().setBuiltInZoomControls(true);// allow pinch to zooom
            webviewFaq.getSettings().setUseWideViewPort(true);
            webviewFaq.getSettings().setLoadWithOverviewMode(true);
            // This later call wins over the earlier true, so the zoom controls end up disabled.
            webviewFaq.getSettings().setBuiltInZoomControls(false);

            webviewFaq.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            // Access to local files and file-URL origins is off; content provider URLs stay
            // allowed.
            webviewFaq.getSettings().setAllowFileAccess(false);
            webviewFaq.getSettings().setAllowContentAccess(true);
            webviewFaq.getSettings().setAllowFileAccessFromFileURLs(false);
            webviewFaq.getSettings().setAllowUniversalAccessFromFileURLs(false);
            webviewFaq.getSettings().setDomStorageEnabled(true);


            // With a client set, links open inside this WebView, and its callbacks drive the
            // progress dialog.
            webviewFaq.setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    // Shows the WebView's error description as a short toast.
                    Toast.makeText(context, description, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    // Shown at the start of each page load and dismissed in onPageFinished.
                    customProgressBar.show(context, "Loading...");

                }

                @Override
                public void onPageFinished(WebView view, String url) {

                    customProgressBar.getDialog().dismiss();

                }


            });
            // Loaded after the client is set, so the first load also gets the progress callbacks.
            webviewFaq.loadUrl(webUrl);

            // download listner
            webviewFaq.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

                    // Saved so that the download can continue from onRequestPermissionsResult if
                    // permission has to be asked for.
                    webUrl = "" + url;
                    boolean permission = chkAllPermissionForStorage();

                    if (permission) {
                        makeDownloadFAQ(webUrl);
                    }
                }
            });


        } else {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
        }

    }

    /**
     * Returns true only when both storage permissions are already granted. Otherwise it requests
     * just the missing ones and returns false. For example, if read is granted and write is not,
     * only write is requested.
     */
    private boolean chkAllPermissionForStorage() {
        String[] params = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        List<String> permissionsLayout = new ArrayList<>();
        int result;
        for (String p : params) {
            result = ContextCompat.checkSelfPermission(getContext(), p);
            if (result != PackageManager.PERMISSION_GRANTED) {
                permissionsLayout.add(p);
            }
        }
        if (!permissionsLayout.isEmpty()) {

            requestPermissions(permissionsLayout.toArray(new String[permissionsLayout.size()]), CHECK_STORAGE);

            return false;
        }


        return true;
    }

    /**
     * Queues the download with a notification on completion, then shows a success toast right
     * after queuing and leaves the screen.
     */
    public void makeDownloadFAQ(String url) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "" + title);
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        dm.enqueue(request);
        Toast.makeText(context, "" + Utility.getLanguageString(context, "MSG_FAQ_DOWNLOADED_SUCCESSFULLY"), Toast.LENGTH_SHORT).show();
        MainActivityContext.getMainActivity().onBackPressed();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case CHECK_STORAGE:
                // Only the first result is checked. A cancelled request gives no results and counts
                // as refused.
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    GlobalMethods.Dialog(getContext(), "" + Utility.getLanguageString(getContext(), "MSG_STRORAGE_PERMISSION_REQUIRE"), Utility.getLanguageString(getContext(), "LBL_OK"));
                } else {
                    // Uses the URL saved by the download listener before the permission request.
                    makeDownloadFAQ(webUrl);
                }
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        setHeader();
    }

    private void setHeader() {
        // The toolbar shows a fixed localized label, not the question text held in title.
        toolbarTitle.setText(""+Utility.getLanguageString(context,"LBL_FAQ"));

        imgHomeasup.setImageResource(R.drawable.ic_back_arrow);
        imgHomeasup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivityContext.getMainActivity().onBackPressed();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides the soft keyboard when this screen's view is torn down.
        GlobalMethods.hideKeyboard(getActivity());
    }


}
