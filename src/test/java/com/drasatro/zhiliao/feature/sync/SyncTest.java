/*
 * Tests two-way sync by switching App.daoSession between two databases, adding rows the way the
 * app's screens would, and running SyncManager until it stops. The tests then check the statuses
 * and contents of the stored rows on both databases. The page states posted through EventBus are
 * collected in pages and compared after every run. setUp clears the static upload client and
 * token, captures device A and opens device B, and registers for events. tearDown cancels any
 * running sync, reinstalls device A and closes device B. Each test must sign in before it adds
 * rows, because every add helper stamps the signed-in user's guid.
 */
package com.drasatro.zhiliao.feature.sync;

import static com.drasatro.zhiliao.TestSteps.failRequests;
import static com.drasatro.zhiliao.TestSteps.find;
import static com.drasatro.zhiliao.TestSteps.openEvent;
import static com.drasatro.zhiliao.TestSteps.register;
import static com.drasatro.zhiliao.TestSteps.restoreClient;
import static com.drasatro.zhiliao.TestSteps.returningUser;
import static com.drasatro.zhiliao.TestSteps.signedIn;
import static com.drasatro.zhiliao.TestSteps.withText;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drasatro.zhiliao.App;
import com.drasatro.zhiliao.MainActivity;
import com.drasatro.zhiliao.R;
import com.drasatro.zhiliao.TestBackend;
import com.drasatro.zhiliao.data.greendao.DaoMaster;
import com.drasatro.zhiliao.data.greendao.ChildEventDao;
import com.drasatro.zhiliao.data.greendao.DaoSession;
import com.drasatro.zhiliao.data.greendao.EventDao;
import com.drasatro.zhiliao.data.greendao.ZLDBOpenHelper;
import com.drasatro.zhiliao.data.model.ChildEvent;
import com.drasatro.zhiliao.data.model.DetailedList;
import com.drasatro.zhiliao.data.model.Enclosure;
import com.drasatro.zhiliao.data.model.Event;
import com.drasatro.zhiliao.data.model.Token;
import com.drasatro.zhiliao.data.model.User;
import com.drasatro.zhiliao.data.params.CookieHelper;
import com.drasatro.zhiliao.feature.event.EventEditFragment;
import com.drasatro.zhiliao.feature.main.MainFragment;
import com.drasatro.zhiliao.feature.todo.TodoFragment;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.qiniu.android.http.custom.DnsCacheKey;
import com.qiniu.android.storage.persistent.DnsCacheFile;
import com.qiniu.android.utils.AndroidNetwork;
import com.qiniu.android.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import app.event.ShowPageEvent;
import app.reminder.DetailedListHelper;
import app.reminder.EnclosureHelper;
import app.reminder.EventHelper;
import app.crypto.Crypto;
import app.network.ApiClient;
import app.sync.ChildEventChangesFetchAction;
import app.sync.SyncEventChangesAction;
import app.sync.SyncManager;
import app.sync.SyncTokenManager;
import app.util.DateUtils;
import common.FilePaths;
import config.AppConfig;

/**
 * The two-way sync. Two devices of one account are two app databases (greenDAO
 * files) swapped under App.daoSession; each sync runs through SyncManager against the backend
 * replacement, the picture going through the Qiniu SDK to its upload endpoint.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {

    /**
     * Supplies the replacement backend. Its controller field holds the launched MainActivity, and
     * its server's base URL is put back after the paging test swaps in its own server.
     */
    @Rule
    public TestBackend backend = new TestBackend();

    /**
     * The app's own session as it was at setUp; tearDown reinstalls it, so the next test starts on
     * it.
     */
    private DaoSession deviceA;
    /**
     * A second database file opened through the app's own open helper; tearDown closes it.
     */
    private DaoSession deviceB;
    /**
     * Set by signIn; addEvent, addList, addSubtask and addPicture read its guid, so they fail with
     * a null user before signIn.
     */
    private User user;
    /**
     * ShowPageEvent types in the order they were posted; each run clears it first so only that
     * run's states are compared.
     */
    private final List<Integer> pages = new ArrayList<>();

    /**
     * Called by EventBus only while this test is registered, between setUp and tearDown.
     */
    @Subscribe
    public void onPage(ShowPageEvent event) {
        pages.add(event.type);
    }

    @Before
    public void setUp() throws Exception {
        // Runs before the upload client is reset, so the client built later sees these SDK
        // settings.
        keepQiniuLocal();
        // The upload client and token are per process; this test's backend has another port and key.
        SyncTokenManager.syncClient = null;
        SyncTokenManager.cachedToken = null;
        // Captured before any on() call, because on() replaces App.daoSession and tearDown needs
        // the original back.
        deviceA = App.daoSession;
        // A separate file name gives device B its own tables with no rows from device A.
        deviceB = new DaoMaster(new ZLDBOpenHelper(App.appContext, "zltodo-b.db").getWritableDatabase()).newSession();
        // Registered last, so no page event is recorded before both sessions exist.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // Stops a sync left running by a failed test, so it cannot write into the next test's
        // databases.
        SyncManager.getInstance().cancelRunning();
        App.daoSession = deviceA;
        // Only device B is closed; device A's session belongs to the app and stays open.
        deviceB.getDatabase().close();
    }

    /**
     * The SDK's public switches: no upload log to its servers, no region query host, and a warm
     * (empty) DNS cache so it does not look up its own upload hosts when the client is made.
     */
    private static void keepQiniuLocal() throws Exception {
        com.qiniu.android.collect.Config.isRecord = false;
        com.qiniu.android.collect.Config.isUpload = false;
        com.qiniu.android.collect.Config.preQueryHost = "127.0.0.1";
        String dir = new File(App.appContext.getCacheDir(), "qiniu-dns").getAbsolutePath();
        com.qiniu.android.collect.Config.dnscacheDir = dir;
        // The key comes from the SDK's own DnsCacheKey, built from the current time and the host
        // IP.
        String key = new DnsCacheKey(String.valueOf(System.currentTimeMillis()), AndroidNetwork.getHostIP(), "").toString();
        // The stored entry is an empty host-to-address map, serialised with the SDK's StringUtils.
        new DnsCacheFile(dir).set(key, StringUtils.toByteArray(new ConcurrentHashMap<String, List<InetAddress>>()));
    }

    private void signIn() {
        // Kept in a field because every add helper later reads the user's guid.
        user = signedIn("sync@example.com");
    }

    private void on(DaoSession device) {
        // Rows added and syncs started after this call act on whichever session was installed
        // last.
        App.daoSession = device;
    }

    /**
     * Polls at most 1000 times with 10 ms sleeps, roughly ten seconds, while a sync is running.
     * Each pass idles the main looper, because the sync finishes its work there. A final idle runs
     * whatever the last pass posted, and the assertion fails the test if the sync never stopped.
     */
    private void awaitEnd() throws InterruptedException {
        for (int i = 0; i < 1000 && SyncManager.getInstance().isRunning(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(SyncManager.getInstance().isRunning());
    }

    /** One whole sync on the current device; it must end with the success page state. */
    private void sync() throws InterruptedException {
        pages.clear();
        SyncManager.getInstance().start();
        awaitEnd();
        // Exactly two states: 0 when the sync starts and 1 when it succeeds. Any extra or failure
        // state makes the list differ.
        assertEquals(Arrays.asList(0, 1), pages);
    }

    /** As AddEventDialog saves a signed-in user's event. */
    private Event addEvent(String title) {
        // The local id is copied into the origin id, so a new event is its own origin. The
        // creation and update dates share one timestamp, and status 2 is the value given to a new
        // row.
        Event event = new Event();
        String now = DateUtils.now();
        event.setCreateDate(now);
        event.setUpdateDate(now);
        event.setLocalId(AppConfig.generateId());
        event.setOriginId(event.getLocalId());
        event.setEventTitle(title);
        event.setUserGuid(user.getGuid());
        event.setDataStatus(2);
        EventHelper.saveEvent(event);
        return event;
    }

    /** As MainPresenterImpl.saveDetailedList stores a signed-in user's list. */
    private DetailedList addList(String name) {
        DetailedList list = new DetailedList();
        list.setUuid(AppConfig.generateId());
        list.setName(name);
        list.setCreateDate(DateUtils.now());
        list.setUpdateDate(list.getCreateDate());
        // The sort key is the current time in milliseconds, so a list added later sorts after an
        // earlier one.
        list.setSort(String.valueOf(System.currentTimeMillis()));
        list.setUserGuid(user.getGuid());
        list.setDataStatus(2);
        // Inserted straight through the DAO, with no helper that might also notify the screens.
        App.getDetailedListDao().insert(list);
        return list;
    }

    /** As EventEditFragment.addSubtask hands a new subtask to ChildEventPresenter. */
    private ChildEvent addSubtask(Event event, String title) {
        ChildEvent child = new ChildEvent();
        child.setLocalId(AppConfig.generateId());
        child.setOriginId(child.getLocalId());
        child.setCreateDate(DateUtils.now());
        child.setUpdateDate(child.getCreateDate());
        child.setEventTitle(title);
        // The subtask points at its parent through the parent's local id, not through a database
        // key.
        child.setLocalEventId(event.getLocalId());
        child.setUserGuid(user.getGuid());
        child.setDataStatus(2);
        App.getChildEventDao().insert(child);
        return child;
    }

    /** A picture, as EventEditFragment stores a compressed one under FilePaths.localDir. */
    private File addPicture(Event event, byte[] bytes) throws Exception {
        // mkdirs makes sure the directory exists before the write; on a later call it simply
        // returns false.
        new File(FilePaths.localDir).mkdirs();
        // A fresh generated id in the name stops two pictures from overwriting each other.
        File file = new File(FilePaths.localDir, "photo-" + AppConfig.generateId() + ".png");
        Files.write(file.toPath(), bytes);
        Enclosure enclosure = new Enclosure();
        enclosure.setCreateDate(DateUtils.now());
        enclosure.setFileName(file.getName());
        enclosure.setEventId(event.getLocalId());
        // The size is stored in kilobytes as a float; the 7-byte picture in one test gives 7 /
        // 1024, about 0.0068.
        enclosure.setSize(bytes.length / 1024f);
        enclosure.setUserGuid(user.getGuid());
        enclosure.setDataStatus(2);
        enclosure.setType(1);
        App.getEnclosureDao().insert(enclosure);
        // The owner is reloaded from the current device, so the enclosure JSON is built from the
        // stored list rather than from the caller's copy.
        Event owner = event(event.getLocalId());
        List<Enclosure> enclosures = owner.getEnclosureList();
        enclosures.add(enclosure);
        // The event keeps its enclosures as JSON as well as in their own table, so both are
        // updated here.
        owner.setEnclosure(EnclosureHelper.toJson(enclosures));
        EventHelper.updateEventAndNotify(owner, false);
        return file;
    }

    private static Event event(String localId) {
        // Returns null when the current device has no row with that id, which the delete tests
        // rely on.
        return App.getEventDao().load(localId);
    }

    /** MainActivity as a returning signed-in user; the to-do page syncs when its view is made. */
    private TodoFragment launchTodoPage() throws InterruptedException {
        // Cleared first so that only the sync started by this launch is counted.
        pages.clear();
        returningUser();
        backend.controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainFragment main = (MainFragment) backend.controller.get().getSupportFragmentManager().findFragmentByTag(MainFragment.class.getName());
        // Waits until the to-do fragment exists and the success state has been posted, within the
        // same ten-second limit as awaitEnd.
        for (int i = 0; i < 1000 && !(main.todoFragment != null && pages.contains(1)); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one sync ran, and it succeeded.
        assertEquals(Arrays.asList(0, 1), pages);
        return main.todoFragment;
    }

    /** The to-do page's menu, "choose", then check-all (each click waits out ButterKnife's debounce). */
    private static void selectAll(TodoFragment todo) {
        todo.getView().findViewById(R.id.iv_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_choice).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        todo.getView().findViewById(R.id.iv_checkall).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Each test that uses this method has a single event on the page, so check-all must select
        // exactly one.
        assertEquals(1, todo.adapter.selectedEvents.size());
    }

    @Test
    public void openingTheTodoPageSyncsAndShowsWhatAnotherDeviceAdded() throws Exception {
        signIn();
        on(deviceB);
        Event event = addEvent("from the phone");
        sync();

        on(deviceA);
        TodoFragment todo = launchTodoPage();
        List<String> titles = new ArrayList<>();
        // The adapter holds other item types besides events; only events are compared.
        for (Object item : todo.adapter.getData()) {
            if (item instanceof Event) titles.add(((Event) item).getEventTitle());
        }
        assertEquals(Arrays.asList("from the phone"), titles);
        assertEquals(View.GONE, todo.mLoadingView.getVisibility());
        // An event that arrives from the other device is stored with status 0, like a row that has
        // already been synced.
        assertEquals(0, event(event.getLocalId()).getDataStatus());
    }

    @Test
    public void aSubtaskAddedOnTheEditScreenIsSentOnGoingBack() throws Exception {
        signIn();
        on(deviceA);
        Event event = addEvent("pack");
        launchTodoPage();
        EventEditFragment edit = openEvent(find(backend.controller.get(), MainFragment.class), "pack");
        // The first click opens the input field, and the second click, once text is entered, adds
        // the subtask.
        edit.getView().findViewById(R.id.tv_add_subtask).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        edit.mEtAddEvent.setText("tape");
        edit.getView().findViewById(R.id.tv_add_subtask).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // unique() expects exactly one subtask under the event and fails if there are more.
        ChildEvent child = App.getChildEventDao().queryBuilder()
                .where(ChildEventDao.Properties.LocalEventId.eq(event.getLocalId())).unique();

        pages.clear();
        edit.getView().findViewById(R.id.iv_back).performClick();
        // Moving the main looper's clock forward 300 ms runs any delayed tasks the back click
        // posted, before awaitEnd begins polling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        awaitEnd();
        assertEquals(Arrays.asList(0, 1), pages);
        // The subtask was uploaded, so its status went from 2 to 0.
        assertEquals(0, App.getChildEventDao().load(child.getLocalId()).getDataStatus());
        on(deviceB);
        sync();
        // Device B only gets the subtask through the server, which shows that going back sent it.
        assertEquals("tape", App.getChildEventDao().load(child.getLocalId()).getEventTitle());
    }

    @Test
    public void batchPriorityAndListChangesAreSentAtOnceAndReachTheOtherDevice() throws Exception {
        signIn();
        on(deviceB);
        DetailedList list = addList("calls");
        Event event = addEvent("call back");
        sync();
        on(deviceA);
        TodoFragment todo = launchTodoPage();

        selectAll(todo);
        todo.getView().findViewById(R.id.iv_priority).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pages.clear();
        // The sync starts from the priority choice itself, so pages is cleared just before that
        // click.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_high).performClick();
        awaitEnd();
        assertEquals(Arrays.asList(0, 1), pages);
        // The choice made through tv_high is stored as priority level 3.
        assertEquals(3, event(event.getLocalId()).getPriorityLevel());
        assertEquals(0, event(event.getLocalId()).getDataStatus());

        selectAll(todo);
        todo.getView().findViewById(R.id.iv_move).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pages.clear();
        // The found view is the text inside a row. Climbing up until the parent is the
        // RecyclerView reaches the row view itself, which is what the click goes to.
        View row = withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "calls");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        awaitEnd();
        assertEquals(Arrays.asList(0, 1), pages);
        // After the move, the event's list id is the chosen list's uuid.
        assertEquals(list.getUuid(), event(event.getLocalId()).getDetailedListId());
        assertEquals(0, event(event.getLocalId()).getDataStatus());

        on(deviceB);
        sync();
        // The priority and the list reached device B in a single sync.
        assertEquals(3, event(event.getLocalId()).getPriorityLevel());
        assertEquals(list.getUuid(), event(event.getLocalId()).getDetailedListId());
        assertEquals(0, event(event.getLocalId()).getDataStatus());
    }

    @Test
    public void addedEventSubtaskListAndImageReachTheOtherDevice() throws Exception {
        signIn();
        on(deviceA);
        DetailedList list = addList("work");
        Event event = addEvent("report");
        ChildEvent child = addSubtask(event, "draft");
        // Any bytes will do; download later compares them byte for byte with what device B
        // fetches.
        byte[] picture = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        File file = addPicture(event, picture);

        sync();
        assertEquals(0, App.getDetailedListDao().load(list.getUuid()).getDataStatus());
        assertEquals(0, event(event.getLocalId()).getDataStatus());
        assertEquals(0, App.getChildEventDao().load(child.getLocalId()).getDataStatus());
        // The enclosure row also went up and is at status 0.
        assertEquals(0, EnclosureHelper.queryByFileName(file.getName()).get(0).getDataStatus());
        // A subtask added to the synced event goes up on its own.
        ChildEvent later = addSubtask(event, "review");
        sync();
        assertEquals(0, App.getChildEventDao().load(later.getLocalId()).getDataStatus());

        on(deviceB);
        sync();
        assertEquals("work", App.getDetailedListDao().load(list.getUuid()).getName());
        assertEquals(0, App.getDetailedListDao().load(list.getUuid()).getDataStatus());
        assertEquals("report", event(event.getLocalId()).getEventTitle());
        assertEquals(0, event(event.getLocalId()).getDataStatus());
        ChildEvent synced = App.getChildEventDao().load(child.getLocalId());
        assertEquals("draft", synced.getEventTitle());
        assertEquals(event.getLocalId(), synced.getLocalEventId());
        assertEquals(0, synced.getDataStatus());
        assertEquals("review", App.getChildEventDao().load(later.getLocalId()).getEventTitle());
        assertEquals(0, App.getChildEventDao().load(later.getLocalId()).getDataStatus());
        List<Enclosure> images = EnclosureHelper.queryByEventId(event.getLocalId());
        assertEquals(1, images.size());
        assertEquals(file.getName(), images.get(0).getFileName());
        assertEquals(0, images.get(0).getDataStatus());
        // Device B shows it from the image domain, where the upload put it.
        assertArrayEquals(picture, download(images.get(0).getNetUrl()));
    }

    @Test
    public void editsOnBothDevicesKeepTheNewerOne() throws Exception {
        signIn();
        on(deviceA);
        DetailedList list = addList("old");
        Event event = addEvent("old");
        ChildEvent child = addSubtask(event, "old");
        sync();
        on(deviceB);
        sync();

        // The current device is B here, so B's edit is the older of the two.
        edit(list, event, child, "older edit");
        // Update dates are whole seconds.
        Thread.sleep(1100);
        on(deviceA);
        edit(list, event, child, "newer edit");
        // Device A syncs first, so the server holds the newer edit before B sends its own.
        sync();
        on(deviceB);
        sync();
        // Both devices must end with the newer text and status 0 on all three rows.
        for (DaoSession device : Arrays.asList(deviceA, deviceB)) {
            on(device);
            assertEquals("newer edit", App.getDetailedListDao().load(list.getUuid()).getName());
            assertEquals("newer edit", event(event.getLocalId()).getEventTitle());
            assertEquals("newer edit", App.getChildEventDao().load(child.getLocalId()).getEventTitle());
            assertEquals(0, App.getDetailedListDao().load(list.getUuid()).getDataStatus());
            assertEquals(0, event(event.getLocalId()).getDataStatus());
            assertEquals(0, App.getChildEventDao().load(child.getLocalId()).getDataStatus());
        }
    }

    @Test
    public void theSameOccurrenceSentByBothDevicesIsKeptOnce() throws Exception {
        signIn();
        on(deviceA);
        // A null origin makes the first occurrence its own origin.
        Event first = occurrence(null);
        sync();
        on(deviceB);
        // Sent by a sync that ran alongside device A's, so neither saw the other's occurrence.
        Event second = occurrence(first.getOriginId());
        // Status 0 marks the row as already sent, so device B's sync downloads rather than uploads
        // it.
        second.setDataStatus(0);
        App.getEventDao().update(second);
        sync();
        // Rows with status 4 are left out, so the count covers live rows only; one means the two
        // occurrences were merged.
        assertEquals(1, App.getEventDao().queryBuilder().where(EventDao.Properties.DataStatus.notEq(4)).count());
    }

    /** A repeat's next occurrence as each device makes it: its own local id, one origin and dates. */
    private Event occurrence(String originId) {
        Event event = addEvent("周会");
        // The second device passes the first one's origin id, which links the two occurrences.
        event.setOriginId(originId == null ? event.getLocalId() : originId);
        event.setTargetDateStart("20261221090000");
        event.setTargetDateEnd("20261221100000");
        App.getEventDao().update(event);
        return event;
    }

    /** The list, event and subtask edits as the app saves them (synced rows go to status 3). */
    private void edit(DetailedList list, Event event, ChildEvent child, String text) {
        DetailedList storedList = App.getDetailedListDao().load(list.getUuid());
        storedList.setName(text);
        DetailedListHelper.saveDetailedList(storedList);
        Event storedEvent = event(event.getLocalId());
        storedEvent.setEventTitle(text);
        EventHelper.updateEventAndNotify(storedEvent, false);
        // As ChildEventPresenter.onChildChanged stores an edited subtask.
        ChildEvent storedChild = App.getChildEventDao().load(child.getLocalId());
        storedChild.setEventTitle(text);
        storedChild.setDataStatus(3);
        storedChild.setUpdateDate(DateUtils.now());
        App.getChildEventDao().update(storedChild);
        // Confirms that updateEventAndNotify marked the synced event as changed.
        assertEquals(3, event(event.getLocalId()).getDataStatus());
        assertEquals(3, App.getDetailedListDao().load(list.getUuid()).getDataStatus());
    }

    @Test
    public void deletesOnOneDeviceRemoveTheRowsOnTheOther() throws Exception {
        signIn();
        on(deviceA);
        DetailedList list = addList("gone soon");
        Event kept = addEvent("kept");
        // The subtask hangs under the kept event, so deleting it does not depend on deleting its
        // parent.
        ChildEvent child = addSubtask(kept, "gone soon");
        Event event = addEvent("gone soon");
        sync();
        on(deviceB);
        sync();
        assertEquals("gone soon", event(event.getLocalId()).getEventTitle());
        assertEquals("gone soon", App.getChildEventDao().load(child.getLocalId()).getEventTitle());

        on(deviceA);
        // As TodoDeleteTask, ChildEventPresenter.onChildRemoved and EventHelper.removeEvent mark synced rows.
        DetailedList storedList = App.getDetailedListDao().load(list.getUuid());
        // Status 4 marks a synced row as deleted; the sync then removes it on both devices.
        storedList.setDataStatus(4);
        App.getDetailedListDao().update(storedList);
        ChildEvent storedChild = App.getChildEventDao().load(child.getLocalId());
        storedChild.setDataStatus(4);
        storedChild.setUpdateDate(DateUtils.now());
        App.getChildEventDao().update(storedChild);
        // removeEvent is expected to set status 4 rather than delete the row, which the next line
        // checks.
        EventHelper.removeEvent(event(event.getLocalId()));
        assertEquals(4, event(event.getLocalId()).getDataStatus());
        sync();
        on(deviceB);
        sync();
        for (DaoSession device : Arrays.asList(deviceA, deviceB)) {
            on(device);
            // After both syncs, load finds no row for any deleted item on either device.
            assertNull(App.getDetailedListDao().load(list.getUuid()));
            assertNull(App.getChildEventDao().load(child.getLocalId()));
            assertNull(event(event.getLocalId()));
            // The event that was not deleted stays, and stays at status 0.
            assertEquals(0, event(kept.getLocalId()).getDataStatus());
        }
    }

    @Test
    public void signedOutSyncPostsNotSignedInAndCallsNothingAndARunningSyncIsNotStartedTwice() throws Exception {
        SyncManager manager = SyncManager.getInstance();
        // Both fields are cleared first, so the checks below show that start leaves them null when
        // no one is signed in.
        manager.subscription = null;
        manager.user = null;
        manager.start();
        // The signed-out start posts only state 2, with no start state 0.
        assertEquals(Arrays.asList(2), pages);
        assertNull(manager.subscription);
        assertNull(manager.user);

        signIn();
        pages.clear();
        manager.start();
        // The subscription of the first sync, compared below against the second start.
        rx.Subscription running = manager.subscription;
        // The first sync ends on the main looper, which has not run yet.
        manager.start();
        // The second start reuses the running subscription and posts no second 0.
        assertSame(running, manager.subscription);
        assertEquals(Arrays.asList(0), pages);
        awaitEnd();
        assertEquals(Arrays.asList(0, 1), pages);
    }

    @Test
    public void refusedPictureUploadPutsTheImageBackToNewAndEndsInTheErrorState() throws Exception {
        signIn();
        on(deviceA);
        Event event = addEvent("with picture");
        File file = addPicture(event, new byte[]{1, 2, 3});
        // A token the upload endpoint does not accept.
        SyncTokenManager.cachedToken = new Gson().fromJson("{\"pictureToken\":\"local:bad:e30=\"}", Token.class);

        pages.clear();
        SyncManager.getInstance().start();
        awaitEnd();
        // The run starts with 0 and ends with 2, not 1.
        assertEquals(Arrays.asList(0, 2), pages);
        // The event itself was sent, so its status is 0 even though the picture failed.
        assertEquals(0, event(event.getLocalId()).getDataStatus());
        // The picture's row goes back to 2, the value a new row gets, so a later sync tries the
        // upload again.
        assertEquals(2, EnclosureHelper.queryByFileName(file.getName()).get(0).getDataStatus());

        // With no token at all (its request fails), the sync ends the same way.
        SyncTokenManager.cachedToken = null;
        // Requests whose path contains this part fail, so no token can be fetched.
        OkHttpClient client = failRequests("/QiniuManage/");
        try {
            pages.clear();
            SyncManager.getInstance().start();
            awaitEnd();
        } finally {
            // Restored in finally, so later tests get a working client even when the asserts above
            // fail.
            restoreClient(client);
        }
        assertEquals(Arrays.asList(0, 2), pages);
        assertEquals(2, EnclosureHelper.queryByFileName(file.getName()).get(0).getDataStatus());
    }

    /** One page of changes as the server sends it: the result encrypted, as EncryptionInterceptor reads it. */
    private static MockResponse page(String updates, String deletes, String kind, int next) {
        String result = "{\"update" + kind + "List\":" + updates + ",\"delete" + kind + "List\":" + deletes
                + ",\"isGetNext\":" + next + "}";
        return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"result\":\"" + Crypto.encrypt(result) + "\"}");
    }

    private static String cursorOf(RecordedRequest request) throws Exception {
        // The request body is a single form field, name=value.
        String field = request.getBody().readUtf8();
        // Everything after the first '=' is URL-decoded, then decrypted, then read as JSON.
        String body = Crypto.decrypt(URLDecoder.decode(field.substring(field.indexOf('=') + 1), "UTF-8"));
        return JsonParser.parseString(body).getAsJsonObject().get("syncTimestamp").getAsString();
    }

    @Test
    public void changesOverSeveralPagesApplyEveryPagesDeletionsAndKeepTheCursor() throws Exception {
        signIn();
        on(deviceA);
        Event first = addEvent("deleted on page 1");
        Event second = addEvent("deleted on page 2");
        Event kept = addEvent("kept");
        ChildEvent child = addSubtask(kept, "deleted on page 1");
        Event added = new Event();
        added.setLocalId(AppConfig.generateId());
        added.setOriginId(added.getLocalId());
        added.setEventTitle("added");
        added.setUserGuid(user.getGuid());
        added.setUpdateDate(DateUtils.now());
        // Page 1 carries this row, so "100" is the newest sync timestamp the client has seen after
        // that page.
        added.setSyncTimestamp("100");
        Gson gson = new Gson();
        MockWebServer server = new MockWebServer();
        // Port 0 lets the system pick a free port on the loopback address.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty("zhiliao.baseUrl", server.url("/").toString());
        // Cleared so that the next request builds a client against the new base URL.
        ApiClient.retrofit = null;
        try {
            server.enqueue(page("[" + gson.toJson(added) + "]", "[" + gson.toJson(first) + "]", "", 1));
            server.enqueue(page("[]", "[" + gson.toJson(second) + "]", "", 1));
            server.enqueue(page("[]", "[]", "", 0));
            server.enqueue(page("[]", "[" + gson.toJson(child) + "]", "Child", 1));
            server.enqueue(page("[]", "[]", "Child", 0));
            String cookie = CookieHelper.getCookie(user.getGuid());
            // Called only for its side effect, before SyncManager.runner is read below.
            SyncManager.getInstance();
            // Runs only the event-change fetch, blocking until it ends; it reads the first three
            // queued pages.
            rx.Observable.create(new SyncEventChangesAction(SyncManager.runner, cookie)).toBlocking().single();
            // The subtask fetch then reads the two remaining Child pages.
            rx.Observable.create(new ChildEventChangesFetchAction(SyncManager.runner, cookie)).toBlocking().single();

            assertNull(event(first.getLocalId()));
            assertNull(event(second.getLocalId()));
            assertEquals("added", event(added.getLocalId()).getEventTitle());
            assertEquals("kept", event(kept.getLocalId()).getEventTitle());
            // The subtask was deleted through the second page of the Child sequence.
            assertNull(App.getChildEventDao().load(child.getLocalId()));
            // A page without updates keeps the cursor where the pages before it left it.
            server.takeRequest();
            assertEquals("100", cursorOf(server.takeRequest()));
            assertEquals("100", cursorOf(server.takeRequest()));
        } finally {
            server.shutdown();
            // Points the app back at the test backend, and clears the client again so that it is
            // rebuilt for that URL.
            System.setProperty("zhiliao.baseUrl", backend.server.baseUrl());
            ApiClient.retrofit = null;
        }
    }

    /**
     * A plain HTTP GET that fails the test on any status other than 200 and returns the whole
     * body.
     */
    private static byte[] download(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }
}
