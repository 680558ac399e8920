/*
 * Stacks a VideoView, a cover image, a title and a text play button in one frame, with the cover
 * layers hiding the video until playback starts. setUp stores an address and returns to the cover.
 * A click on the frame or the button pauses a playing video, or, when an address is set, hides the
 * cover and starts playback, handing the path to the VideoView at most once per address.
 * Completion brings the cover back, while an error or detaching clears pathSet so that the next
 * click sets the path again.
 */
package com.solvero.zgjt.viewplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 视频播放器：封面、标题和播放按钮，点播放后用系统MediaPlayer（VideoView）播放地址，再点暂停
 */
public class JCVideoPlayerStandard extends FrameLayout implements View.OnClickListener {
    public SimpleDraweeView thumbImageView;
    private final VideoView videoView;
    private final TextView titleTextView, startButton;
    private String url = "";
    /**
     * Whether the VideoView already holds the current address, so a click after a pause resumes
     * instead of reloading.
     */
    private boolean pathSet = false;

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF000000);
        videoView = new VideoView(context);
        // Added first so it lies beneath the cover, the title and the button, which are added
        // later and drawn on top.
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        thumbImageView = new SimpleDraweeView(context);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleTextView = new TextView(context);
        titleTextView.setTextColor(0xFFFFFFFF);
        titleTextView.setPadding(16, 8, 16, 8);
        addView(titleTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        startButton = new TextView(context);
        startButton.setText("播放");
        startButton.setTextColor(0xFFFFFFFF);
        startButton.setBackgroundColor(0x99000000);
        startButton.setPadding(32, 16, 32, 16);
        startButton.setOnClickListener(this);
        // The whole frame takes clicks too, so tapping the playing video pauses it even though the
        // button is hidden.
        setOnClickListener(this);
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                showCover();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                pathSet = false;
                // Returning false leaves the error to VideoView's default handling; only the flag
                // is reset here.
                return false;
            }
        });
    }

    /** Shows the cover and title of a new address; a playing video stops. */
    public void setUp(String url, String title) {
        // A null address becomes "", so the empty check in onClick covers both cases.
        this.url = url == null ? "" : url;
        titleTextView.setText(title);
        pathSet = false;
        videoView.stopPlayback();
        showCover();
    }

    @Override
    public void onClick(View v) {
        if (videoView.isPlaying()) {
            videoView.pause();
            startButton.setText("播放");
            startButton.setVisibility(VISIBLE);
            return;
        }
        // With no address a toast is shown and the cover stays in place.
        if ("".equals(url)) {
            Toast.makeText(getContext(), "暂无视频", Toast.LENGTH_SHORT).show();
            return;
        }
        thumbImageView.setVisibility(GONE);
        titleTextView.setVisibility(GONE);
        startButton.setVisibility(GONE);
        // The path is set only when it is not set yet and nothing has played; after a pause
        // getCurrentPosition is above 0 and start resumes from there.
        if (!pathSet && videoView.getCurrentPosition() <= 0) {
            videoView.setVideoPath(url);
            pathSet = true;
        }
        videoView.start();
    }

    private void showCover() {
        thumbImageView.setVisibility(VISIBLE);
        titleTextView.setVisibility(VISIBLE);
        startButton.setText("播放");
        startButton.setVisibility(VISIBLE);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clearing the flag means a player that is attached again reloads the address on its next
        // click.
        pathSet = false;
        videoView.stopPlayback();
        super.onDetachedFromWindow();
    }
}
