/*
 * Holds a scheduled push time as zero-padded strings: a yyyyMMdd date, a two-digit hour and a
 * two-digit minute. The constructor is package-private, so callers outside the package get an
 * instance from the nested builder. The builder collects numeric parts through setDate and
 * setHourAndMinute, range-checks only the parts that were set, and pads them in build. Any part
 * never set comes out as an empty string, so getTime returns either "" or a four-digit HHmm.
 */
package com.tencent.tac.messaging.type;

/**
 * 功能描述：定时消息设置类。
 */
public class NotificationTime {

    /**
     * 日期格式，yyyyMMdd
     */
    private String date;
    /**
     * 时点，HH
     */
    private String hour;
    /**
     * 分点，mm
     */
    private String minute;

    NotificationTime(String date, String hour, String minute) {
        this.date = date;
        this.hour = hour;
        this.minute = minute;
    }

    public String getDate() {
        return date;
    }

    /**
     * Joins the padded hour and minute, so hour 9 and minute 5 give "0905"; it gives "" when no
     * time was set.
     */
    public String getTime() {
        return hour + minute;
    }

    public String getHour() {
        return hour;
    }

    public String getMinute() {
        return minute;
    }

    @Override
    public String toString() {
        return this.date + " - " + this.hour + ":" + this.minute;
    }


    /**
     * 功能描述：生成NotificationTime的辅助类。
     *
     */
    public static class NotificationTimeBuilder {
        private int year;
        private int month;
        private int day;
        private int hour;
        private int minute;

        /**
         * These flags record which setter ran; build validates and formats only those parts and
         * leaves the rest empty.
         */
        private boolean hourAndMinuteSet = false;
        private boolean dateSet = false;

        /**
         * @param year  年份
         * @param month 01-12
         * @param day   01-31
         * @return NotificationTimeBuilder
         */
        public NotificationTimeBuilder setDate(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
            dateSet = true;
            return this;
        }

        /**
         * @param hour   00-23
         * @param minute 00-59
         * @return NotificationTimeBuilder
         */
        public NotificationTimeBuilder setHourAndMinute(int hour, int minute) {
            this.hour = hour;
            this.minute = minute;
            hourAndMinuteSet = true;
            return this;
        }

        public NotificationTime build() {
            // Out-of-range parts raise a RuntimeException, but only for parts that were set;
            // fields left at their default 0 are never checked.
            if (dateSet && (year < 0 || month < 1 || month > 12 || day < 1 || day > 31)) {
                throw new RuntimeException("error notification date");
            }
            if (hourAndMinuteSet && (hour < 0 || hour > 23 || minute < 0 || minute > 59)) {
                throw new RuntimeException("error notification time");
            }

            String date = "";
            if (dateSet) {
                // A leading zero pads single digits, so month 3 and day 7 give "03" and "07";
                // these follow the year, which is written unpadded.
                String mth = month < 10 ? ("0" + month) : String.valueOf(month);
                String dy = day < 10 ? ("0" + day) : String.valueOf(day);
                date = String.valueOf(year) + mth + dy;
            }

            String hourStr = "";
            String minuteStr = "";
            if (hourAndMinuteSet) {
                hourStr = hour < 10 ? ("0" + hour) : String.valueOf(hour);
                minuteStr = minute < 10 ? ("0" + minute) : String.valueOf(minute);
            }

            return new NotificationTime(date, hourStr, minuteStr);
        }
    }
}
