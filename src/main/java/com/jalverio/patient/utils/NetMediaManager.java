/*
 * Plays one audio source at a time through a single MediaPlayer held in static state, so every
 * caller in the process shares it. playSound creates the player on first use or resets the
 * existing one, then sets the stream, completion listener and source, and prepares it. The other
 * methods act on whatever player exists and do nothing while it is null. isPause records that
 * pause() halted playback, so resume() restarts only then; release() drops the player, so the next
 * playSound builds a new one.
 */
package com.jalverio.patient.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

public class NetMediaManager {
    private static MediaPlayer mMediaPlayer;
    private static boolean isPause;


    private static long time;


    public static void playSound(String filePath, final MediaPlayer.OnCompletionListener onCompletionListener) {
        Log.e("###########", "filePath=="+filePath);

        // The error listener is attached only when a player is created, so after release() the new
        // instance gets its own listener.
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            Log.e("###########", "MediaPlayer");
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                    Log.e("###########", "onError==");
                    Log.e("###########", "OnError - Error code: " + what
                            + " Extra code: " + extra);
                    // what and extra are only logged; neither switch changes how the error is
                    // handled.
                    switch (what) {
                        case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
                            Log.e("###########", "MEDIA_ERROR_UNSUPPORTED");
                            break;
                        case MediaPlayer.MEDIA_ERROR_MALFORMED:
                            Log.e("###########", "MEDIA_ERROR_MALFORMED");
                            break;
                        case MediaPlayer.MEDIA_ERROR_IO:
                            Log.e("###########", "MEDIA_ERROR_IO");
                            break;
                        case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                            Log.e("###########", "MEDIA_ERROR_TIMED_OUT");
                            break;
                        case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                            Log.e("###########", "MEDIA_ERROR_UNKNOWN");
                            break;
                        case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                            Log.e("###########", "MEDIA_ERROR_SERVER_DIED");
                            break;
                        case MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK:
                            Log.e("###########", "MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK");
                            break;
                    }
                    switch (extra) {
                        case MediaPlayer.MEDIA_INFO_UNKNOWN:
                            Log.e("###########", "MEDIA_INFO_UNKNOWN");
                            break;
                        case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                            Log.e("###########", "MEDIA_INFO_VIDEO_RENDERING_START");
                            break;
                        case MediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING:
                            Log.e("###########", "MEDIA_INFO_VIDEO_TRACK_LAGGING");
                            break;
                        case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                            Log.e("###########", "MEDIA_INFO_METADATA_UPDATE");
                            break;
                        case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                            Log.e("###########", "MEDIA_INFO_BUFFERING_END");
                            break;
                        case MediaPlayer.MEDIA_INFO_BAD_INTERLEAVING:
                            Log.e("###########", "MEDIA_INFO_BAD_INTERLEAVING");
                            break;
                        case MediaPlayer.MEDIA_INFO_NOT_SEEKABLE:
                            Log.e("###########", "MEDIA_INFO_NOT_SEEKABLE");
                            break;
                        case MediaPlayer.MEDIA_INFO_METADATA_UPDATE:
                            Log.e("###########", "MEDIA_INFO_METADATA_UPDATE");
                            break;
                    }
                    // Resetting returns the player to its idle state so the next playSound can set
                    // a source. Returning false tells MediaPlayer the error was not handled, which
                    // makes it call the current completion listener.
                    mMediaPlayer.reset();
                    return false;
                }
            });
        } else {
            Log.e("###########", "reset==");
            // Reuse requires reset(), because MediaPlayer accepts setDataSource only while idle;
            // on a prepared or playing player it throws IllegalStateException.
            mMediaPlayer.reset();
        }

        try {
            // Stream type and completion listener are set before prepare(), because MediaPlayer
            // requires the stream type to be fixed before preparing.
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setOnCompletionListener(onCompletionListener);
            mMediaPlayer.setDataSource(filePath);
            // prepare() blocks until the source is ready, which for a network path runs on the
            // calling thread. Any exception is logged and reported through the completion listener.
            mMediaPlayer.prepare();

            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer mp) {
                    Log.e("###########", "onPrepared----");
                    mMediaPlayer.start();
                }
            });
        } catch (Exception e) {
            Log.e("###########", "playSound failed", e);
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(mMediaPlayer);
            }
        }
    }

    /**
     * Pauses only while actually playing, so isPause is set only when a pause really happened.
     */
    public static void pause() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            isPause = true;
        }
    }

    /**
     * Restarts only after pause() has set isPause; after stop() the flag is false, so resume()
     * does nothing.
     */
    public static void resume() {
        if (mMediaPlayer != null && isPause) {
            mMediaPlayer.start();
            isPause = false;
        }
    }

    /**
     * After this the field is null, so pause, resume, stop, start and getMusicDuration do nothing
     * until playSound creates a new player.
     */
    public static void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * A stopped MediaPlayer must be prepared again before it can play, so playing after stop()
     * needs a new playSound call rather than start() or resume().
     */
    public static void stop(){
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            isPause = false;
        }
    }

    /**
     * Unlike resume(), this neither checks nor clears isPause.
     */
    public static void start() {
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
        }
    }

    /**
     * Returns the duration in milliseconds as MediaPlayer reports it, or 0 when no player exists;
     * MediaPlayer itself returns -1 when no duration is available.
     */
    public static int getMusicDuration(){
        int rtn = 0;
        if (mMediaPlayer != null) {
            rtn = mMediaPlayer.getDuration();
        }
        return rtn;
    }
}
