/*
 * Repeat is a repeat rule of type, frequency and target, with toString rendering it as Chinese
 * text. Type 1 to 4 picks day, week, month or year, and only weekly rules use target, so type 2
 * with frequency 1 and target "1,3" prints "（每1周 周一 周三）".
 */
package com.drasatro.zhiliao.data.model;

public class Repeat {
    private int type;
    private int frequency;
    private String target;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("（每");
        sb.append(frequency);

        switch (type) {
            case 1:
                sb.append("天");
                break;
            case 2:
                sb.append("周");
                // Each digit 0 to 6 found anywhere in target adds one weekday, printed Sunday
                // first whatever order target lists them in; target must be non-null for type 2.
                if (target.contains("0"))
                    sb.append(" 周日");
                if (target.contains("1"))
                    sb.append(" 周一");
                if (target.contains("2"))
                    sb.append(" 周二");
                if (target.contains("3"))
                    sb.append(" 周三");
                if (target.contains("4"))
                    sb.append(" 周四");
                if (target.contains("5"))
                    sb.append(" 周五");
                if (target.contains("6"))
                    sb.append(" 周六");
                break;
            case 3:
                sb.append("月");
                break;
            case 4:
                sb.append("年");
                break;
        }
        sb.append("）");
        return sb.toString();
    }

    public int getFrequency() {
        return frequency;
    }

    public String getTarget() {
        return target;
    }

    public int getType() {
        return type;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setType(int type) {
        this.type = type;
    }
}
