/*
 * Plays back recorded course files for a series. onCreate reads the course, series id and series
 * name from the launching Intent, initView fills the header and the list, and getVideos fetches
 * the file list into filesInfos and the adapter. Tapping a row calls playVideo, which starts
 * network playback, shows the duration and drives a once-per-second elapsed-time counter through
 * handler. AudioRecordDB reports levels to voiceHandle, which moves the VoiceLineView; its
 * isGetVoiceRun flag is cleared when playback completes and in onPause.
 */
package com.jalverio.patient.activity.classroom;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.carlos.voiceline.mylibrary.VoiceLineView;
import com.jalverio.patient.R;
import com.jalverio.patient.activity.BaseActivity;
import com.jalverio.patient.adapter.VideoListAdapter;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.jalverio.patient.utils.NetMediaManager;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.CourseInfo;
import com.personal.baseutils.model.CourseLiveFilesInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;

import java.util.ArrayList;

public class LiveRoomVideo extends BaseActivity {
    @BindView(R.id.title_textView)
    TextView titleTv;
    @BindView(R.id.logo_imageView)
    ImageView logoIv;
    @BindView(R.id.seriesName_textView)
    TextView courseName;
    @BindView(R.id.speaker_textView)
    TextView speakerTv;
    @BindView(R.id.total_time)
    TextView totalTimeTv;
    @BindView(R.id.time)
    TextView timeTv;
    @BindView(R.id.voiceLineView)
    VoiceLineView voiceLineView;
    @BindView(R.id.video_list)
    ListView videoList;
    VideoListAdapter videoListAdapter;
    CourseInfo courseInfo;
    String seriesId;
    String seriesName;
    /**
     * Source of volume values; its isGetVoiceRun flag is the only control this class uses on it.
     */
    AudioRecordDB recordDB;
    /**
     * Duration in milliseconds, read right after playback starts; the tick handler stops
     * rescheduling one second before it.
     */
    int totalTime;
    /**
     * Elapsed milliseconds shown in timeTv; reset to 0 on each row tap and on completion.
     */
    int time = 0;
    /**
     * Replaced by the response list in getVideos, so it is the same list the adapter is given and
     * row positions index into it.
     */
    ArrayList<CourseLiveFilesInfo> filesInfos = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paly_video);
        ButterKnife.bind(this);
        // Any of these extras may be absent: initView skips the header when courseInfo is null,
        // and the series id is sent as it is.
        courseInfo = (CourseInfo) getIntent().getSerializableExtra("courseInfo");
        seriesId = getIntent().getStringExtra("seriesId");
        seriesName = getIntent().getStringExtra("seriesName");
        initView();
        getVideos();
    }

    private void initView() {
        titleTv.setText("回看");
        // The listener casts each level to int and hands it to voiceHandle, so the VoiceLineView
        // is updated on the thread that created that Handler, the UI thread.
        recordDB = new AudioRecordDB(new AudioRecordDB.VoiceListener() {
            @Override
            public void voice(double voice) {
                Message message = new Message();
                message.arg1 = (int) voice;
                voiceHandle.sendMessage(message);
            }

        });
        if (courseInfo != null) {
            Utils.LoadPicUrl(this, courseInfo.getCourseLogo(), logoIv, "", "head");
            courseName.setText(courseInfo.getCourseName());
            speakerTv.setText(courseInfo.getUserName());
        }
        videoListAdapter = new VideoListAdapter(this);
        videoListAdapter.setSeriseName(seriesName);
        videoList.setAdapter(videoListAdapter);
        videoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Resets the visible counter before the new file starts; the tick chain from an
                // earlier file is removed inside playVideo.
                timeTv.setText("0:0");
                time = 0;
                playVideo("http://" + filesInfos.get(position).filePath);
            }
        });
    }

    private void getVideos() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("seriesId", seriesId);
        HttpRequestUtil.httpRequest(2, Api.getLiveRecord, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Replacing the reference keeps filesInfos and the adapter on the same list, so
                // the click handler's position lookup matches the row shown.
                filesInfos = response.responseData.tenCentCourseLiveFilesList;
                videoListAdapter.setArrayList(filesInfos);
                videoListAdapter.notifyDataSetChanged();
            }

            // Both failure callbacks leave the current list and the adapter unchanged.
            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }

    private void playVideo(String path) {
        // Called before playback starts; the same recorder's isGetVoiceRun flag is cleared on
        // completion and in onPause.
        recordDB.getNoiseLevel();
        // The completion listener resets the counter display and clears the recorder flag.
        NetMediaManager.playSound(path, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                ToastUtil.show(LiveRoomVideo.this, "已播放完成");
                timeTv.setText("0:0");
                time = 0;
                recordDB.isGetVoiceRun = false;
            }
        });
        // Read right after playSound returns. For example, 125000 ms gives 125000/1000/60 = 2 and
        // 125000/1000%60 = 5, shown as 2:5 with no zero padding.
        totalTime = NetMediaManager.getMusicDuration();
        String totalString = totalTime / 1000 / 60 + ":" + totalTime / 1000 % 60;
        totalTimeTv.setText(totalString);
        // stop a timer still running from a previous video
        handler.removeMessages(1);
        // The worker thread only posts the first tick; the message is delivered to handler on its
        // own thread, so every later tick runs there.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //发送当前时间
                handler.sendEmptyMessageDelayed(1, 1000);

            }
        }).start();
    }

    /**
     * Each what=1 message adds one second and reschedules itself while time < totalTime - 1000.
     * With totalTime 5000 the ticks show 0:1 through 0:4, and the chain stops after the 4000 tick.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            time += 1000;
            timeTv.setText(time / 1000 / 60 + ":" + time / 1000 % 60);
            if (time < totalTime - 1000)
                handler.sendEmptyMessageDelayed(1, 1000);

        }
    };


    /**
     * Reads only arg1, the integer volume posted by the AudioRecordDB listener.
     */
    @SuppressLint("HandlerLeak")
    private Handler voiceHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            voiceLineView.setVolume(msg.arg1);
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // Clears the same recorder flag that playback completion clears, when the activity pauses.
        recordDB.isGetVoiceRun=false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // the recording and its ticks end with the screen
        handler.removeMessages(1);
        NetMediaManager.release();
    }

}
