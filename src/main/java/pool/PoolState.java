/*
 * Holds one flag, and volatile makes each write to it visible to other threads that read it.
 */
package pool;

/**
 * Tells whether a pooled instance currently sits in its pool. FactoryPools.FactoryPool sets it on
 * release and clears it on acquire.
 */
public final class PoolState {

    public volatile boolean inPool;
}
