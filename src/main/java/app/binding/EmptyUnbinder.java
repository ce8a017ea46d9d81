/*
 * An Unbinder whose unbind does nothing.
 */
package app.binding;

import butterknife.Unbinder;

public final class EmptyUnbinder implements Unbinder {
    @Override
    public final void unbind() {
    }
}
