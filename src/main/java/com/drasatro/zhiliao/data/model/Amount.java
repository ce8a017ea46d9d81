/*
 * Holds price text for four plan terms, year, half-year, month and forever, each paired with a
 * matching PrePrice string, plus an int seconds value and a tip string. Every member is a plain
 * getter or setter: prices stay strings, so nothing here parses, compares or checks them, and any
 * arithmetic on them must parse them first.
 */
package com.drasatro.zhiliao.data.model;

public class Amount {
    private String yearPrice;
    private String yearPrePrice;
    private String halfYearPrice;
    private String halfYearPrePrice;
    private String monthPrice;
    private String monthPrePrice;
    private String foreverPrice;
    private String foreverPrePrice;
    /**
     * The only numeric field; it defaults to 0 when never set, while the string fields default to
     * null.
     */
    private int seconds;
    /**
     * Free text kept as given; no getter here turns a null into an empty string.
     */
    private String tip;

    public String getForeverPrePrice() {
        return foreverPrePrice;
    }

    public String getForeverPrice() {
        return foreverPrice;
    }

    public String getHalfYearPrePrice() {
        return halfYearPrePrice;
    }

    public String getHalfYearPrice() {
        return halfYearPrice;
    }

    public String getMonthPrePrice() {
        return monthPrePrice;
    }

    public String getMonthPrice() {
        return monthPrice;
    }

    public int getSeconds() {
        return seconds;
    }

    public String getTip() {
        return tip;
    }

    public String getYearPrePrice() {
        return yearPrePrice;
    }

    public String getYearPrice() {
        return yearPrice;
    }

    public void setForeverPrePrice(String foreverPrePrice) {
        this.foreverPrePrice = foreverPrePrice;
    }

    public void setForeverPrice(String foreverPrice) {
        this.foreverPrice = foreverPrice;
    }

    public void setHalfYearPrePrice(String halfYearPrePrice) {
        this.halfYearPrePrice = halfYearPrePrice;
    }

    public void setHalfYearPrice(String halfYearPrice) {
        this.halfYearPrice = halfYearPrice;
    }

    public void setMonthPrePrice(String monthPrePrice) {
        this.monthPrePrice = monthPrePrice;
    }

    public void setMonthPrice(String monthPrice) {
        this.monthPrice = monthPrice;
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setYearPrePrice(String yearPrePrice) {
        this.yearPrePrice = yearPrePrice;
    }

    public void setYearPrice(String yearPrice) {
        this.yearPrice = yearPrice;
    }
}
