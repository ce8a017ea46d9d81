/*
 * Sync-state codes 0 to 5 for stored records: synced with the server, local-only, newly
 * downloaded, pending update, pending delete and uploading. The annotation is kept only in source.
 */
package com.drasatro.zhiliao.data.enums;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.FIELD, ElementType.PARAMETER})
public @interface DataStatus {

    /**
     * 本地人物与云端同步
     */
    int SYNCED = 0;
    /**
     * 仅本地保存事件
     */
    int LOCAL = 1;

    /**
     * 从服务器新下载的人物
     */
    int ADD = 2;
    /**
     * 本地更新但未同步事件
     */
    int UPDATE = 3;
    /**
     * 本地删除待服务器删除事件
     */
    int DELETE = 4;
    /**
     * 临时状态，正在上传的事件
     */
    int UPLOADING = 5;

}
