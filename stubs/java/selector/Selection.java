/*
 * Stand-in for the image picker library's selection store, which no registry here serves: the
 * paths checked in the picker that is open now; cleared each time a picker opens.
 */
package selector;

import java.util.ArrayList;
import java.util.List;

public class Selection {
    public static List<String> selectedPaths = new ArrayList<>();
}
