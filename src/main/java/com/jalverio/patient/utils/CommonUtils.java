/*
 * Static helpers shared across the app: navigation to login and detail screens, pregnancy and
 * duration text, one shared progress dialog, and turning banner actions and push payloads into
 * Intents. Some branches of messageIntent and BannerIntent build a JSON body from an id plus
 * getUserInfo, pass it through encrypt, and put the result in a "data" query parameter of a web
 * page URL; other branches start native activities with the ids as extras. loadProgress,
 * loadProgress1 and dismiss all work on the one static dialog field, so each new show replaces the
 * reference held by the previous caller. The date helpers reduce two dates to a day count and
 * format it through weekInfo, dayInfo or numWeek.
 */
package com.jalverio.patient.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.google.gson.Gson;
import com.jalverio.patient.R;
import com.jalverio.patient.activity.OtherWebView;
import com.jalverio.patient.activity.TypeActivity;
import com.jalverio.patient.activity.WebActivity;
import com.jalverio.patient.activity.classroom.CourseSeriesDetailActivity;
import com.jalverio.patient.activity.classroom.MotherClassActivity;
import com.jalverio.patient.activity.classroom.PlayCourseActivity;
import com.jalverio.patient.activity.diary.ShowDiaryActivity;
import com.jalverio.patient.activity.home.ArticleAcitvity;
import com.jalverio.patient.activity.home.CommunityDetailActivity;
import com.jalverio.patient.activity.home.InterlocutionActivity;
import com.jalverio.patient.activity.home.InterlocutionDetailsActivity;
import com.jalverio.patient.activity.login.LoginActivity;
import com.jalverio.patient.activity.message.ChatFriendNewActivity;
import com.jalverio.patient.activity.message.ChatListNewActivity;
import com.jalverio.patient.activity.mine.Web1Activity;
import com.jalverio.patient.activity.store.GoodsDetailsActivity;
import com.jalverio.patient.activity.store.OrderDetailsActivity;
import com.jalverio.patient.dialog.ProgressHUDDialog;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.model.NotificationInfo;
import com.personal.baseutils.Api;
import com.personal.baseutils.model.UserInfos;
import com.personal.baseutils.utils.DESUtil;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class CommonUtils {
    /**
     * The only shared state: one progress dialog for the whole process, replaced by each
     * loadProgress call and cleared by dismiss, so overlapping callers share it and can close each
     * other's dialog.
     */
    static ProgressHUDDialog dialog;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start the login screen from a non-Activity context such as
     * a service or the application context.
     */
    public static void goLogin(Context context){
        Intent intent=new Intent();
        intent.setClass(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Passes "table"="main" to the login screen and sets no task flag, so the context given should
     * be an Activity.
     */
    public static void goLogin1(Context context){
        Intent intent=new Intent();
        intent.setClass(context, LoginActivity.class);
        intent.putExtra("table","main");
        context.startActivity(intent);
    }

    /**
     * True only when a stored account exists and its userId is non-empty; loadAccount is called
     * twice, once for the null check and once to read the field.
     */
    public static boolean haveUserId(){
        return AccountInfo.getInstance().loadAccount() != null && !Utils.isEmpty(AccountInfo.getInstance().loadAccount().userId);
    }

    /**
     * Registers process-wide default creators on the SmartRefreshLayout class rather than
     * configuring one layout, so it affects every layout whose header or footer is created after
     * the call. Each creator is called with the layout being built, sets its colours, and returns
     * a classic header or footer that moves with the content.
     */
    public static void setRefreshHeaderAndFooter(SmartRefreshLayout refreshLayout){
        //全局默认的刷新 Header
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.translate, R.color.txt_refresh_color);
                return new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Translate);
            }
        });
        //全局默认的加载 Footer
        SmartRefreshLayout.setDefaultRefreshFooterCreater(new DefaultRefreshFooterCreater() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.translate, R.color.txt_refresh_color);
                return new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Translate);
            }
        });
    }
    /**
     * Counts the days from the adjusted pregnancy date to today and formats them as weeks and
     * days. Both convertTime results are parsed as longs and their difference is divided by 86400,
     * so they are treated as seconds; the +1 makes the start day count as day 1. For example, a
     * difference of 16 whole days gives 17, which weekInfo shows as "2周+3天". A non-numeric
     * convertTime result makes parseLong throw NumberFormatException.
     */
    public static String pregnancyInfo(String pregnant_date){
        String pregnancyTime=Utils.convertTime(BadyUtils.setPregnancyDate(pregnant_date),"yyyy-MM-dd");
        String currentTime=Utils.convertTime(Utils.convertDate(System.currentTimeMillis()/1000+"","yyyy-MM-dd"),"yyyy-MM-dd");
        int value=(int)((Long.parseLong(currentTime)-Long.parseLong(pregnancyTime))/(60*60*24))+1;
        return weekInfo(value);
    }

    /**
     * Same day count as pregnancyInfo, but the given date string is used directly, without passing
     * through BadyUtils.setPregnancyDate.
     */
    public static String getDay(String time){
        String pregnancyTime=Utils.convertTime(time,"yyyy-MM-dd");
        String currentTime=Utils.convertTime(Utils.convertDate(System.currentTimeMillis()/1000+"","yyyy-MM-dd"),"yyyy-MM-dd");
        int value=(int)((Long.parseLong(currentTime)-Long.parseLong(pregnancyTime))/(60*60*24))+1;
        return weekInfo(value);
    }

    /**
     * Same day count as pregnancyInfo, returned as a plain day number through dayInfo instead of
     * week text.
     */
    public static String pregnancyInfoDay(String pregnant_date){
        String pregnancyTime=Utils.convertTime(BadyUtils.setPregnancyDate(pregnant_date),"yyyy-MM-dd");
        String currentTime=Utils.convertTime(Utils.convertDate(System.currentTimeMillis()/1000+"","yyyy-MM-dd"),"yyyy-MM-dd");
        int value=(int)((Long.parseLong(currentTime)-Long.parseLong(pregnancyTime))/(60*60*24))+1;
        return dayInfo(value);
    }
    /**
     * Splits a day count into whole weeks and leftover days and drops whichever part is zero: 5
     * gives "5天", 14 gives "2周", 17 gives "2周+3天". Zero gives "0天" because the week part is
     * checked first.
     */
    public static  String weekInfo(int num){
        int one=num/7;
        int two=num%7;
        if(one==0){
            return two+"天";

        }else if(two==0){
            return one+"周";
        }else {
            return one+"周"+"+"+two+"天";
        }
    }

    /**
     * num/7*7 + num%7 always equals num in Java integer arithmetic, so this returns the input
     * as text. For example, 17 gives "17" and -3 gives "-3".
     */
    public static  String dayInfo(int num){
        int one=num/7*7;
        int two=num%7;

        return (one+two)+"";
    }
    /**
     * Returns the 1-based week that a day count falls in, where an exact multiple of 7 closes its
     * week: 5 gives "1", 14 gives "2", 15 gives "3". Any count under 7, including 0, gives "1".
     */
    public static  String numWeek(int num){
        int one=num/7;
        int two=num%7;
        if(one==0){
            return 1+"";

        }else if(two==0){
            return one+"";
        }else {
            return (one+1)+"";
        }
    }

    /**
     * Measures the days from the adjusted pregnancy date to the article date, without the +1 used
     * by pregnancyInfo, and switches to months of 30 days once there are at least 30 days. For
     * example, 75 days gives 75/30 = 2, so "怀孕2个月", while 29 days stays "怀孕29天". The day count is
     * turned into a String and parsed back to an int for each comparison.
     */
    public static String monthNumber(String articleDate,String pregnantDate){
        String articleTime=Utils.convertTime(articleDate,"yyyy-MM-dd");
        String pregnancyTime=Utils.convertTime(BadyUtils.setPregnancyDate(pregnantDate),"yyyy-MM-dd");
        String day=(Long.parseLong(articleTime)-Long.parseLong(pregnancyTime))/(60*60*24)+"";
        if(Integer.parseInt(day)>=30){
            String month=Integer.parseInt(day) / 30+"";
            return "怀孕" + month + "个月";
        }else {
            return "怀孕" + day + "天";
        }
    }
    /**
     * Returns an empty string when DESUtil.encrypt throws, so callers that append the result to
     * "?data=" still build a URL, just with an empty data parameter.
     */
    public static String encrypt(String content){
        String data="";
        try {
            data=DESUtil.encrypt(content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    public static void compressImage(String imageFilename,String newFileName){
        Utils.compressPicture(imageFilename, newFileName);
    }

    /**
     * Returns false without deleting anything for directories or missing paths; otherwise returns
     * the result of File.delete.
     */
    public static boolean deleteFile(String name){
        File file = new File(name);
        if (file.isFile() && file.exists()) {
            return file.delete();
        }
        return false;
    }

    /**
     * Dismisses any dialog still held before creating a new one; exceptions from that dismiss are
     * ignored so a dialog whose window is gone cannot stop the new one from showing. The new
     * dialog is built and shown on the given context, so that should be a running Activity.
     */
    public static void loadProgress(Context context ){
        if(dialog!=null){
            try{
                dialog.dismiss();
            }catch (Exception e){

            }
            dialog=null;
        }
        dialog=ProgressHUDDialog.createDialog(context);
        dialog.setImage(context,R.mipmap.progresshud_spinner);
            dialog.show();
            Log.e("###########", "dialog==show");
    }
    /**
     * Unlike loadProgress, an earlier dialog is not dismissed here; the static reference is simply
     * replaced by the new dialog.
     */
    public static void loadProgress1(Context context ){
        if(dialog!=null){
            dialog=null;
        }
        dialog=ProgressHUDDialog.createDialog(context);
        dialog.setImage(context,R.mipmap.progresshud_spinner);

            dialog.show();
    }
    /**
     * The dialog is dismissed only when the context is still usable and the dialog is showing, but
     * the static reference is cleared in every case, so a later dismiss call has nothing left to
     * close.
     */
    public static void dismiss(Context context){
        if(isContextValid(context)){
            if(dialog!=null&&dialog.isShowing()){
                dialog.dismiss();

            }
        }
        dialog=null;
        Log.e("@@@@@@@@########","dismiss====");

    }
    //判断是否有效的context
    private static boolean isContextValid(Context context) {
        boolean isValued = true;

        if (context != null) {
            if (context instanceof Activity) {
                Activity act = (Activity) context;
                if (act.isFinishing()) {
                    isValued = false;
                }
            }
        } else {
            isValued = false;
        }
        return isValued;
    }
    /**
     * Codes "1003" and "1004" get fixed not-logged-in and login-expired messages; any other code
     * shows the server's message. A null code throws NullPointerException at equals.
     */
    public static void onFailure(Context context,String code,String msg){
        if(code.equals("1003")){
            ToastUtil.show(context,"亲，您还没有登录!");
        }else if(code.equals("1004")){
            ToastUtil.show(context,"登录信息已失效!");
        }else {
            ToastUtil.show(context,msg);
        }
    }

    /**
     * Builds the inside of a JSON object without its braces, so callers splice it after their own
     * fields inside "{...}". With no stored account the same keys are sent with "0" or empty
     * values, and type is "0" in both cases.
     */
    public static String getUserInfo(){
        String userInfo="";
        if(AccountInfo.getInstance().isExist()){
            UserInfos info= AccountInfo.getInstance().loadAccount();
            userInfo="\"fromuid\":\""+info.userId+"\"," +
                    "\"token\":\""+info.token+"\"," +
                    "\"userId\":\""+info.userId+"\"," +
                    "\"loginTime\":\""+info.timeCreate+"\"," +
                    "\"expireTime\":\""+info.timeExpire+"\"," +
                    "\"userName\":\""+info.nickName+"\"," +
                    "\"type\":\""+0+"\"";
        }else{
            userInfo="\"fromuid\":\""+"0"+"\"," +
                    "\"token\":\""+""+"\"," +
                    "\"userId\":\""+"0"+"\"," +
                    "\"loginTime\":\""+""+"\"," +
                    "\"expireTime\":\""+""+"\"," +
                    "\"userName\":\""+""+"\"," +
                    "\"type\":\""+"0"+"\"";
        }
        return userInfo;
    }

    /**
     * Arrays.asList returns a fixed-size list backed by the split array, so add and remove throw
     * UnsupportedOperationException. An empty message yields a one-element list holding "".
     */
    public static List getInfoList(String message){
        String[] array = message.split(",");
        return Arrays.asList(array);
    }

    /**
     * Routes a message by its type code: "3", "4", "7" and "9" open WebActivity on an API page
     * whose "data" parameter is the encrypted JSON of the id plus getUserInfo, while "5" and "8"
     * open ShowDiaryActivity with the id as postId. The orderId argument carries the id for every
     * type and is sent as orderId, replyId, topicId or postId depending on the branch. Any other
     * type starts nothing.
     */
    public static void messageIntent(Context context,String type,String orderId,String storeId,String orderStatus){
        Intent intent= new Intent();
        String urseinfo=getUserInfo();
        if(type.equals("3")){
            // For orders the id is sent as orderId, with storeId left empty.
            String data = "{\"orderId\":\"" + orderId + "\",\"storeId\":\"" + "" + "\",\"orderStatus\":\"\" \"," + urseinfo + "}";
            String encrypt = encrypt(data);
            intent.setClass(context, WebActivity.class);
            intent.putExtra("url", Api.BASE_URL + Api.order_details+"?data=" + encrypt);
            context.startActivity(intent);
        }else if(type.equals("4")){
            String data = "{\"replyId\":\"" + orderId + "\"," + urseinfo + "}";
            String encrypt = encrypt(data);
            intent.setClass(context, WebActivity.class);
            intent.putExtra("url", Api.BASE_URL + Api.answer_detail +"?data=" + encrypt);
            context.startActivity(intent);
        }else if(type.equals("5")){
            intent.setClass(context, ShowDiaryActivity.class);
            intent.putExtra("postId",orderId);
            context.startActivity(intent);
        }else if(type.equals("7")){
            String data = "{\"topicId\":\"" + orderId + "\"," + urseinfo + "}";
            String encrypt = encrypt(data);
            intent.setClass(context, WebActivity.class);
            intent.putExtra("url", Api.BASE_URL + Api.question_detail+ "?data=" + encrypt);
            context.startActivity(intent);
        }else if(type.equals("8")){
            intent.setClass(context, ShowDiaryActivity.class);
            intent.putExtra("postId",orderId);
            context.startActivity(intent);
        }else if(type.equals("9")){
            String data = "{\"replyId\":\"" + orderId + "\"," + urseinfo + "}";
            String encrypt = encrypt(data);
            intent.setClass(context, WebActivity.class);
            intent.putExtra("url", Api.BASE_URL + Api.answer_detail +"?data=" + encrypt);
            context.startActivity(intent);
        }
    }
    /**
     * Formats a number of seconds: under 60 as seconds only, under 3600 as minutes and seconds,
     * otherwise as hours, minutes and seconds. For example, 45 gives "45″", 125 gives "2′5″", and
     * 3725 gives 1 hour, 2 minutes, 5 seconds as "1:2′5″". Parts are not zero-padded, and
     * non-numeric input throws NumberFormatException.
     */
    public static String translateTime(String timer){
        String value="";
        int time=Integer.parseInt(timer);
        if(time<60){
            value=time+ "″";
        }else if(time<3600){
            int m=time/60;
            int s=time%60;
            value=m+"′"+s+"″";
        }else {
            int h=time/60/60;
            int m=time%3600/60;
            int s=time%3600%60;
            value=h+":"+m+"′"+s+"″";
        }
        return value;

    }
    /**
     * Action strings take three forms: "h5|" followed by a URL opens that URL in OtherWebView; a
     * string without ":" is taken as a product id; anything else is read as "key:value", and the
     * key picks the screen.
     */
    public static void BannerIntent(String businessAction, Activity activity) {

        Intent intent = new Intent();
        //h5跳转url，以“|”为分割，左侧为跳转类型，右侧为跳转地址

        if (businessAction.startsWith("h5|")) {
            // Drops the three-character "h5|" prefix. When an account is stored, its userId is
            // appended as a query parameter, joined with "&" if the URL already has a query and
            // with "?" otherwise; for example "h5|page?x=1" becomes "page?x=1&userId=" followed by
            // the id.
            String tmpUrl = businessAction.substring(3);
            String url = tmpUrl;
            if (AccountInfo.getInstance().loadAccount() != null) {
                if (tmpUrl.contains("?"))
                    url = tmpUrl + "&userId=" + AccountInfo.getInstance().loadAccount().userId;
                else
                    url = tmpUrl + "?userId=" + AccountInfo.getInstance().loadAccount().userId;
            }
            intent.putExtra("url", url);
            intent.setClass(activity, OtherWebView.class);
            activity.startActivity(intent);
        } else {

            String userinfo = getUserInfo();
            if (!businessAction.contains(":")) {
//商品
                intent.setClass(activity, GoodsDetailsActivity.class);
                intent.putExtra("productId", businessAction);
                activity.startActivity(intent);

            } else {
                // Only the text between the first and second ":" is kept, so "productId:123" gives
                // "123". The branches below use contains on the whole string, value included, and
                // are tested in this order, so the first key found anywhere in the string wins.
                String value = businessAction.split(":")[1];
                if (businessAction.contains("courseSeriesId") || businessAction.contains("courseId")) {
                    intent.setClass(activity, MotherClassActivity.class);
                    activity.startActivity(intent);
                } else if (businessAction.contains("productId")) {
                    intent.setClass(activity, GoodsDetailsActivity.class);
                    intent.putExtra("productId", value);
                    activity.startActivity(intent);
                } else if (businessAction.contains("productCategoryId")) {
                    intent.setClass(activity, TypeActivity.class);
                    intent.putExtra("categoryId", value);
                    activity.startActivity(intent);
                } else if (businessAction.contains("articleId")) {
                    String data = "{\"articleId\":\"" + value + "\"," + userinfo + "}";
                    String encrypt = encrypt(data);
                    intent.setClass(activity, Web1Activity.class);
                    // The article id is used both as a path segment of the share URL and inside
                    // the encrypted data.
                    intent.putExtra("url", Api.SHARE_URL + "articleDetails/" + value + "?typeFlag=3&data=" + encrypt);
                    intent.putExtra("from", "banner");
                    activity.startActivity(intent);
                } else if (businessAction.contains("articleCategoryId")) {
                    //文章分类
                    if (!Utils.isEmpty(Api.sessid)){
                        intent.setClass(activity, ArticleAcitvity.class);
                        activity.startActivity(intent);
                    } else {
                        goLogin(activity);
                    }

                } else if (businessAction.contains("askCategoryId")) {
//问答分类
                    intent.setClass(activity, InterlocutionActivity.class);
                    activity.startActivity(intent);
                } else if (businessAction.contains("askId")) {
                    // With a session id the article list is opened; without one the question
                    // detail for the topic id is shown.
                    if (!Utils.isEmpty(Api.sessid)){
                        intent.setClass(activity, ArticleAcitvity.class);
                        activity.startActivity(intent);
                    } else {
                        intent.setClass(activity, InterlocutionDetailsActivity.class);
                        intent.putExtra("topicId", value);
                        activity.startActivity(intent);
                    }

                } else if (businessAction.contains("promotionId")) {
                    /**
                     * 促销活动
                     */

                }

            }
        }

    }
    /**
     * Parses the push payload as JSON into NotificationInfo and starts the screen that matches its
     * type code. An empty payload, a missing type, type "8" or an unlisted type starts nothing,
     * and malformed JSON makes Gson throw JsonSyntaxException.
     */
    public static void NotificationIntent(Context context,String information){
        if(!Utils.isEmpty(information)){
            Gson gson = new Gson();
            NotificationInfo info = gson.fromJson(information,NotificationInfo.class);
            Log.e("#########",info.type+info.topicId+info.userId+information);
            if(info.type!=null){
                String type = info.type;
                Intent intent=new Intent();
                // NEW_TASK lets this run from a non-Activity context such as a notification
                // receiver; EXCLUDE_FROM_RECENTS keeps the opened screen out of the recent-apps
                // list.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                if(type.equals("1")){
                    intent.setClass(context, OrderDetailsActivity.class);
                    intent.putExtra("orderId", info.orderId);
                    intent.putExtra("compoundOrderId",info.compoundOrderId);
                    intent.putExtra("orderType", info.orderType);
                    context.startActivity(intent);
                }else if(type.equals("2")||type.equals("6")){
                    intent.setClass(context, InterlocutionDetailsActivity.class);
                    intent.putExtra("topicId", info.topicId);
                    context.startActivity(intent);
                }else if(type.equals("3")){
                    // Types "3" and "11" open the course series through its static start helper,
                    // with the series name passed behind a leading "-".
                    CourseSeriesDetailActivity.start(context,"-"+info.seriesName ,info.courseId,info.seriesId,false,false,false, info.sGroupId,info.userId);
                }else if(type.equals("4")){
                    intent.setClass(context, ChatFriendNewActivity.class);
                    intent.putExtra("img",info.photourl);
                    intent.putExtra("name",info.nickName);
                    intent.putExtra("userId",info.hbUserId);
                    intent.putExtra("groupId",info.hbUserId);
                    intent.putExtra("isReadNumber",true);
                    context.startActivity(intent);
                }else if(type.equals("8")){
                }else if(type.equals("9")){
                    intent.setClass(context, CommunityDetailActivity.class);
                    intent.putExtra("topicId", info.topicId);
                    context.startActivity(intent);
                }else if(type.equals("11")){
                    CourseSeriesDetailActivity.start(context,"-"+info.seriesName ,info.courseId,info.seriesId,false,false,false, info.sGroupId,info.userId);
                }else if(type.equals("12")){
                    intent.setClass(context, PlayCourseActivity.class);
                    intent.putExtra("courseStatus","1");
                    context.startActivity(intent);
                }else if(type.equals("13")){
                    intent.setClass(context, PlayCourseActivity.class);
                    intent.putExtra("courseStatus","1");
                    context.startActivity(intent);
                }else if(type.equals("14")){
                    intent.setClass(context, InterlocutionDetailsActivity.class);
                    intent.putExtra("topicId", info.topicId);
                    context.startActivity(intent);
                }else if(type.equals("15")){
                    intent.setClass(context, CommunityDetailActivity.class);
                    intent.putExtra("topicId", info.topicId);
                    context.startActivity(intent);
                }else if(type.equals("16")){
                    intent.setClass(context, InterlocutionActivity.class);
                    context.startActivity(intent);
                }else if(type.equals("17")){
                    intent.setClass(context, InterlocutionActivity.class);
                    context.startActivity(intent);
                }else if(type.equals("18")){
                    intent.setClass(context, GoodsDetailsActivity.class);
                    intent.putExtra("productId", info.productId);
                    context.startActivity(intent);
                }else if(type.equals("19")){
                    intent.setClass(context, GoodsDetailsActivity.class);
                    intent.putExtra("productId", info.productId);
                    context.startActivity(intent);
                }else if(type.equals("20")){
                    intent.setClass(context, TypeActivity.class);
                    intent.putExtra("categoryId", "");
                    intent.putExtra("categoryName", "分类");
                    context.startActivity(intent);
                }else if(type.equals("21")){
                    intent.setClass(context, InterlocutionDetailsActivity.class);
                    intent.putExtra("topicId", info.topicId);
                    context.startActivity(intent);
                }else if(type.equals("23")){
                    intent.setClass(context, ChatListNewActivity.class);
                    intent.putExtra("name",info.groupName);
                    intent.putExtra("groupId",info.groupId);
                    // Underscores in the payload's sGroupId are turned into "#" before the id is
                    // passed to the group chat screen.
                    intent.putExtra("sGroupId",info.sGroupId.replace("_", "#"));
                    intent.putExtra("isReadNumber",true);
                    context.startActivity(intent);
                }
            }
        }
    }

    /**
     * Finds the first running process whose name equals proessName and returns true when its
     * importance is anything other than IMPORTANCE_FOREGROUND. A process missing from the list is
     * reported as not in the background (false).
     */
    public static boolean isBackground(final Context context,String proessName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> lists = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo info : lists) {
            if (info.processName.equals(proessName)) {
                if (info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    Log.e(context.getPackageName(), "处于后台" + proessName);
                    return true;
                } else {
                    Log.e(context.getPackageName(), "处于前台" + proessName);
                    return false;
                }
            }
        }
        return false;
    }
}
