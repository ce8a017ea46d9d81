/*
 * Codes 1 to 12 for the origin of a payment flow, named by the screen or premium feature it starts
 * from. Values 6 to 12 each cover a feature group listed beside it.
 */
package com.drasatro.zhiliao.data.enums;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.FIELD, ElementType.PARAMETER})
public @interface PayFrom {

    int SETTING = 1;
    int MENU = 2;
    int NEW_USER = 3;
    int PICTURE = 4;
    int THEME = 5;

    /**
     * 时间消耗
     */
    int DURING = 6;

    /**
     * 高级提醒
     */
    int REMIND = 7;

    /**
     * 无限列表，关闭广告，高级主题，手写识别
     */
    int DETAILED_LIST = 8;

    /**
     * 无限事件，不限终端，关闭海报，应用图标，无限删除
     */
    int EVENT = 9;

    /**
     * 无限子事件
     */
    int CHILD_EVENT = 10;

    /**
     * 常驻通知栏
     */
    int NOTIFICATION = 11;

    /**
     * 桌面插件
     */
    int APP_WIDGET = 12;
}
