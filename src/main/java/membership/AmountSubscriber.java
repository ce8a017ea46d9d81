/*
 * An RxJava completion action that keeps the fragment and the Amount from the price reply. When
 * run, it calls showPlainPrices with that Amount.
 */
package membership;

import com.drasatro.zhiliao.data.model.Amount;
import com.drasatro.zhiliao.feature.vip.VIPFragment;

import rx.functions.Action0;

/**
 * Runs when the new-user discount countdown ends and puts the plain prices back.
 */
public final class AmountSubscriber implements Action0 {

    public final VIPFragment fragment;
    public final Amount amount;

    public AmountSubscriber(VIPFragment fragment, Amount amount) {
        this.fragment = fragment;
        this.amount = amount;
    }

    @Override
    public final void call() {
        fragment.showPlainPrices(amount);
    }
}
