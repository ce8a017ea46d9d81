/*
 * Write-only payment request body with two int codes, payFrom and orderType; both stay 0 unless
 * set.
 */
package com.drasatro.zhiliao.data.params;

public class AlipayParmParams {
    private int payFrom;
    private int orderType;

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setPayFrom(int payFrom) {
        this.payFrom = payFrom;
    }
}
