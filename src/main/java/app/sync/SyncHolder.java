/*
 * Holds one shared static SyncListener slot; the listener interface declares no methods.
 */
package app.sync;

public final class SyncHolder {

    public static SyncListener listener;

    public interface SyncListener {

    }
}
