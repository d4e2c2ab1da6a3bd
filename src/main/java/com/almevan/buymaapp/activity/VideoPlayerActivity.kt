/*
 * Plays a video from an intent URL with a Media3 ExoPlayer and sends analytics events tagged with
 * the intent's item id. onCreate builds the player and attaches a listener for start, pause,
 * resume and end events. It also adds a once-a-second poll for progress milestones, then starts
 * playback. Every exit goes through one back callback that stops polling, and onDestroy releases
 * the player.
 */
package com.almevan.buymaapp.activity

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.content.res.Configuration.ORIENTATION_PORTRAIT
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.ui.PlayerView

import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.extension.BehaviorOption
import com.almevan.buymaapp.extension.TypeOption
import com.almevan.buymaapp.extension.controlWindowInsets
import com.almevan.buymaapp.extension.sendEventOfFA
import com.almevan.buymaapp.extension.setOnCleanClickListener

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

class VideoPlayerActivity : AppCompatActivity() {
    private lateinit var playerView: PlayerView

    /**
     * Holds the progress poll so that the back callback and onDestroy can stop it.
     */
    private val compositeDisposable by lazy { CompositeDisposable() }

    /**
     * Remaining progress thresholds in ascending order; each is removed once its event is sent, so
     * every milestone fires at most once per activity instance.
     */
    private val playbackProgressEvent = mutableListOf(
        VideoPlayEvent.PLAY_10P.playbackProgress,
        VideoPlayEvent.PLAY_25P.playbackProgress,
        VideoPlayEvent.PLAY_50P.playbackProgress,
        VideoPlayEvent.PLAY_75P.playbackProgress,
        VideoPlayEvent.PLAY_90P.playbackProgress,
    )

    companion object {
        val TAG: String = VideoPlayerActivity::class.java.simpleName
        // Intent extra keys; BUNDLE_ITEM_ID is also used as the analytics parameter name in
        // sendAnalytics.
        const val BUNDLE_MEDIA_URL = "media_url"
        const val BUNDLE_ITEM_ID = "item_id"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_payer)
        findViewById<PlayerView>(R.id.player_view)?.also { playerView ->
            this.playerView = playerView
            val exoPlayer = ExoPlayer.Builder(playerView.context).apply {
                // The player's seek back and seek forward steps are 5 seconds each.
                setSeekBackIncrementMs(5000L)
                setSeekForwardIncrementMs(5000L)
            }.build()


            // Without a URL extra, no source is set and prepare is not called, so the player never
            // reaches READY and no analytics fire.
            intent?.getStringExtra(BUNDLE_MEDIA_URL)?.also { urlString ->
                val mediaItem = MediaItem.fromUri(Uri.parse(urlString))
                val dataSourceFactory = DefaultHttpDataSource.Factory().apply {
                    setUserAgent(AppsUtils.getUserAgent())
                }
                val videoSource =
                    ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
                exoPlayer.apply {
                    setMediaSource(videoSource)
                    prepare()
                }
            }

            exoPlayer.addListener(object : Player.Listener {
                // Ensures PLAY_START is sent only on the first READY, not again after rebuffering
                // or seeking.
                private var isPlayStartSent = false

                override fun onPlaybackStateChanged(playbackState: Int) {
                    when (playbackState) {
                        Player.STATE_READY -> {
                            if (!isPlayStartSent) {
                                isPlayStartSent = true
                                sendAnalytics(VideoPlayEvent.PLAY_START)
                            }
                        }

                        Player.STATE_ENDED -> {
                            // Leaves the screen one second after playback ends through the back
                            // dispatcher, so the same callback as a manual back runs; PLAY_END is
                            // sent before that delay expires.
                            playerView.postDelayed(
                                { onBackPressedDispatcher.onBackPressed() },
                                1000
                            )

                            sendAnalytics(VideoPlayEvent.PLAY_END)
                        }

                        else -> Unit
                    }
                }

                override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                    // Play and pause toggles are reported only in READY, so changes while idle,
                    // buffering or ended send nothing.
                    if (exoPlayer.playbackState == Player.STATE_READY) {
                        when (playWhenReady) {
                            true -> {
                                sendAnalytics(VideoPlayEvent.PLAY_RESUME)
                            }

                            false -> {
                                sendAnalytics(VideoPlayEvent.PLAY_PAUSE)
                            }
                        }
                    }
                }
            })

            // takeWhile completes the interval on the first tick where playWhenReady is false, and
            // repeat resubscribes with a fresh interval, so positions are read each second only
            // while playback is wanted and polling resumes after a pause.
            compositeDisposable.add(
                Observable.interval(1, TimeUnit.SECONDS)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .takeWhile { exoPlayer.playWhenReady }
                    .repeat()
                    .map { exoPlayer.currentPosition }
                    .subscribe { currentPosition ->
                        val currentProgress =
                            currentPosition.toFloat() / exoPlayer.contentDuration
                        // Takes the smallest remaining threshold already passed, one per tick:
                        // after a seek from 5% to 60%, successive ticks send 10p, then 25p, then
                        // 50p a second apart, and 75p waits until 75% is reached.
                        playbackProgressEvent.firstOrNull { it <= currentProgress }
                            ?.also { rate ->
                                VideoPlayEvent.find(rate)?.also { sendAnalytics(it) }
                                playbackProgressEvent.remove(rate)
                            }
                    }
            )

            exoPlayer.playWhenReady = true
            playerView.player = exoPlayer
            playerView.setShowNextButton(false)
            playerView.setShowPreviousButton(false)

            // This is the shared exit path for system back, the close icon and the end-of-video
            // delay; it stops polling, hides the controls and clears the background before the
            // transition finish.
            onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    compositeDisposable.clear()
                    playerView.useController = false
                    playerView.background = null
                    finishAfterTransition()
                }
            })
        }
        findViewById<ImageView>(R.id.player_close)?.also {
            it.setOnCleanClickListener {
                onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    override fun onPause() {
        // Pausing here sends PLAY_PAUSE through the listener if the player is READY.
        playerView.player?.playWhenReady = false
        playerView.player?.playbackState
        super.onPause()
    }

    override fun onDestroy() {
        compositeDisposable.clear()
        playerView.player?.release()
        playerView.player = null
        super.onDestroy()
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Landscape hides the system bars, which a swipe shows transiently; portrait shows them
        // again, and any other orientation leaves them unchanged.
        if (newConfig.orientation == ORIENTATION_LANDSCAPE) {
            window.controlWindowInsets(
                isShow = false,
                behavior = BehaviorOption.ShowTransientBarsBySwipe,
                type = TypeOption.SystemBars,
            )
        } else if (newConfig.orientation == ORIENTATION_PORTRAIT) {
            window.controlWindowInsets(
                isShow = true,
                behavior = BehaviorOption.ShowTransientBarsBySwipe,
                type = TypeOption.SystemBars,
            )
        }
    }

    private fun sendAnalytics(event: VideoPlayEvent) {
        // The item id is null when the intent lacks the extra, and it is still passed as the
        // parameter value.
        sendEventOfFA(
            event.faEvent,
            BUNDLE_ITEM_ID,
            intent?.getStringExtra(BUNDLE_ITEM_ID)
        )
    }

    private enum class VideoPlayEvent(
        val faEvent: String,
        val playbackProgress: Float = -1f,
    ) {
        PLAY_START("video_play_start"),
        PLAY_PAUSE("video_play_pause"),
        PLAY_RESUME("video_play_resume"),
        PLAY_END("video_play_end"),
        PLAY_10P("video_play_10p", 0.1f),
        PLAY_25P("video_play_25p", 0.25f),
        PLAY_50P("video_play_50p", 0.5f),
        PLAY_75P("video_play_75p", 0.75f),
        PLAY_90P("video_play_90p", 0.9f),
        ;

        companion object {
            /**
             * Exact float equality works here because the looked-up value is the same enum
             * constant that was copied into playbackProgressEvent.
             */
            fun find(value: Float): VideoPlayEvent? = VideoPlayEvent.entries.find {
                value == it.playbackProgress
            }
        }
    }
}
