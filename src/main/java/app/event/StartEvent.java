/*
 * Bus message holding the fragment for MainActivity to start; nothing is started here.
 */
package app.event;

import me.yokeyword.fragmentation.ISupportFragment;

/**
 * Asks MainActivity to start the fragment.
 */
public class StartEvent {
    public ISupportFragment fragment;

    public StartEvent(ISupportFragment fragment) {
        this.fragment = fragment;
    }
}
