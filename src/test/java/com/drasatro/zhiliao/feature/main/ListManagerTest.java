/*
 * Covers the list manager page opened from the drawer and the edit dialog for the current list,
 * with a signed-in user whose sync is held from @Before. Lists and events are stored for user-001
 * before launch. The RecyclerViews are measured and laid out by hand so that their rows exist, and
 * rows reads each row as its name and count. After an edit the tests check both the stored
 * DetailedList and what the screens show.
 */
package com.drasatro.zhiliao.feature.main;

import static com.drasatro.zhiliao.TestSteps.find;
import static com.drasatro.zhiliao.TestSteps.idle;
import static com.drasatro.zhiliao.TestSteps.rowOf;
import static com.drasatro.zhiliao.TestSteps.storedList;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drasatro.zhiliao.App;
import com.drasatro.zhiliao.R;
import com.drasatro.zhiliao.TestBackend;
import com.drasatro.zhiliao.TestSteps;
import com.drasatro.zhiliao.data.model.DetailedList;
import com.drasatro.zhiliao.data.model.Event;
import com.drasatro.zhiliao.feature.detailedlist.DetailedListManagerFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.util.DateUtils;

/** The list management page from the drawer, and editing the current list from its menu. */
@RunWith(RobolectricTestRunner.class)
public class ListManagerTest {

    @Rule
    public TestBackend backend = new TestBackend();

    @Before
    public void signedInWithSyncHeld() {
        // An edit starts a sync; the held Rx clock keeps it from running, so the edit is seen as stored.
        TestSteps.signedInWithSyncHeld();
    }

    private MainFragment launch() {
        return find(backend.launchMain(), MainFragment.class);
    }

    private static DetailedList list(String uuid, String name, String created) {
        // Stores a list for user-001 with data status 0 and the given 14-digit creation time; in
        // the test below the later-created list comes first.
        return storedList(uuid, name, "user-001", 0, created);
    }

    /**
     * Stores an event titled with its own id, carrying the given event status and data status.
     */
    private static void event(String localId, String listId, int eventStatus, int dataStatus) {
        Event event = new Event();
        event.setLocalId(localId);
        event.setEventTitle(localId);
        event.setDetailedListId(listId);
        event.setUserGuid("user-001");
        event.setEventStatus(eventStatus);
        event.setDataStatus(dataStatus);
        event.setCreateDate(DateUtils.now());
        App.getEventDao().insert(event);
    }

    /** Each row of the page as "name count". */
    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        // Only children that are currently laid out are read, so callers lay the view out first.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.tv_name)).getText() + " " + ((TextView) row.findViewById(R.id.tv_count)).getText());
        }
        return rows;
    }

    /**
     * Types into the latest dialog's content field and confirms; the manager rename dialog and the
     * current-list edit dialog both use it.
     */
    private static void renameInDialog(String name) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_content)).setText(name);
        dialog.findViewById(R.id.tv_confirm).performClick();
        idle();
    }

    @Test
    public void managerPageListsOpenCountsAndARowTapRenamesTheList() {
        // list-001 has four events but counts 2: e1 and e2 are counted, while e3 (event status 1)
        // and e4 (data status 4) are not.
        list("list-001", "工作", "20260101000000");
        list("list-002", "家里", "20260102000000");
        event("e1", "list-001", 0, 0);
        event("e2", "list-001", 0, 2);
        event("e3", "list-001", 1, 0); // done
        event("e4", "list-001", 0, 4); // deleted
        event("e5", "list-002", 0, 0);
        MainFragment main = launch();

        main.mIvManageList.performClick();
        idle();
        DetailedListManagerFragment manager = find(main.getActivity(), DetailedListManagerFragment.class);
        RecyclerView page = manager.mRecyclerView;
        // Measuring and laying out at 1000 by 2000 creates the row views that rows reads.
        page.measure(0, 0);
        page.layout(0, 0, 1000, 2000);
        assertEquals("清单", manager.mTvTitle.getText().toString());
        // The list created on the later date is listed first.
        assertEquals(List.of("家里 1", "工作 2"), rows(page));

        rowOf(page, "工作").performClick();
        idle();
        renameInDialog("公司");
        // Laying out again rebinds the renamed row before it is read.
        page.layout(0, 0, 1000, 2000);

        assertEquals("公司", App.getDetailedListDao().load("list-001").getName());
        // Renaming the synced list sets its data status to 3.
        assertEquals(3, App.getDetailedListDao().load("list-001").getDataStatus());
        assertEquals(List.of("家里 1", "公司 2"), rows(page));
    }

    @Test
    public void editingTheCurrentListRenamesAndRecoloursItInTheDrawer() {
        list("list-001", "工作", "20260101000000");
        MainFragment main = launch();
        main.todoFragment.getView().findViewById(R.id.iv_menu).performClick();
        idle();
        rowOf(main.mRvEventList, "工作").performClick();
        idle();

        main.todoFragment.getView().findViewById(R.id.iv_more).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_update).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("修改清单", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView colours = dialog.findViewById(R.id.recyclerView);
        colours.measure(0, 0);
        // The 5000-pixel-wide layout puts every colour swatch in view, so position 1 has a view
        // holder to click.
        colours.layout(0, 0, 5000, 200);
        colours.findViewHolderForAdapterPosition(1).itemView.performClick(); // 9AED6B
        renameInDialog("公司");

        DetailedList stored = App.getDetailedListDao().load("list-001");
        assertEquals("公司", stored.getName());
        assertEquals("9AED6B", stored.getColorHex());
        // The edit stores the new name and colour and data status 3, and both the drawer and the
        // current list show the new name.
        assertEquals(3, stored.getDataStatus());
        List<String> drawer = new ArrayList<>();
        for (Object item : main.eventListAdapter.getData()) drawer.add(((DetailedList) item).getName());
        assertEquals(List.of("公司"), drawer);
        assertEquals("公司", main.todoFragment.currentList.getName());
    }
}
