package com.tencent.bugly.imsdk.proguard;

import android.content.Context;
import android.os.Process;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class x {
    public static boolean a_4 = true;
    private static SimpleDateFormat b = null;
    private static boolean l = false;
    private static int m = 0;
    private static String h = null;
    private static String i = null;
    private static int c = 5 * 1024;
    private static StringBuilder e = null;
    private static StringBuilder d = null;
    private static a g = null;
    private static String k = null;
    private static Context j = null;
    private static boolean f = false;
    private static Object n = new Object();

    static {
        try {
            b = new SimpleDateFormat("MM-dd HH:mm:ss");
        } catch (Throwable th) {
        }
    }

    public static final class a {
        private File b = null;
        private String c = null;
        private long e = 30 * 1024;
        private long d = 0;
        private boolean a = false;

        public a(String str) {
            if (str != null && !str.equals("")) {
                this.c = str;
                this.a = a();
            }
        }

        private synchronized boolean a() {
            boolean z = false;
            synchronized (this) {
                try {
                    this.b = new File(this.c);
                    if (this.b.exists() && !this.b.delete()) {
                        this.a = false;
                    } else if (!this.b.createNewFile()) {
                        this.a = false;
                    } else {
                        z = true;
                    }
                } catch (Throwable th) {
                    this.a = false;
                }
            }
            return z;
        }

        public final synchronized boolean a(String str) {
            boolean z;
            z = false;
            if (this.a) {
                FileOutputStream fileOutputStream = null;
                try {
                    fileOutputStream = new FileOutputStream(this.b, true);
                    byte[] bytes = str.getBytes("UTF-8");
                    fileOutputStream.write(bytes);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    this.d = ((long) bytes.length) + this.d;
                    z = true;
                } catch (Throwable th) {
                    this.a = false;
                } finally {
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }
            return z;
        }
    }

    private static boolean b(String str, String str2, String str3) {
        try {
            com.tencent.bugly.imsdk.crashreport.common.info.a appInfo = com.tencent.bugly.imsdk.crashreport.common.info.a.b();
            if (appInfo != null && appInfo.C != null) {
                return appInfo.C.appendLogToNative(str, str2, str3);
            }
        } catch (Throwable th) {
            if (!w.a(th)) {
                th.printStackTrace();
            }
        }
        return false;
    }

    public static synchronized void a(Context context) {
        synchronized (x.class) {
            if (!(l || context == null || !a_4)) {
                try {
                    e = new StringBuilder(0);
                    d = new StringBuilder(0);
                    j = context;
                    com.tencent.bugly.imsdk.crashreport.common.info.a appInfo = com.tencent.bugly.imsdk.crashreport.common.info.a.a(j);
                    h = appInfo.d;
                    i = "";
                    k = j.getFilesDir().getPath() + "/buglylog_" + h + "_" + i + ".txt";
                    m = Process.myPid();
                } catch (Throwable th) {
                }
                l = true;
            }
        }
    }

    public static void a(int size) {
        synchronized (n) {
            c = size;
            if (c < 0) {
                c = 0;
            } else if (c > 10240) {
                c = 10240;
            }
        }
    }

    public static void a(String str, String str2, Throwable th) {
        if (th != null) {
            String str3 = "";
            if (th.getMessage() != null) {
                str3 = th.getMessage();
            }
            a(str, str2, str3 + "\n" + y.b(th));
        }
    }

    public static synchronized void a(final String tag, String str, String str2) {
        synchronized (x.class) {
            if (l && a_4) {
                b(tag, str, str2);
                int myTid = Process.myTid();
                d.setLength(0);
                if (str2.length() > 30720) {
                    str2 = str2.substring(str2.length() - 30720, str2.length());
                }
                Date date = new Date();
                String format = b != null ? b.format(date) : date.toString();
                d.append(format).append(" ").append(m).append(" ").append(myTid).append(" ").append(tag).append(" ").append(str).append(": ").append(str2).append("\u0001").append("\r\n");
                final String stringBuilder = d.toString();
                synchronized (n) {
                    e.append(stringBuilder);
                    if (e.length() > c && !f) {
                        f = true;
                        v.a().a(new Runnable() {
                            @Override
                            public final void run() {
                                synchronized (x.n) {
                                    try {
                                        if (x.g == null) {
                                            x.g = new a(x.k);
                                        } else if (x.g.b == null || x.g.b.length() + ((long) x.e.length()) > x.g.e) {
                                            x.g.a();
                                        }
                                        if (x.g.a) {
                                            x.g.a(x.e.toString());
                                            x.e.setLength(0);
                                        } else {
                                            x.e.setLength(0);
                                            x.e.append(stringBuilder);
                                        }
                                        x.f = false;
                                    } catch (Throwable th) {
                                    }
                                }
                            }
                        });
                    }
                }
            }
        }
    }

    public static byte[] a(boolean z) {
        if (a_4) {
            synchronized (n) {
                try {
                    File file = (z && g != null && g.a) ? g.b : null;
                    if (e.length() == 0 && file == null) {
                    } else {
                        byte[] bytes = y.a(file, e.toString());
                        return bytes;
                    }
                } catch (Throwable th) {
                }
            }
        }
        return null;
    }
}
