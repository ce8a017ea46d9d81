/*
 * Groups RxJava subscriptions in one CompositeSubscription.
 */
package app.mvp;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 统一管理RxJava的Subscription
 */
public final class RxManager {


    public CompositeSubscription compositeSubscription = new CompositeSubscription();

    public void add(Subscription subscription) {
        // The field is public and can be set to null from outside, so add recreates it on demand.
        if (compositeSubscription == null) {
            compositeSubscription = new CompositeSubscription();
        }

        compositeSubscription.add(subscription);
    }

}
