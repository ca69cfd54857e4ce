package com.personal.baseutils.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jalverio.patient.R;
import com.personal.baseutils.Api;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Small helpers shared by every screen: text and time formatting, screen sizes, the soft keyboard,
 * picture loading and the network check.
 */
public class Utils {

    /** Pattern used when a caller passes an empty pattern to convertDate. */
    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /** Taps closer together than this count as one. */
    private static final long DOUBLE_CLICK_MS = 500;
    private static long lastClickTime;

    /** Chat emoticon tokens and the mipmap that draws each one (the same pairs as the picker). */
    private static final String[] EMOJI_NAMES = {"[高兴]", "[闭眼笑]", "[酷]", "[坏笑]", "[滑稽]",
            "[可爱]", "[挤眉弄眼]", "[挤眼吐舌]", "[微笑]", "[笑岔气]", "[笑出冷汗]", "[笑哭]", "[笑迷迷]", "[笑逐颜开]",
            "[心情不错]", "[飞吻]", "[亲亲]", "[吻]", "[白眼]", "[抱抱]", "[悲伤]", "[笨死]", "[生气]",
            "[哭]", "[呆呆]", "[震惊]", "[闭嘴]", "[不满]", "[不是滋味]", "[不作评论]", "[馋]",
            "[沉思]", "[瞠目结舌]",
            "[愁眉苦脸]", "[打喷嚏]", "[大吃一惊]", "[大哭]", "[担心]", "[发怒]", "[见钱眼开]",
            "[惊怕]", "[惊讶]", "[精疲力尽]", "[恐惧]", "[口罩]", "[宽慰]", "[困惑]", "[困死了]",
            "[冷汗]", "[咧嘴笑]", "[流口水]", "[满眼星星]", "[面无表情]", "[目瞪口呆]", "[难堪的]",
            "[牛仔]", "[呕吐]", "[轻蔑]", "[色]", "[生病]", "[失望]", "[受伤]",
            "[睡着]", "[思考]", "[天使]", "[挑逗]", "[头脑风暴]", "[头晕]", "[吐舌头]",
            "[无语]", "[无助]", "[捂嘴]", "[吓出冷汗]", "[小丑]", "[心灰意冷]", "[嘘]", "[研究]", "[涨红脸]",
            "[皱眉]", "[诅咒]"};

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /** True when a network connection is up. */
    public static boolean isHasNet(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isMobile(String mobile) {
        return mobile != null && Pattern.matches("^1[3-9]\\d{9}$", mobile);
    }

    /** True when called again within half a second of the last call that returned false. */
    public static boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < DOUBLE_CLICK_MS) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    // ------------------------------------------------------------------ time

    /** Formats a time given in seconds; an empty pattern means yyyy-MM-dd HH:mm:ss. */
    public static String convertDate(String seconds, String pattern) {
        if (isEmpty(pattern)) pattern = DEFAULT_PATTERN;
        long time = Long.parseLong(seconds.trim()) * 1000L;
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /** Parses a date text with the pattern and returns it in seconds; "0" when it does not parse. */
    public static String convertTime(String date, String pattern) {
        try {
            Date d = new SimpleDateFormat(pattern, Locale.CHINA).parse(date);
            return String.valueOf(d.getTime() / 1000L);
        } catch (ParseException | NullPointerException e) {
            return "0";
        }
    }

    /**
     * Turns a time text (yyyy-MM-dd HH:mm...) into how long ago it was: 刚刚, N分钟前, N小时前, N天前,
     * and the date itself once it is more than a week old.
     */
    public static String recentDate(String time) {
        Date date;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(time);
        } catch (ParseException | NullPointerException e) {
            return time == null ? "" : time;
        }
        long diff = (System.currentTimeMillis() - date.getTime()) / 1000L;
        if (diff < 60) return "刚刚";
        if (diff < 3600) return diff / 60 + "分钟前";
        if (diff < 24 * 3600) return diff / 3600 + "小时前";
        if (diff < 7 * 24 * 3600) return diff / (24 * 3600) + "天前";
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /**
     * The time header between two chat messages (times in seconds): empty when the later one
     * came within five minutes, otherwise the later one's time.
     */
    public static String getDifferentTime(long before, long after) {
        if (after - before < 5 * 60) {
            return "";
        }
        return convertDate(String.valueOf(after), "");
    }

    /** The weekday (周日 to 周六) of a yyyy-MM-dd... date text; empty when it does not parse. */
    public static String getWeek(String date) {
        String[] weeks = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date));
            return weeks[c.get(Calendar.DAY_OF_WEEK) - 1];
        } catch (ParseException | NullPointerException e) {
            return "";
        }
    }

    /** Today's date: "year" gives the year (yyyy), anything else yyyy-MM-dd. */
    public static String currentDate(String part) {
        String pattern = "year".equals(part) ? "yyyy" : "yyyy-MM-dd";
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    // ------------------------------------------------------------------ numbers and text

    /** Formats a number held in text with a DecimalFormat pattern such as "#.##". */
    public static String setFormat(String pattern, String number) {
        return new DecimalFormat(pattern).format(Double.parseDouble(number));
    }

    public static float toFloat(String number) {
        return Float.parseFloat(number);
    }

    /** Text whose characters from start to end are drawn at size dip; the rest keeps its size. */
    public static SpannableString changeBig(Context context, String text, int start, int end, int size) {
        SpannableString span = new SpannableString(text);
        span.setSpan(new AbsoluteSizeSpan(size, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * Makes chat text ready for Html.fromHtml: each emoticon token becomes an image tag whose
     * source is the mipmap name, and line breaks become br tags.
     */
    public static String getHtmlReplace(String text) {
        if (text == null) return "";
        String s = text.replace("\n", "<br>");
        for (int i = 0; i < EMOJI_NAMES.length; i++) {
            s = s.replace(EMOJI_NAMES[i], String.format(Locale.US, "<img src='emoji_%03d'/>", i + 1));
        }
        return s;
    }

    // ------------------------------------------------------------------ screen and views

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenW(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenH(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Sizes a view from the screen width: width = screen * widthScale, height = screen * heightScale. */
    public static void setImage(Context context, View view, double widthScale, double heightScale) {
        int screen = getScreenW(context);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(0, 0);
        }
        params.width = (int) (screen * widthScale);
        params.height = (int) (screen * heightScale);
        view.setLayoutParams(params);
    }

    /** Stretches a shown dialog over the screen width. */
    public static void setDialogFullScreen(Activity activity, Dialog dialog) {
        Window window = dialog.getWindow();
        if (window == null) return;
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = metrics.widthPixels;
        window.setAttributes(lp);
    }

    /** Tints a vector drawable with a colour resource and shows it in the image view. */
    public static void setSVGColor(Context context, ImageView imageView, int drawableRes, int colorRes) {
        Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(context, drawableRes).mutate());
        DrawableCompat.setTint(drawable, ContextCompat.getColor(context, colorRes));
        imageView.setImageDrawable(drawable);
    }

    public static void showSoftInput(Context context, View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** True while the input method is serving this view. */
    public static boolean isShowSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        return imm.isActive(view);
    }

    public static boolean isShowKeyboard(Context context, View view) {
        return isShowSoftInput(context, view);
    }

    // ------------------------------------------------------------------ pictures

    /** A server picture path made absolute against Api.PIC_URL; http(s) addresses stay as they are. */
    public static String UrlWithHttp(String url) {
        if (isEmpty(url) || url.startsWith("http")) {
            return url;
        }
        return Api.PIC_URL + (url.startsWith("/") ? url.substring(1) : url);
    }

    /**
     * Loads a picture with Glide; type picks the picture shown while loading and on error:
     * "head" a default avatar, "message" the message icon, anything else the default picture.
     * tag is not read.
     */
    public static void LoadPicUrl(Context context, String url, ImageView imageView, String tag, String type) {
        int placeholder;
        if ("head".equals(type)) {
            placeholder = R.mipmap.icon_defult_head;
        } else if ("message".equals(type)) {
            placeholder = R.mipmap.message_defult_icon;
        } else {
            placeholder = R.mipmap.icon_defult_pic;
        }
        Glide.with(context).load(UrlWithHttp(url)).placeholder(placeholder).error(placeholder).into(imageView);
    }

    /** Loads a picture with Glide at the given size in pixels. */
    public static void LoadPicUrl(Context context, String url, ImageView imageView, int width, int height) {
        Glide.with(context).load(UrlWithHttp(url)).override(width, height)
                .placeholder(R.mipmap.icon_defult_pic).error(R.mipmap.icon_defult_pic).into(imageView);
    }

    /** Loads a picture resource with Glide. */
    public static void LoadPic(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    /** Re-encodes a bitmap as JPEG, lowering the quality until it is under 100 KB. */
    public static Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream out = jpegUnder100Kb(image);
        return BitmapFactory.decodeStream(new ByteArrayInputStream(out.toByteArray()));
    }

    private static ByteArrayOutputStream jpegUnder100Kb(Bitmap image) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() / 1024 > 100 && quality > 10) {
            out.reset();
            quality -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out;
    }

    /** Writes a bitmap as JPEG to the path; false when it cannot be written. */
    public static boolean saveBitmap2file(Bitmap bitmap, String path) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** Reads the picture at half size, compresses it and writes it to dest (which may be src). */
    public static void compressPicture(String src, String dest) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 2;
        Bitmap bitmap = BitmapFactory.decodeFile(src, options);
        if (bitmap != null) {
            ByteArrayOutputStream bytes = jpegUnder100Kb(bitmap);
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(dest);
                bytes.writeTo(out);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
    }

    /**
     * Opens the system crop screen on the picture, square-cropped to width by height; the result
     * is written to small.jpg at the storage root and returned with request code 3.
     */
    public static void startPhotoZoom(Activity activity, Uri uri, int width, int height) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/small.jpg"));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        activity.startActivityForResult(intent, 3);
    }

    // ------------------------------------------------------------------ app and files

    /** The app's own folder on external storage, or its internal files folder when there is none. */
    public static String getFileRoot(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
