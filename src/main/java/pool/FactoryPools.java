/*
 * Object pool on top of androidx Pools.SynchronizedPool. acquire reuses a pooled instance or makes
 * one with the Factory, and release runs the Resetter before handing the instance to the inner
 * pool. Instances that implement Poolable have their PoolState.inPool flag set on release and
 * cleared on acquire.
 */
package pool;

import android.util.Log;

import androidx.core.util.Pools;

public final class FactoryPools {

    /**
     * No-op resetter shared by every pool built through create.
     */
    public static final Resetter<Object> emptyResetter = new Resetter<Object>() {
        @Override
        public final void reset(Object o) { }
    };

    /**
     * The size i is passed straight to Pools.SynchronizedPool; released instances are never reset
     * by these pools.
     */
    public static FactoryPool create(int i, Factory factory) {
        return new FactoryPool(new Pools.SynchronizedPool(i), factory, emptyResetter);
    }

    public interface Factory<T> {
        T create();
    }

    public interface Resetter<T> {
        void reset(T t);
    }

    public interface Poolable {
        PoolState getPoolState();
    }

    public static final class FactoryPool<T> implements Pools.Pool<T> {
        public final Pools.Pool<T> pool;
        public final Factory<T> factory;
        public final Resetter<T> resetter;

        public FactoryPool(Pools.SynchronizedPool pool, Factory factory, Resetter resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        // Hands an instance back to the pool
        @Override
        public final boolean release(T t) {
            // The flag is set before the inner release. SynchronizedPool returns false when full
            // and drops the object, so its flag can read true while it sits outside the pool.
            // Releasing an instance already in the pool throws IllegalStateException.
            if (t instanceof Poolable) {
                ((Poolable) t).getPoolState().inPool = true;
            }
            this.resetter.reset(t);
            return this.pool.release(t);
        }

        // Takes an instance from the pool, creating a new one when the pool is empty
        @Override
        public final T acquire() {
            T t;
            // The inner pool returns null when empty, and only then is the factory called. The
            // creation is logged at Log.VERBOSE (level 2) when that tag is loggable.
            T t2 = (T) this.pool.acquire();
            if (t2 == null) {
                t = this.factory.create();
                if (Log.isLoggable("FactoryPools", 2)) {
                    Log.v("FactoryPools", "Created new " + t.getClass());
                }
            } else {
                t = t2;
            }
            // Clears the flag for reused and newly created instances alike.
            if (t instanceof Poolable) {
                ((Poolable) t).getPoolState().inPool = false;
            }
            return t;
        }
    }
}
