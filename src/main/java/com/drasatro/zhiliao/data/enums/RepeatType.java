/*
 * Repeat-rule codes 0 to 6: none, daily, weekly, monthly, yearly, workdays, or custom; 0 means the
 * item does not repeat.
 */
package com.drasatro.zhiliao.data.enums;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.FIELD, ElementType.PARAMETER})
public @interface RepeatType {
    int NONE = 0;
    int DAILY = 1;
    int WEEKLY = 2;
    int MONTHLY = 3;
    int YEARLY = 4;
    int WORKDAY = 5;
    int CUSTOM = 6;
}
