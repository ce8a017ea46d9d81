/*
 * When run, sets the shared DebouncingOnClickListener.enabled flag back to true.
 */
package butterknife.internal;

/**
 * 重新允许点击
 */
public final class FlagSetter implements Runnable {
    @Override
    public void run() {
        DebouncingOnClickListener.enabled = true;
    }
}
