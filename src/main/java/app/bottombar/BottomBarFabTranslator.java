/*
 * When invoked with a FloatingActionButton, moves it horizontally to the value bar.z returns for
 * the alignment mode stored here, then calls n on it with an empty callback and true.
 */
package app.bottombar;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class BottomBarFabTranslator extends FloatingActionButton.a_2 {

    public final int alignmentMode;

    public final BottomAppBar bar;

    public BottomBarFabTranslator(BottomAppBar bottomAppBar, int i) {
        this.bar = bottomAppBar;
        this.alignmentMode = i;
    }

    @Override
    public final void a(FloatingActionButton floatingActionButton) {
        floatingActionButton.setTranslationX(this.bar.z(this.alignmentMode));
        floatingActionButton.n(new FloatingActionButton.a_2() {

            @Override
            public final void b() {
            }
        }, true);
    }
}
