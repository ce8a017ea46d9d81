package com.drasatro.zhiliao.data.enums;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Title: RemindUnit
 */
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.FIELD, ElementType.PARAMETER})
public @interface RemindUnit {

    /**
     * 年
     */
    int YEAR = 1 << 2;
    /**
     * 月
     */
    int MONTH = 1 << 3;
    /**
     * 周
     */
    int WEEK = 1 << 13;
    /**
     * 日
     */
    int DAY = 1 << 4;
    /**
     * 小时
     */
    int HOUR = 1 << 5;
    /**
     * 分钟
     */
    int MINUTE = 1 << 6;

}
