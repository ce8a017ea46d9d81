/*
 * Codes 1 to 3 choosing which of a user's lists to show: every one, the collected ones, or the
 * ones created and uploaded.
 */
package com.drasatro.zhiliao.data.enums;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.FIELD, ElementType.PARAMETER})
public @interface DetailedListType {

    /**
     * 某个用户的所有key
     */
    int TYPE_ALL = 1;
    /**
     * 某个用户的收藏的key
     */
    int TYPE_COLLECTION = 2;
    /**
     * 某个用户的创建和上传的key
     */
    int TYPE_LIST = 3;
}
