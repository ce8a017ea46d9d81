/*
 * Maps each countdown tick to the number of seconds left out of 60. The input must be a Long, so
 * tick 15 gives 45 and tick 60 gives 0.
 */
package app.account.bind;

import rx.functions.Func1;

public final class CountdownMapper implements Func1 {

    public final int type;

    public CountdownMapper(int type) {
        this.type = type;
    }

    /**
     * 返回倒计时剩余秒数
     */
    @Override
    public final Object call(Object o) {
        int times = 60;
        // All three branches compute the same value, so the result does not depend on type.
        switch (type) {
            case 0: {
                Long aLong = (Long) o;
                return times - aLong;
            }
            case 1: {
                Long aLong = (Long) o;
                return times - aLong;
            }
            default: {
                Long aLong = (Long) o;
                return times - aLong;
            }
        }
    }
}
