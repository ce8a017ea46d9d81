/*
 * Stand-in for the CalendarView library (com.haibin.calendarview), which no registry here serves:
 * one day of the calendar. toString() is the day as "yyyyMMdd", which the app uses both as the key
 * of its marked days and as the prefix of the event dates of that day. A marked day is drawn with a
 * dot in its scheme colour.
 */
package com.haibin.calendarview;

import java.io.Serializable;

/**
 * Keeps only the date and a scheme colour; the library's Calendar also carries the scheme text,
 * lunar data and a current-day flag.
 */
public class Calendar implements Serializable {
    private int year;
    /** 1 to 12. */
    private int month;
    private int day;
    private int schemeColor;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getSchemeColor() {
        return schemeColor;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Calendar)) {
            return false;
        }
        Calendar other = (Calendar) o;
        return year == other.year && month == other.month && day == other.day;
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public String toString() {
        return year + (month < 10 ? "0" : "") + month + (day < 10 ? "0" : "") + day;
    }
}
