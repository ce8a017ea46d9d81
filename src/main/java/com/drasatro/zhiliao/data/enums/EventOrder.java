/*
 * Sort-order codes for events: by creation time, alphabetically, by priority, or by start time,
 * numbered 1 to 4 in that order.
 */
package com.drasatro.zhiliao.data.enums;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.FIELD, ElementType.PARAMETER})
public @interface EventOrder {
    /**
     * 插入时间
     */
    int CREATE_TIME = 1;
    /**
     * 字母顺序
     */
    int LETTER = 2;
    /**
     * 日常安排和笔记的优先级
     */
    int PRIORITY = 3;
    /**
     * 日初安排的开始时间
     */
    int START_TIME = 4;
}
