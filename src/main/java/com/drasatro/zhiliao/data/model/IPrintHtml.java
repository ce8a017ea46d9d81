/*
 * Contract for rendering an object as an HTML string; Event and Remind implement it.
 */
package com.drasatro.zhiliao.data.model;

public interface IPrintHtml {
    String toHtmlString();
}
