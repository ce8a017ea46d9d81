/*
 * Priority codes from none 0 to high 3, so the value rises with the level when compared.
 */
package com.drasatro.zhiliao.data.enums;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.FIELD, ElementType.PARAMETER})
public @interface PriorityLevel {
    int NONE = 0;
    int LOW = 1;
    int MIDDLE = 2;
    int HIGH = 3;
}
