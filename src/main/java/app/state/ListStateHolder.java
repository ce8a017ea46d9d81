/*
 * Interface for a holder that exposes a list of items, their count and a selected flag.
 */
package app.state;

import java.util.ArrayList;

public interface ListStateHolder<T> {

    boolean isSelected();

    ArrayList getItems();

    void setSelected(boolean selected);

    int getCount();
}
