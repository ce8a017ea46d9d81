/*
 * Attachment kind codes, image 1, video 2, audio 3 and file 4, as plain ints marked by a
 * source-retained annotation for fields and parameters.
 */
package com.drasatro.zhiliao.data.enums;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.FIELD, ElementType.PARAMETER})
public @interface EnclosureType {
    /**
     * 事件插图
     */
    int IMAGE = 1;
    /**
     * 视频插图
     */
    int VIDEO = 2;
    /**
     * 音频
     */
    int AUDIO = 3;
    /**
     * 文件事件插图
     */
    int FILE = 4;
}
