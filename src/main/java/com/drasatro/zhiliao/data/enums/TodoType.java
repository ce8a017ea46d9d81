/*
 * Codes 0 to 5 choosing a to-do view: everything, today, tomorrow, plans, work logs, or anytime
 * items. 0 is the all-inclusive choice rather than an empty filter.
 */
package com.drasatro.zhiliao.data.enums;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.FIELD, ElementType.PARAMETER})
public @interface TodoType {

    /**
     * 全部
     */
    int ALL = 0;
    /**
     * 今日安排
     */
    int TODAY = 1;
    /**
     * 明日安排
     */
    int TOMORROW = 2;
    /**
     * 计划
     */
    int PLAN = 3;
    /**
     * 工作日志
     */
    int LOG = 4;
    /**
     * 随时安排
     */
    int ANYTIME = 5;

}
