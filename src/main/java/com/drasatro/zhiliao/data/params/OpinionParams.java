/*
 * Feedback request body with content, a contact email and an opinion type. The type starts at 1,
 * not 0, unless setOpinionType changes it.
 */
package com.drasatro.zhiliao.data.params;

public class OpinionParams {
    private int opinionType = 1;
    private String content;
    private String contactEmail;

    public int getOpinionType() {
        return opinionType;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setOpinionType(int opinionType) {
        this.opinionType = opinionType;
    }
}
