/*
 * Request body type with no fields.
 */
package com.drasatro.zhiliao.data.params;

public class TokenParams {
}
