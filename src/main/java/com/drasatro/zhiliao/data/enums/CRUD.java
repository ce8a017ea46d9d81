/*
 * Integer codes for the four data operations, 1 to 4, held in a source-retained annotation for
 * fields and parameters, so no check survives compilation.
 */
package com.drasatro.zhiliao.data.enums;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.FIELD, ElementType.PARAMETER})
public @interface CRUD {
    /**
     * 创建数据
     */
    int CREATE = 1;
    /**
     * 读取数据
     */
    int RETRIEVE = 2;
    /**
     * 更新数据
     */
    int UPDATE = 3;
    /**
     * 删除数据
     */
    int DELETE = 4;
}
