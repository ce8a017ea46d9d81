package app.todo;

import java.util.ArrayList;
import java.util.HashSet;

public abstract class BaseTodoAdapter<T extends g4.b_2, VH extends f4.g_2> extends f4.a_2<T, VH> implements k4.b_2, k4.a_2 {
    /**
     * The item list goes straight to the parent adapter.
     */
    public BaseTodoAdapter(ArrayList arrayList) {
        super(arrayList);
        new HashSet();
        new HashSet();
    }
}
