/*
 * Fills a list of question replies, one row each, with the author, counts, date and an audio
 * player, and plays each reply's recording through one shared NetMediaManager. A tap on a row's
 * player moves a small state machine held in mediaState. Depending on ownership, mode, chosen flag
 * and pay status, the tap then starts either a full-play ticker or a preview loop; both advance
 * the row's progress bar once a second on a background thread. The preview loop pauses the player
 * at a limit and posts a message to the Handler given to the constructor. Playback state, the
 * tapped row (index) and both worker threads are adapter fields shared by every row, so only one
 * recording is tracked at a time. Likes are handed out through LikeListener rather than changed
 * here.
 */
package com.jalverio.patient.adapter;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.patient.R;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.utils.CommonUtils;
import com.jalverio.patient.utils.NetMediaManager;
import com.personal.baseutils.Api;
import com.personal.baseutils.model.CourseUserInfo;
import com.personal.baseutils.model.askTopicReplyInfo;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class InterlocutionDetailsAdapter extends BaseAdapter{
    private String replyUrl;
    Activity context;
    List<askTopicReplyInfo> items;
    private Thread songThread;
    //当前录音的播放状态
    private int mediaState=0;
    private int like=0;
    private LikeListener likeListener;
    NetMediaManager mediaManager = new NetMediaManager();
    private String userId;
    /**
     * Volatile because the worker loops read it in their condition while taps on the UI thread
     * change it. Setting it to false ends a running loop at its next check.
     */
    private volatile boolean isPalying=true;
    /**
     * While true, a preview loop pauses the player once the preview limit is reached. setPlaying
     * clears it so the same runnable, run again, no longer stops there.
     */
    private  boolean  isAnswer=true;
    /**
     * A scratch flag for each row, reset at the start of every getView. A value of 1 means the
     * chosen-answer styling for the matching account was applied, so the pay-status styling below
     * is skipped.
     */
    int isMineChosen=0;
    /**
     * Set through setcn. Only the value 1 selects the branch where the user's own chosen replies
     * play in full.
     */
    private int mediaMode=0;
    /**
     * musicMax is the recording length in seconds, progressSeconds is the current tick and playing
     * is the preview limit. All three are written on tap and read by the worker threads.
     */
    int  musicMax,progressSeconds,playing;
    /**
     * Position of the last tapped player, or -1 before any tap. getView uses it to keep the
     * progress bar and the current status text on that row only.
     */
    private  int index=-1;
    /**
     * Receives the message posted when a preview reaches its limit: arg1 is 1 or 2 and arg2 is the
     * reply id.
     */
    Handler handler;
    /**
     * The activity is used for inflating rows, loading head images, toasts, the loading indicator
     * and login redirects.
     */
    public InterlocutionDetailsAdapter(Activity context,Handler handler) {
        super();
        this.context=context;
        this.handler=handler;
    }

    public void setLikeListener(LikeListener likeListener) {
        this.likeListener = likeListener;
    }

    /**
     * Stores the reference only. The list redraws after notifyDataSetChanged is called.
     */
    public void setItems(List<askTopicReplyInfo> items) {
        this.items = items;
    }
    /**
     * Continues a preview as full playback. With isAnswer false, the rerun sendable counts on from
     * the current progressSeconds past the old limit, and mediaManager.start() resumes the sound.
     * mediaState is not changed here. If no preview has run yet, sendable is null and the new
     * thread has nothing to run.
     */
    public void setPlaying(){
        isPalying=true;
        isAnswer=false;
        new Thread(sendable).start();
        mediaManager.start();
    }
    public void setIndex(int index){
        this.index=index;
    }
    public void setcn(int cn){
        this.mediaMode=cn;
    }
    /**
     * 设置用户Id
     * @param userId
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * item数目
     * @return items.size()
     */

    @Override
    public int getCount() {
        // A null list reads as empty, so the list asks for no rows before setItems is called.
        return items==null?0:items.size();
    }

    @Override
    public Object getItem(int position) {
        // Relies on items being set; with a null list getCount returns 0, so the list does not
        // call this.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder  holder;
        // Rows are recycled, and the holder rides in the view's tag. Every field set below must
        // therefore be set on each path, or a recycled row keeps old values.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_interlocution_details, null);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }
        // Must be reset per row, because the field outlives a single getView call.
        isMineChosen=0;
        final CourseUserInfo userInfo = items.get(position).getCourseUserInfo();
        // When the reply has no user info, the head image, name and company line are not touched
        // and keep what the recycled row showed.
        if(userInfo!=null){
            //加载头像
            Utils.LoadPicUrl(context,userInfo.getPhotoUrl(),holder.img_Head,"","head");
            // An empty user name shows the anonymous placeholder even if a hospital is known.
            // Otherwise the hospital, when present, is appended in parentheses, e.g. "Li(City
            // Hospital)".
            if(TextUtils.isEmpty(items.get(position).getUserName())){
                holder.tv_name.setText("佚名");
            }else if(!TextUtils.isEmpty(userInfo.getHospitalName())){
                holder.tv_name.setText(items.get(position).getUserName()+"("+userInfo.getHospitalName()+")");
            }else{
                holder.tv_name.setText(items.get(position).getUserName());
            }
            // The company line is hidden rather than left blank when no provider name is present.
            if(Utils.isEmpty(userInfo.getProviderName())){
                holder.mCompanyNameTv.setVisibility(View.GONE);
            }else {
                holder.mCompanyNameTv.setVisibility(View.VISIBLE);
                holder.mCompanyNameTv.setText(userInfo.getProviderName());
            }
        }

        // Shows the comment count in the form "评论(n)", falling back to 0 when the count is
        // missing.
        if(items.get(position).getSubReplyCount()!=null){
            holder.tv_countReply.setText("评论"+"("+items.get(position).getSubReplyCount()+")");
        }else{
            holder.tv_countReply.setText("评论"+"(0)");
        }
        if(items.get(position).getCountLike()!=null){
            holder.tv_countLike.setText(items.get(position).getCountLike());
        }else {
            holder.tv_countLike.setText("0");
        }
        //得到日期
        holder.tv_time.setText(Utils.recentDate(items.get(position).getTimeCreate()));
        //录音时长
        if (items.get(position).getReplySeconds()==null||"".equals(items.get(position).getReplySeconds())){
            // Hidden when the length is null or empty; otherwise CommonUtils.translateTime formats
            // the seconds string.
            holder.tv_media_t.setVisibility(View.GONE);
        }else{
            holder.tv_media_t.setVisibility(View.VISIBLE);
            holder.tv_media_t.setText(CommonUtils.translateTime(items.get(position).getReplySeconds()));

        }
        // Chosen replies show the status icon; the colour then depends on who is viewing.
        if (items.get(position).chosenByAsk==1) {
            holder.img_mediaStutas.setVisibility(View.VISIBLE);
            // 如果用户登录并且是自己的提问的则显示颜色
            if (AccountInfo.getInstance().loadAccount()!=null&&AccountInfo.getInstance().loadAccount().userId!=null
                    &&AccountInfo.getInstance().loadAccount().userId.equals(userId)) {
                isMineChosen=1;
                //录音颜色显示
                    if (index!=position) {
                        holder.tv_mediaPlay_status.setText("点击播放");
                        holder.Relative_meaia.setBackgroundResource(R.mipmap.icon_interloution_blue);
                    }else{
                        holder.Relative_meaia.setBackgroundResource(R.mipmap.icon_interloution_blue);
                    }

            }
            else {
                if (index!=position) {
                    holder.tv_mediaPlay_status.setText("点击试听");
                    holder.Relative_meaia.setBackgroundResource(R.mipmap.icon_interloution_green);

                }else {
                    holder.Relative_meaia.setBackgroundResource(R.mipmap.icon_interloution_green);
                }

            }
        }
        else
        {
            holder.img_mediaStutas.setVisibility(View.GONE);

        }

        // Runs for every row except chosen replies seen by the matching account. A chosen reply
        // seen by anyone else therefore ends with the pay-status colour. Example: chosenByAsk 1,
        // another account, payStatus "1" gives green above, then blue here.
        if (isMineChosen==0){
            //录音状态颜色
            if ("1".equals(items.get(position).getPayStatus())) {
                if (index!=position) {
                    holder.Relative_meaia.setBackgroundResource(R.mipmap.icon_interloution_blue);
                    holder.tv_mediaPlay_status.setText("点击播放");
                }else {
                    holder.Relative_meaia.setBackgroundResource(R.mipmap.icon_interloution_blue);
                }

            }else {
                if (index!=position) {
                    holder.Relative_meaia.setBackgroundResource(R.mipmap.icon_interloution_green);
                    holder.tv_mediaPlay_status.setText("点击试听");
                }else {
                    holder.Relative_meaia.setBackgroundResource(R.mipmap.icon_interloution_green);
                }

            }}
        // Only the tapped row shows its progress bar; INVISIBLE keeps the row's layout height
        // unchanged.
        if (index==position){
            holder.progressBar.setVisibility(View.VISIBLE);
        }
        else {
            holder.progressBar.setVisibility(View.INVISIBLE);
        }
        //判断是否有回复url
        if (items.get(position).getReplyUrl()==null) {
            holder.tv_mediaPlay_status.setText("点击播放");
            holder.Relative_meaia_begin.setVisibility(View.VISIBLE);
            holder.Relative_meaia.setVisibility(View.GONE);
            holder.Relative_meaia_begin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.show(context,"答案准备中");
                }
            });
        }//如果链接不为空
        else {
            holder.Relative_meaia_begin.setVisibility(View.GONE);
            holder.Relative_meaia.setVisibility(View.VISIBLE);
            //录音播放
            holder.Relative_meaia.setOnClickListener(new View.OnClickListener() {

                // Tapping the player either toggles the current row through mediaState or, when
                // another row was playing, stops that row first and then starts this one.
                @Override
                public void onClick(View v) {
                    // Without a session id the tap only opens login; no playback state changes.
                    if (TextUtils.isEmpty(Api.sessid)) {
                        CommonUtils.goLogin(context);
                    }
                    else {
                        // Same row or first tap: the state is kept so this tap toggles it. A
                        // different row: the list redraws, the state returns to idle, and both
                        // workers are interrupted. An interrupt makes their sleep throw, which
                        // breaks their loops.
                        if (index<0||index==position){

                        }else {
                            notifyDataSetChanged();
                            mediaState=0;
                            isPalying=false;
                            if (InterlocutionDetailsAdapter.this.thread != null) {
                                InterlocutionDetailsAdapter.this.thread.interrupt();
                                InterlocutionDetailsAdapter.this.thread = null;
                            }
                            if (songThread!=null){
                                songThread.interrupt();
                                songThread=null;
                            }
                        }
                        //开始播放
                        if (mediaState == 0) {

                            // The loading indicator shown here is dismissed at the end of addTask.
                            CommonUtils.loadProgress(context);
                            isPalying=true;
                            isAnswer=true;
                            holder.progressBar.setVisibility(View.VISIBLE);
                            holder.tv_mediaPlay_status.setText("正在播放");
                            holder.progressBar.setProgress(0);
                            // The state moves to playing before the URL check. An empty, non-null
                            // URL therefore sets the label and state but loads nothing.
                            mediaState = 4;
                            if (!TextUtils.isEmpty(items.get(position).getReplyUrl())) {
                                // Full playback covers two cases: the user's own rows with
                                // mediaMode 1 and a chosen reply, and any row whose pay status is
                                // "1". Every other case gets the preview runnable. Previews post
                                // arg1 2, except own rows with mediaMode other than 1, which post
                                // 1.
                                if (items.get(position).isMine()){
                                    if (mediaMode == 1) {
                                        if (items.get(position).chosenByAsk == 1) {
                                            // Schedules the sound first, so the ticker below runs
                                            // alongside the download and playback.
                                            addTask(holder,items.get(position).getReplyUrl());
                                            // An empty length becomes 0. A non-numeric length
                                            // makes Integer.parseInt throw on the UI thread.
                                            musicMax= TextUtils.isEmpty(items.get(position).getReplySeconds()) ? 0 : Integer.parseInt(items.get(position).getReplySeconds());
                                            holder.progressBar.setMax(musicMax);
                                            progressSeconds=0;
                                            // The ticker loops while progressSeconds is at most
                                            // musicMax and playback is flagged on. For musicMax 3
                                            // it sets the progress to 1, 2, 3 and 4 and then
                                            // stops; ProgressBar clamps 4 to its max.
                                            thread = new Thread( ) {
                                                @Override
                                                public void run() {
                                                    while (progressSeconds <= musicMax&&isPalying) {
                                                        progressSeconds++;
                                                        holder.progressBar.setProgress(progressSeconds);
                                                        try {
                                                            thread.sleep(1000);
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                            break;
                                                        }

                                                    }

                                                }
                                            };
                                            thread.start();
                                        } else if ("1".equals(items.get(position).getPayStatus())){
                                            addTask(holder, items.get(position).getReplyUrl());
                                            musicMax= TextUtils.isEmpty(items.get(position).getReplySeconds()) ? 0 : Integer.parseInt(items.get(position).getReplySeconds());
                                            holder.progressBar.setMax(musicMax);
                                            progressSeconds=0;
                                            thread = new Thread( ) {
                                                @Override
                                                public void run() {
                                                    while (progressSeconds <= musicMax&&isPalying) {
                                                        progressSeconds++;
                                                        holder.progressBar.setProgress(progressSeconds);
                                                        try {
                                                            thread.sleep(1000);
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                            break;
                                                        }
                                                    }
                                                }
                                            };
                                            thread.start();
                                        }else {
                                            addTask(holder,items.get(position).getReplyUrl());
                                            musicMax= TextUtils.isEmpty(items.get(position).getReplySeconds()) ? 0 : Integer.parseInt(items.get(position).getReplySeconds());
                                            // The preview limit is the smaller of 20 and half the
                                            // length, by integer division. A 30 s reply gives 15,
                                            // 60 s gives 20, and 1 s gives 0, so the first tick
                                            // ends that preview.
                                            int halfSeconds= musicMax/2;
                                            if (halfSeconds>=20){
                                                playing=20;
                                            }else{
                                                playing= musicMax/2;
                                            }
                                            holder.progressBar.setMax(musicMax);
                                            progressSeconds=0;
                                            // Kept in a field so a later resume (state 2) or
                                            // setPlaying can run the same preview loop again.
                                            sendable = new Runnable() {
                                                @Override
                                                public void run() {
                                                    while (progressSeconds <= musicMax&&isPalying) {
                                                        progressSeconds++;

                                                        // At the limit the player pauses, the state returns
                                                        // to idle and both flags clear, so the loop exits.
                                                        // The status text is not changed here. The message
                                                        // is posted from the worker thread; Integer.valueOf
                                                        // throws there if the reply id is not numeric.
                                                        if (progressSeconds>=playing&&isAnswer) {
                                                            mediaManager.pause();
                                                            mediaState = 0;
                                                            isPalying = false;
                                                            isAnswer=false;
                                                            Message msg=new Message();
                                                            msg.arg1=2;
                                                            msg.arg2=Integer.valueOf(items.get(position).getReplyId());
                                                            handler.sendMessage(msg);
                                                        }
                                                        else {
                                                            holder.progressBar.setProgress(progressSeconds);
                                                            try {
                                                                thread.sleep(1000);
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                                break;
                                                            }
                                                        }
                                                    }
                                                }
                                            };
                                            // Previews run on songThread and full playback on
                                            // thread; switching rows interrupts both.
                                            songThread=new Thread(sendable);
                                            songThread.start();


                                        }
                                    }
                                    else {
                                        // The user's own rows when mediaMode is not 1: pay status
                                        // alone decides between full play and preview.
                                        if ("1".equals(items.get(position).getPayStatus())) {
                                            addTask(holder,items.get(position).getReplyUrl());
                                            musicMax= TextUtils.isEmpty(items.get(position).getReplySeconds()) ? 0 : Integer.parseInt(items.get(position).getReplySeconds());
                                            holder.progressBar.setMax(musicMax);
                                            progressSeconds=0;
                                            thread = new Thread( ) {
                                                @Override
                                                public void run() {
                                                    while (progressSeconds <= musicMax&&isPalying) {
                                                        progressSeconds++;
                                                        holder.progressBar.setProgress(progressSeconds);
                                                        try {
                                                            thread.sleep(1000);
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                            break;
                                                        }
                                                    }
                                                }
                                            };
                                            thread.start();
                                        }else {
                                            addTask(holder,items.get(position).getReplyUrl());
                                            musicMax= TextUtils.isEmpty(items.get(position).getReplySeconds()) ? 0 : Integer.parseInt(items.get(position).getReplySeconds());
                                            holder.progressBar.setMax(musicMax);
                                            int halfSeconds= musicMax/2;
                                            if (halfSeconds>=20){
                                                playing=20;
                                            }else{
                                                playing= musicMax/2;
                                            }
                                            progressSeconds=0;
                                            sendable = new Runnable() {
                                                @Override
                                                public void run() {
                                                    while (progressSeconds <= musicMax&&isPalying) {
                                                        progressSeconds++;
                                                        if (progressSeconds>=playing&&isAnswer) {
                                                            mediaManager.pause();
                                                            isPalying = false;
                                                            isAnswer=false;
                                                            mediaState = 0;
                                                            Message msg=new Message();
                                                            // arg1 1 marks previews of the user's own rows in
                                                            // this mode, so the handler can tell them apart from
                                                            // the other previews.
                                                            msg.arg1=1;
                                                            msg.arg2=Integer.valueOf(items.get(position).getReplyId());
                                                            handler.sendMessage(msg);
                                                        }
                                                        else {
                                                            holder.progressBar.setProgress(progressSeconds);
                                                            try {
                                                                Thread.sleep(1000);
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                                break;
                                                            }
                                                        }
                                                    }
                                                }
                                            };
                                            songThread=new Thread(sendable);
                                            songThread.start();
                                        }
                                    }
                                }//其他用户
                                else {
                                    // Replies by other users: pay status alone decides.
                                    if ("1".equals(items.get(position).getPayStatus())) {
                                        addTask(holder,items.get(position).getReplyUrl());
                                        musicMax= TextUtils.isEmpty(items.get(position).getReplySeconds()) ? 0 : Integer.parseInt(items.get(position).getReplySeconds());
                                        holder.progressBar.setMax(musicMax);
                                        progressSeconds=0;
                                        thread = new Thread( ) {
                                            @Override
                                            public void run() {
                                                while (progressSeconds <= musicMax&&isPalying) {
                                                    progressSeconds++;
                                                    holder.progressBar.setProgress(progressSeconds);
                                                    try {
                                                        thread.sleep(1000);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                        break;
                                                    }

                                                }

                                            }
                                        };
                                        thread.start();
                                    }else {
                                        Log.e("##########","-------playSound2222-------");

                                        addTask(holder,items.get(position).getReplyUrl());
                                        musicMax= TextUtils.isEmpty(items.get(position).getReplySeconds()) ? 0 : Integer.parseInt(items.get(position).getReplySeconds());
                                        int halfSeconds=  musicMax/2;
                                        if (halfSeconds>=20){
                                            playing=20;
                                        }else{
                                            playing= musicMax/2;
                                        }
                                        holder.progressBar.setMax(musicMax);
                                        progressSeconds=0;
                                        sendable = new Runnable() {
                                            @Override
                                            public void run() {
                                                while (progressSeconds <= musicMax&&isPalying) {
                                                    progressSeconds++;
                                                    if (progressSeconds>=playing&&isAnswer) {
                                                        mediaManager.pause();
                                                        isPalying = false;
                                                        isAnswer=false;
                                                        mediaState = 0;
                                                        Log.e("##########","-------试听结束-------");
                                                        Message msg=new Message();
                                                        msg.arg1=2;
                                                        msg.arg2=Integer.valueOf(items.get(position).getReplyId());
                                                        handler.sendMessage(msg);
                                                    }
                                                    else {
                                                        Log.e("##########","-------播放中-------");
                                                        holder.progressBar.setProgress(progressSeconds);
                                                        try {
                                                            thread.sleep(1000);
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                            break;
                                                        }
                                                    }
                                                }
                                            }
                                        };
                                        songThread=new Thread(sendable);
                                        songThread.start();
                                    }
                                }
                            }
                        }
                        else if (mediaState == 3) {
                            mediaState = 0;
                            holder.tv_mediaPlay_status.setText("点击重听");
                            holder.progressBar.setProgress(0);
                            isPalying=false;
                        }//继续播放
                        else if(mediaState == 2){
                            holder.tv_mediaPlay_status.setText("正在播放");
                            mediaManager.resume();
                            isPalying=true;
                            if ("1".equals(items.get(position).getPayStatus())) {
                                if (thread!=null) {
                                    thread.interrupt();
                                    thread = null;
                                }
                                thread = new Thread( ) {
                                    @Override
                                    public void run() {
                                        while (progressSeconds <= musicMax&&isPalying) {
                                            progressSeconds++;
                                            holder.progressBar.setProgress(progressSeconds);
                                            try {
                                                thread.sleep(1000);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                break;
                                            }
                                        }
                                    }
                                };
                                thread.start();
                            }
                            else {
                                if(songThread!=null){
                                    songThread.interrupt();
                                    songThread=null;
                                }
                                songThread=new Thread(sendable);
                                songThread.start();
                            }
                            // index still holds the previously tapped row at this point, so the
                            // state returns to playing only when the same row was tapped again.
                            if (index==position){
                                mediaState=4;
                            }else{
                                mediaState=0;
                            }

                            //暂停停止播放
                        }else {
                            // Playing: pause and mark the state as paused. The worker loop sees
                            // isPalying false and exits, keeping progressSeconds for the resume.
                            holder.tv_mediaPlay_status.setText("停止播放");
                            mediaManager.pause();
                            isPalying=false;
                            mediaState = 2;
                        }
                        // Updated last, so every check above compares this tap with the row tapped
                        // before it.
                        index=position;
                    }
                }
            });
        }
        /////////////////////////////点赞列表/////////////////////////////////
        if (items.get(position).getLikeStatus()!=null&&items.get(position).getLikeStatus().equals("1")){
            holder.img_dz.setImageResource(R.mipmap.icon_interloution_good1);
        }
        else{
            holder.img_dz.setImageResource(R.mipmap.icon_interlocution_good);
        }
        if(items.get(position).getCountLike()!=null){
            holder.tv_countLike.setText(items.get(position).getCountLike());
        }else {
            holder.tv_countLike.setText("" + 0);
        }
        // A tap with no session id opens login. The listener is called only when the row is not
        // already liked, always with "1", so tapping a liked row does nothing. The adapter changes
        // no counts itself; new data must come through setItems.
        holder.linear_dz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(Api.sessid)){
                    CommonUtils.goLogin(context);
                }else{
                    if (likeListener!=null&&(items.get(position).getLikeStatus()==null||!items.get(position).getLikeStatus().equals("1"))) {
                        likeListener.onClickLike(position,"1");
                    }
                }
            }
        });
        return convertView;
    }
    /**
     * The playback task waiting on its timer. Replacing it cancels one that has not started yet.
     */
    TimerTask task;
    /**
     * The full-play ticker; it is interrupted when the user switches rows or resumes a paused row.
     */
    Thread thread;
    /**
     * The most recent preview loop; it is reused by resume and setPlaying.
     */
    Runnable sendable;
    private void addTask(final ViewHolder holder,final String replyUrl) {
        if (task != null) {
            task.cancel();
        }
        task = new TimerTask() {

            @Override
            public void run() {
                mediaManager.playSound("http://" + replyUrl, new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mediaState = 0;
                        holder.tv_mediaPlay_status.setText("点击重听");
                    }
                });
            }
        };
        Timer timer = new Timer();
        timer.schedule(task, 100);
        CommonUtils.dismiss(context);
    }
    /**
     * Holds one row's views. ButterKnife.bind fills these fields through the matching ViewBinder,
     * so each field must stay non-private and each id must exist in adapter_interlocution_details.
     */
    static class ViewHolder {
        @BindView(R.id.linear_dz)
        LinearLayout linear_dz;
        //评论时间
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.img_Head)
        ImageView img_Head;
        //点赞
        @BindView(R.id.img_dz)
        ImageView img_dz;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.m_company_tv)
        TextView mCompanyNameTv;
        //总评论数
        @BindView(R.id.tv_countReply)
        TextView tv_countReply;
        //总点赞数
        @BindView(R.id.tv_countLike)
        TextView tv_countLike;
        //录音时间
        @BindView(R.id.tv_media_t)
        TextView tv_media_t;
        //录音状态播放
        @BindView(R.id.tv_mediaPlay_status)
        TextView tv_mediaPlay_status;
        //播放进度
        @BindView(R.id.progressBar)
        ProgressBar progressBar;
        //录音等待页面
        @BindView(R.id.Relative_meaia_begin)
        RelativeLayout Relative_meaia_begin;
        @BindView(R.id.Relative_meaia)
        RelativeLayout Relative_meaia;
        @BindView(R.id.img_mediaStutas)
        ImageView img_mediaStutas;

    ViewHolder(View view) {
        // Binding happens once per inflated row; recycled rows reuse the holder from the view tag.
        ButterKnife.bind(this,view);
    }
}
    /**
     * Implemented by the screen that owns the list; it gets the row position and the requested
     * like status, which is always "1" from this adapter.
     */
    public interface LikeListener{
        void onClickLike(int position,String likeStatus);
    }
}
