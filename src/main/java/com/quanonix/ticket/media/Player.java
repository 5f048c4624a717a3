/*
 * Plays one URL into a SurfaceView with MediaPlayer and acts as the MediaController's control
 * interface. Playback begins when the surface is created: play builds a fresh MediaPlayer, and
 * prepareAsync starts loading. onPrepared and onVideoSizeChanged both try start, which proceeds
 * only once the player is prepared and a nonzero size is known. A status code tracks the lifecycle
 * and gates which calls reach the player. mSeekWhenPrepared carries a position across onPause into
 * the next start. onPause releases the player and detaches from the surface.
 */
package com.quanonix.ticket.media;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.MediaController;
import android.widget.ProgressBar;


import java.io.IOException;

public class Player implements MediaController.MediaPlayerControl, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnVideoSizeChangedListener, SurfaceHolder.Callback, View.OnTouchListener {
    /**
     * Lifecycle codes held in status: START after creation or onPause, PREPARING during
     * prepareAsync, then PREPARED, PLAYING, PAUSE, and COMPLETION or ERROR at the end.
     */
    private static int STATUS_COMPLETION = 5;
    private static int STATUS_ERROR = 4;
    private static int STATUS_PAUSE = 7;
    private static int STATUS_PLAYING = 6;
    private static int STATUS_PREPARED = 3;
    private static int STATUS_PREPARING = 2;
    private static int STATUS_START = 1;
    private View anchorView;
    /**
     * Lets the first onResume be skipped, because the constructor has already registered with the
     * surface.
     */
    private boolean isFirst = true;
    /**
     * Zero means not yet known; once set, each new MediaPlayer reuses the same session id.
     */
    private int mAudioSession;
    private int mCurrentBufferPercentage;
    private boolean mIsVideoSizeKnown = false;
    /**
     * Position in milliseconds to seek to the next time start runs; it is cleared to 0 once a seek
     * reaches the player.
     */
    private int mSeekWhenPrepared;
    private int mVideoHeight;
    private int mVideoWidth;
    private MediaController mediaController;
    private MediaPlayer mediaPlayer;
    private String playUrl;
    private ProgressBar progressBar;
    private int status = STATUS_START;
    private SurfaceHolder surfaceHolder;
    private SurfaceView surfaceView;

    public Player(SurfaceView surfaceView, ProgressBar progressBar) {
        this.progressBar = progressBar;
        this.surfaceHolder = surfaceView.getHolder();
        this.surfaceView = surfaceView;
        this.surfaceHolder.addCallback(this);
        this.surfaceView.setOnTouchListener(this);
        this.mSeekWhenPrepared = 0;
    }

    /**
     * Rebinds to a new SurfaceView after onPause cleared the old one; the callback added here
     * triggers surfaceCreated, which starts playback from playUrl again.
     */
    public void onResume(SurfaceView surfaceView) {
        if (this.isFirst) {
            this.isFirst = false;
            return;
        }
        this.surfaceHolder = surfaceView.getHolder();
        this.surfaceView = surfaceView;
        this.surfaceHolder.addCallback(this);
        this.surfaceView.setOnTouchListener(this);
    }

    public int getmSeekWhenPrepared() {
        return this.mSeekWhenPrepared;
    }

    public void setSeekWhenPrepared(int mSeekWhenPrepared) {
        this.mSeekWhenPrepared = mSeekWhenPrepared;
    }

    public void setPlayUrl(String url) {
        this.playUrl = url;
    }

    /**
     * The controller is hidden at once and is wired to this player only if a MediaPlayer exists;
     * otherwise prepare attaches it later.
     */
    public void setMediaController(MediaController controller) {
        if (controller != null) {
            controller.hide();
        }
        this.mediaController = controller;
        attachMediaController();
    }

    private void attachMediaController() {
        if (this.mediaPlayer != null && this.mediaController != null) {
            this.mediaController.setMediaPlayer(this);
            // Anchors the controls to the surface's parent when that is a View, falling back to
            // the surface itself.
            this.anchorView = this.surfaceView.getParent() instanceof View ? (View) this.surfaceView.getParent() : this.surfaceView;
            this.mediaController.setAnchorView(this.anchorView);
            this.mediaController.setEnabled(isInPlaybackState());
        }
    }

    private void play() {
        if (this.playUrl != null && !"".equals(this.playUrl)) {
            playUrl(this.playUrl);
        }
    }

    private void playUrl(String url) {
        try {
            // Any previous player is released first, so only one MediaPlayer is held at a time.
            if (this.mediaPlayer != null) {
                this.mediaPlayer.release();
            }
            this.mediaPlayer = new MediaPlayer();
            // The first player's session id is stored, and later players join it, keeping one
            // audio session across recreations.
            if (this.mAudioSession != 0) {
                this.mediaPlayer.setAudioSessionId(this.mAudioSession);
            } else {
                this.mAudioSession = this.mediaPlayer.getAudioSessionId();
            }
            this.mediaPlayer.setDisplay(this.surfaceHolder);
            this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            this.mediaPlayer.setOnBufferingUpdateListener(this);
            this.mediaPlayer.setOnPreparedListener(this);
            this.mediaPlayer.setOnErrorListener(this);
            this.mediaPlayer.setOnCompletionListener(this);
            this.mediaPlayer.setOnVideoSizeChangedListener(this);
            this.mediaPlayer.setScreenOnWhilePlaying(true);
            prepare(url);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asynchronous: onPrepared or onError reports the outcome later. A null or empty URL leaves
     * status and the player unchanged.
     */
    private void prepare(String url) throws IOException {
        if (url != null && !"".equals(url)) {
            this.status = STATUS_PREPARING;
            this.mCurrentBufferPercentage = 0;
            this.mediaPlayer.setDataSource(url);
            this.mediaPlayer.prepareAsync();
            this.progressBar.setVisibility(View.VISIBLE);
            attachMediaController();
        }
    }

    @Override
    public void start() {
        // Requires a known nonzero size and an existing player that is not already playing. A call
        // failing these checks does nothing, including the re-prepare branch below.
        if (this.mVideoWidth != 0 && this.mVideoHeight != 0 && this.mediaPlayer != null && !this.mediaPlayer.isPlaying()) {
            if (this.status == STATUS_PREPARED || this.status == STATUS_PLAYING || this.status == STATUS_PAUSE) {
                if (!this.mIsVideoSizeKnown) {
                    return;
                }
                // Applies a position saved by onPause or by an early seekTo; seekTo clears it here
                // because status is now a playback state.
                if (this.mSeekWhenPrepared != 0) {
                    seekTo(this.mSeekWhenPrepared);
                }
                if (this.mediaController != null) {
                    this.mediaController.setEnabled(true);
                }
                this.surfaceHolder.setFixedSize(this.mVideoWidth, this.mVideoHeight);
                this.status = STATUS_PLAYING;
                this.mediaPlayer.start();
                if (this.mediaController != null) {
                    this.mediaController.show();
                    return;
                }
                return;
            }
            // After completion the player has been reset, so this prepares the stored URL again on
            // the same player.
            if (this.status == STATUS_COMPLETION || this.status == STATUS_ERROR) {
                try {
                    prepare(this.playUrl);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void pause() {
        // A playing player is paused; one that completed or failed is reset instead, which returns
        // it to the idle state.
        if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
            this.status = STATUS_PAUSE;
            this.mediaPlayer.pause();
        } else if (this.mediaPlayer != null && (this.status == STATUS_COMPLETION || this.status == STATUS_ERROR)) {
            this.mediaPlayer.reset();
        }
    }

    @Override
    public int getDuration() {
        if (isInPlaybackState()) {
            return this.mediaPlayer.getDuration();
        }
        return -1;
    }

    @Override
    public int getCurrentPosition() {
        if (isInPlaybackState()) {
            return this.mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public void seekTo(int msec) {
        // Outside a playback state the position is only stored, and start applies it once the
        // player is ready.
        if (isInPlaybackState()) {
            this.mediaPlayer.seekTo(msec);
            this.mSeekWhenPrepared = 0;
            return;
        }
        this.mSeekWhenPrepared = msec;
    }

    @Override
    public boolean isPlaying() {
        return isInPlaybackState() && this.mediaPlayer.isPlaying();
    }

    @Override
    public int getBufferPercentage() {
        if (this.mediaPlayer != null) {
            return this.mCurrentBufferPercentage;
        }
        return 0;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    @Override
    public int getAudioSessionId() {
        // With no session yet, a throwaway MediaPlayer is created only to obtain an id and is then
        // released; later players reuse that id.
        if (this.mAudioSession == 0) {
            MediaPlayer foo = new MediaPlayer();
            this.mAudioSession = foo.getAudioSessionId();
            foo.release();
        }
        return this.mAudioSession;
    }

    /**
     * True only when a player exists and status is PREPARED, PLAYING, PAUSE or COMPLETION.
     */
    private boolean isInPlaybackState() {
        return (this.mediaPlayer == null || this.status == STATUS_ERROR || this.status == STATUS_START || this.status == STATUS_PREPARING) ? false : true;
    }

    /**
     * Runs the onPause teardown and also hides and drops the controller, so setMediaController
     * must be called again before controls can reappear.
     */
    public void destory() {
        onPause();
        if (this.mediaController != null) {
            this.mediaController.hide();
            this.mediaController = null;
        }
    }

    public void onPause() {
        // Saves the position before releasing, so the next start resumes there; outside a playback
        // state it reads 0.
        this.mSeekWhenPrepared = getCurrentPosition();
        if (this.mediaPlayer != null) {
            this.mediaPlayer.reset();
            this.mediaPlayer.release();
        }
        this.mediaPlayer = null;
        if (this.surfaceHolder != null) {
            this.surfaceHolder.removeCallback(this);
        }
        // Clearing the size and the flag makes start wait for a fresh onVideoSizeChanged from the
        // next player.
        this.mVideoWidth = 0;
        this.mVideoHeight = 0;
        this.mIsVideoSizeKnown = false;
        if (this.surfaceView != null) {
            this.surfaceView.setOnTouchListener(null);
            this.surfaceView = null;
        }
        this.status = STATUS_START;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /**
     * Playback is triggered here, so it waits until a drawing surface exists; any exception is
     * swallowed.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            play();
        } catch (Exception e) {
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        this.mCurrentBufferPercentage = percent;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        this.status = STATUS_PREPARED;
        this.progressBar.setVisibility(View.GONE);
        // Starts only when the size is already known; otherwise onVideoSizeChanged starts
        // playback.
        if (this.mediaPlayer.getVideoWidth() != 0 && this.mediaPlayer.getVideoHeight() != 0) {
            start();
        }
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // Sets the flag even for a 0x0 report; start still checks the width and height separately.
        this.mIsVideoSizeKnown = true;
        if (this.mediaPlayer != null) {
            this.mVideoWidth = this.mediaPlayer.getVideoWidth();
            this.mVideoHeight = this.mediaPlayer.getVideoHeight();
            this.surfaceHolder.setFixedSize(this.mVideoWidth, this.mVideoHeight);
        }
        if (this.status == STATUS_PREPARED && this.mIsVideoSizeKnown) {
            start();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        this.status = STATUS_ERROR;
        if (this.mediaController != null) {
            this.mediaController.hide();
        }
        // Only what MEDIA_ERROR_UNKNOWN with extra MEDIA_ERROR_IO triggers a reset and
        // re-prepare. Any other error returns false, so MediaPlayer goes on to call onCompletion.
        if (what != MediaPlayer.MEDIA_ERROR_UNKNOWN || extra != MediaPlayer.MEDIA_ERROR_IO) {
            return false;
        }
        // Reset returns the player to idle so prepare can set the same data source again; a
        // prepare that fails is still reported as handled.
        try {
            this.mediaPlayer.reset();
            prepare(this.playUrl);
            return true;
        } catch (Exception e) {
            return true;
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        this.progressBar.setVisibility(View.GONE);
        this.status = STATUS_COMPLETION;
        // Resets immediately, so position and duration are lost, and mSeekWhenPrepared is cleared
        // to match; a later replay goes through prepare again.
        this.mediaPlayer.reset();
        this.mSeekWhenPrepared = 0;
        if (this.mediaController != null) {
            this.mediaController.hide();
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Always returns false, so the touch is never consumed, whether or not the controls
        // toggle.
        if (!isInPlaybackState() || this.mediaController == null) {
            return false;
        }
        toggleMediaControlsVisiblity();
        return false;
    }

    private void toggleMediaControlsVisiblity() {
        if (this.mediaController != null) {
            if (this.mediaController.isShowing()) {
                this.mediaController.hide();
            } else {
                this.mediaController.show();
            }
        }
    }
}
