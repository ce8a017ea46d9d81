/*
 * Sign-in method codes numbered 1 to 4, as plain ints under an annotation kept only in source, so
 * callers may pass any int.
 */
package com.drasatro.zhiliao.data.enums;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.FIELD, ElementType.PARAMETER})
public @interface LoginType {
    int TYPE_EMAIL = 1;
    int TYPE_WECHAT = 2;
    int TYPE_QQ = 3;
    int TYPE_PHONE = 4;
}
