/*
 * Describes one reminder offset as a unit code plus a frequency, and renders it as Chinese text.
 * getUnitStr turns the code into a unit name and toString builds the phrase, so unit 16 with
 * frequency 2 prints "提前2天".
 */
package com.drasatro.zhiliao.data.model;

public class EventRemind {
    //单位 4年、8月、16天、32小时、8192周，其余为分钟
    private int unit;
    private int frequency;

    public EventRemind() {
    }

    public EventRemind(int unit, int frequency) {
        this.unit = unit;
        this.frequency = frequency;
    }

    /**
     * Any code other than the listed ones, including 0, falls through to minutes.
     */
    public static String getUnitStr(int unit) {
        switch (unit) {
            case 4:
                return "年";
            case 8:
                return "月";
            case 16:
                return "天";
            case 32:
                return "小时";
            case 8192:
                return "周";
            default:
                return "分钟";
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof EventRemind) {
            EventRemind o = ((EventRemind) obj);
            return o.getUnit() == this.unit && o.getFrequency() == this.frequency;
        }
        return false;
    }

    public int getFrequency() {
        return frequency;
    }

    public int getUnit() {
        return unit;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }
    @Override
    public String toString() {
        StringBuilder args = new StringBuilder();
        // A frequency of 0 prints "准时" whatever the unit.
        if (getFrequency() == 0) {
            args.append("准时");
        } else {
            args.append("提前").append(getFrequency()).append(getUnitStr(unit));
        }
        return args.toString();
    }
}
