/*
 * Plays a film trailer whose URL comes from the intent extra "filmTrailerSource" on a SurfaceView,
 * through a Player that also drives a ProgressBar and a MediaController. onCreate reads the extra
 * and then builds the layout and the player, and the resume, pause and destroy callbacks forward
 * to whichever player is current. On a change to landscape the layout is rebuilt and a new player
 * is created. The new player takes the old one's seek position before the old one is destroyed.
 */
package com.quanonix.ticket.app.ui.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.SurfaceView;
import android.widget.MediaController;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanonix.ticket.R;
import com.quanonix.ticket.common.base.TicketBaseActivity;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.media.Player;

public class FilmTrailerActivity extends TicketBaseActivity {
    private MediaController mediaController;
    private Player player;
    @BindView(R.id.aft_progressbar)
    ProgressBar progressBar;
    @BindView(R.id.aft_suface)
    SurfaceView surfaceView;
    private String trailerSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to run before setupPlayer, which decides from trailerSource whether to build a
        // player at all.
        loadIntentData();
        // There is no earlier player on first creation, so no seek position is carried over.
        setupPlayer((Player) null);
    }

    private void loadIntentData() {
        this.trailerSource = getIntent().getStringExtra("filmTrailerSource");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The player stays null when the source was empty, so the lifecycle forwards here and
        // below do nothing in that case.
        if (this.player != null) {
            this.player.onResume(this.surfaceView);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 2 is Configuration.ORIENTATION_LANDSCAPE, so only a change to landscape rebuilds the
        // view and player; other configuration changes leave the current player running.
        if (newConfig.orientation == 2) {
            setupPlayer(this.player);
        }
    }

    private void setupPlayer(Player oldPlayer) {
        // The layout is inflated again and re-bound on every call, so surfaceView and progressBar
        // always point at the views of the newest layout before the player is built on them.
        setContentView(R.layout.activity_film_trailer);
        ButterKnife.bind(this);
        if (!AppUtils.getInstance().isEmpty(this.trailerSource)) {
            this.mediaController = new MediaController(this);
            this.player = new Player(this.surfaceView, this.progressBar);
            this.player.setPlayUrl(this.trailerSource);
            this.player.setMediaController(this.mediaController);
            if (oldPlayer != null) {
                // Seek position is copied first and the old player destroyed after, e.g. a trailer
                // at 40 s in portrait resumes near 40 s in landscape.
                this.player.setSeekWhenPrepared(oldPlayer.getmSeekWhenPrepared());
                oldPlayer.destory();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.player != null) {
            this.player.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.player != null) {
            this.player.destory();
        }
    }
}
