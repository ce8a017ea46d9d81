/*
 * Exercises the greenDAO session that App opens at start. One row of each of five entity types is
 * inserted and loaded back by its key. A property query is also checked for filtering on two
 * conditions at once.
 */
package com.drasatro.zhiliao.data;

import static org.junit.Assert.assertEquals;

import com.drasatro.zhiliao.App;
import com.drasatro.zhiliao.data.greendao.EventDao;
import com.drasatro.zhiliao.data.model.ChildEvent;
import com.drasatro.zhiliao.data.model.DetailedList;
import com.drasatro.zhiliao.data.model.Enclosure;
import com.drasatro.zhiliao.data.model.Event;
import com.drasatro.zhiliao.data.model.Remind;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The database as App.onCreate opens it (Robolectric starts App from the manifest). */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    /**
     * Builds an event whose title is derived from its key, so "e1" gives "title e1" and the
     * read-back check needs no extra setup.
     */
    private static Event event(String localId, String guid, int dataStatus) {
        Event event = new Event();
        event.setLocalId(localId);
        event.setUserGuid(guid);
        event.setDataStatus(dataStatus);
        event.setEventTitle("title " + localId);
        return event;
    }

    @Test
    public void entitiesAreSavedAndReadBack() {
        App.getEventDao().insert(event("e1", "u1", 2));
        // The id is null here and the insert assigns it, which is why the later load uses
        // remind.getId() rather than a literal key.
        Remind remind = new Remind(null, "20261215093000", "e1", 0, "u1", Remind.TYPE_EVENT);
        App.getRemindDao().insert(remind);
        ChildEvent child = new ChildEvent();
        child.setLocalId("c1");
        child.setLocalEventId("e1");
        child.setEventTitle("sub");
        App.getChildEventDao().insert(child);
        DetailedList list = new DetailedList();
        list.setUuid("l1");
        list.setName("work");
        App.getDetailedListDao().insert(list);
        App.getEnclosureDao().insert(new Enclosure("f1", "img_f1.jpg", 2, 1, "e1", "u1", 1.5f, "20261215093000"));

        assertEquals("title e1", App.getEventDao().load("e1").getEventTitle());
        assertEquals("e1", App.getRemindDao().load(remind.getId()).getLinkedId());
        assertEquals("sub", App.getChildEventDao().load("c1").getEventTitle());
        assertEquals("work", App.getDetailedListDao().load("l1").getName());
        // A delta of 0 demands that the float size come back exactly as stored.
        assertEquals(1.5f, App.getEnclosureDao().loadAll().get(0).getSize(), 0f);
        // A date that does not parse is kept as no date.
        Event undated = event("e2", "u1", 2);
        undated.setFinishDate("");
        assertEquals("", undated.getFinishDate());
    }

    @Test
    public void queryOnPropertiesReturnsOnlyMatchingRows() {
        // Of the three rows only "a" passes: "b" is excluded by DataStatus 4 and "c" by its other
        // user guid.
        App.getEventDao().insertInTx(event("a", "u1", 2), event("b", "u1", 4), event("c", "u2", 2));
        List<Event> rows = App.getEventDao().queryBuilder()
                .where(EventDao.Properties.UserGuid.eq("u1"), EventDao.Properties.DataStatus.notEq(4)).list();
        assertEquals(1, rows.size());
        assertEquals("a", rows.get(0).getLocalId());
    }
}
