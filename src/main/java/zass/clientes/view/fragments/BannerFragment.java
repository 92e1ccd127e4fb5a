/*
 * Plays one video, whose address is given to the constructor, on a screen of its own. After the
 * layout is inflated, initView starts playback, shows a loading dialog and hides the bottom menu.
 * The dialog closes once the video reports its size. Pressing the close icon, a playback error or
 * the end of the video all dismiss the dialog and go back one step through the main activity. The
 * view field set in onCreateView and the dialog field are shared by initView and the listeners it
 * registers.
 */
package zass.clientes.view.fragments;

import android.app.ProgressDialog;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;

import zass.clientes.R;
import zass.clientes.utils.MainActivityContext;
import zass.clientes.view.activities.MainActivity;

public class BannerFragment extends Fragment {
    /**
     * Set in onCreateView and read by initView, so the view must be inflated before onViewCreated
     * runs.
     */
    View view;
    /**
     * Stays empty when the no-argument constructor is used. An empty string is then what gets
     * parsed as the video address.
     */
    String currentVideoUrl="";
    private MediaController ctlr;
    /**
     * Created in initView. It is dismissed by the close click and by the error, size-change and
     * completion callbacks.
     */
    private ProgressDialog videoLoadingDialog;

    public BannerFragment() {
    }

    public BannerFragment(String currentVideoUrl) {
        this.currentVideoUrl = currentVideoUrl;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_banner, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hides the bottom menu for as long as the video shows. Nothing in this class makes it
        // visible again.
        MainActivity.bottomMenuVisible(false);
        initView();
    }


    private void initView() {
        ImageView imgClose = view.findViewById(R.id.imgClose);
        VideoView videoView = view.findViewById(R.id.videoView);


        Log.e("videoUrl", "videoUrl==>" + currentVideoUrl);

        Uri uri=Uri.parse(currentVideoUrl);
        videoView.setVideoURI(uri);

        Log.e("uri", "uri==>" + uri);

        videoView.requestFocus();
        // Playback is requested before the video is prepared. The prepared callback starts the
        // player again once it is ready.
        videoView.start();

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the loading dialog first, so it does not stay on screen after going back.
                videoLoadingDialog.dismiss();
                MainActivityContext.getMainActivity().onBackPressed();
            }
        });
        // Built after the click and player listeners are registered, but still within this call.
        // It therefore exists before any of those callbacks can run on the main thread.
        videoLoadingDialog = new ProgressDialog(getActivity());
        videoLoadingDialog.setMessage("");
        // Cancelable means the back key dismisses only the dialog and leaves the video screen
        // open.
        videoLoadingDialog.setCancelable(true);
        videoLoadingDialog.show();
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                videoLoadingDialog.dismiss();
                MainActivityContext.getMainActivity().onBackPressed();
                // handled here, so the completion listener does not go back a second time
                return true;
            }
        });
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener()
        {
            @Override
            public void onPrepared(final MediaPlayer mp)
            {
                // Creating an object of media controller class
                ctlr = new MediaController(getActivity());
                // Hooks the controller's play, pause and seek buttons to this VideoView.
                ctlr.setMediaPlayer(videoView);
                // Attach the media controller to the video view
                videoView.setMediaController(ctlr);
                ctlr.setAnchorView(videoView);
                // Start the video
                mp.start();


                // The first size report means the video has frames to show, so the loading dialog
                // is removed there rather than in onPrepared.
                mp.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                    @Override
                    public void onVideoSizeChanged(MediaPlayer mp, int arg1, int arg2)
                    {
                        // dismissing the progress bar
                        videoLoadingDialog.dismiss();
                        // starting the video
                        mp.start();
                    }
                });
                // Registered on the player itself inside onPrepared, so the end-of-video handling
                // only exists once preparation has succeeded.
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        videoLoadingDialog.dismiss();
                        MainActivityContext.getMainActivity().onBackPressed();
                    }
                });

            }
        });

    }


}
