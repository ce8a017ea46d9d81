/*
 * Drives the event edit screen under Robolectric, against the TestBackend rule's server, to check
 * how pictures are attached, refused, previewed and deleted. Each test seeds the store first:
 * signIn writes the saved user, event inserts the row and stored inserts enclosures. openEvent
 * then launches MainActivity as a returning user and taps the event's row. After each click the
 * test idles the main looper so posted work runs, then reads the dialogs Robolectric recorded and
 * the enclosure and event DAOs. Every event and enclosure here uses the local id event-001, so
 * rows made by stored belong to the event made by event.
 */
package com.drasatro.zhiliao.feature.event;

import static com.drasatro.zhiliao.TestSteps.register;
import static com.drasatro.zhiliao.TestSteps.returningUser;
import static com.drasatro.zhiliao.TestSteps.waitFor;
import static com.drasatro.zhiliao.TestSteps.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.drasatro.zhiliao.App;
import com.drasatro.zhiliao.MainActivity;
import com.drasatro.zhiliao.R;
import com.drasatro.zhiliao.TestBackend;
import com.drasatro.zhiliao.TestSteps;
import com.drasatro.zhiliao.data.model.Enclosure;
import com.drasatro.zhiliao.data.model.Event;
import com.drasatro.zhiliao.feature.dialog.CustomDialog;
import com.drasatro.zhiliao.feature.event.preview.PreviewImageFragment;
import com.drasatro.zhiliao.feature.main.MainFragment;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import app.dialog.VipHintDialog;
import app.reminder.EnclosureHelper;
import app.user.UserManager;
import app.util.DateUtils;
import app.util.KeyValueStore;
import common.FilePaths;

/** Attaching a picture to an event, and previewing and deleting one. */
@RunWith(RobolectricTestRunner.class)
public class EventImagesTest {

    /**
     * A fresh backend per test; openEvent stores the running activity's controller on it, and find
     * and the shadow lookups read it from there.
     */
    @Rule
    public TestBackend backend = new TestBackend();

    /** Signed in at an earlier launch; a member when paid. The launch refreshes the user from the server. */
    private String signIn(boolean paid) throws InterruptedException {
        // register creates the account on the test server and returns its user; only the guid is
        // kept.
        String guid = register("dora@example.com", "pw123456").getGuid();
        // markPaid reports whether the server took the change, so a refused call fails here rather
        // than later as a missing VIP state.
        if (paid) assertTrue(backend.server.markPaid(guid, 4, ""));
        // Only the guid is saved, so the nickname and VIP state exist only after the launch has
        // refreshed the user; openEvent's userReady waits for exactly that.
        KeyValueStore.putValue("user", "{\"guid\":\"" + guid + "\"}");
        return guid;
    }

    private static Event event(String guid, String enclosureJson) {
        Event event = new Event();
        event.setLocalId("event-001");
        event.setEventTitle("拍发票");
        event.setUserGuid(guid);
        event.setDataStatus(2);
        event.setCreateDate(DateUtils.now());
        event.setEnclosure(enclosureJson);
        App.getEventDao().insert(event);
        return event;
    }

    /** Launches as a returning user and taps the event's row, which opens its edit screen. */
    private EventEditFragment openEvent(BooleanSupplier userReady) throws InterruptedException {
        // returningUser prepares a repeat start; the activity is then built and taken through
        // setup, and its controller is kept on the backend.
        returningUser();
        backend.controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainFragment main = find(MainFragment.class);
        waitFor(() -> userReady.getAsBoolean() && main.todoFragment != null && main.todoFragment.isVisible()
                && withText(main.todoFragment.mRecyclerView, "拍发票") != null);
        // withText yields the text view; climbing parents up to the fl_surface view reaches the
        // clickable row surface, and the loop assumes that ancestor exists.
        View row = withText(main.todoFragment.mRecyclerView, "拍发票");
        while (row.getId() != R.id.fl_surface) row = (View) row.getParent();
        row.performClick();
        // Idling runs the posted fragment transaction so the edit screen is attached before find
        // looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        return find(EventEditFragment.class);
    }

    /**
     * Looks in the activity held by backend.controller, so it only works after openEvent has set
     * that controller.
     */
    private <T extends Fragment> T find(Class<T> type) {
        return TestSteps.find(backend.controller.get(), type);
    }

    /** A noisy photo of some hundred KB, so the compressor re-encodes it. */
    private static File photo() throws Exception {
        // 1000 by 800 gives 800,000 random pixels from the fixed seed 7, the same image on every
        // run; noise compresses badly, so the JPEG stays large.
        BufferedImage image = new BufferedImage(1000, 800, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(7);
        for (int y = 0; y < 800; y++) {
            for (int x = 0; x < 1000; x++) image.setRGB(x, y, random.nextInt(0xFFFFFF));
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "IMG_0001.jpg");
        // ImageIO.write returns false when it has no writer for the format, so a missing JPEG
        // writer fails here.
        assertTrue(ImageIO.write(image, "jpg", file));
        // The later check that the stored copy is smaller than the source depends on this file
        // being over 102,400 bytes.
        assertTrue(file.length() > 100 * 1024);
        return file;
    }

    @Test
    public void memberAttachesAPictureFromTheGalleryAsACompressedEnclosure() throws Exception {
        String guid = signIn(true);
        event(guid, "");
        File photo = photo();
        // Waiting on isVip ensures the refresh has marked the user paid before the add button is
        // tapped.
        EventEditFragment edit = openEvent(UserManager::isVip);
        // Granted before the tap, so the pick runs with image read access already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);

        // The add tap shows a chooser dialog; its first option is the one that starts the picker
        // activity for a result.
        edit.getView().findViewById(R.id.tv_add_img).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_option_1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The picker answers with the chosen picture's path.
        ShadowActivity activity = shadowOf(backend.controller.get());
        // The picker itself never runs; its request intent is taken from the shadow's
        // started-for-result queue so that the reply can be matched to it.
        Intent picker = activity.getNextStartedActivityForResult().intent;
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(photo.getAbsolutePath());
        // The reply carries a list of absolute paths under the result key, here a single entry.
        activity.receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", chosen));
        // The enclosure is saved asynchronously, so the count is polled instead of idling once.
        waitFor(() -> App.getEnclosureDao().count() == 1);

        Enclosure enclosure = App.getEnclosureDao().loadAll().get(0);
        File stored = new File(FilePaths.localDir, enclosure.getFileName());
        // The copy sits under FilePaths.localDir with the enclosure's file name and is smaller
        // than the source, which shows it was re-encoded and not copied byte for byte.
        assertTrue(stored.isFile() && stored.length() < photo.length());
        // Size is kept in kilobytes as a float: a 40,960-byte file is recorded as 40.0.
        assertEquals(stored.length() / 1024f, enclosure.getSize(), 0.001f);
        assertEquals("event-001", enclosure.getEventId());
        assertEquals(1, enclosure.getType());
        assertEquals(2, enclosure.getDataStatus());
        // Reloading the event checks that its own enclosure list names the same file, so the add
        // updates the event row as well as the enclosure table.
        List<Enclosure> listed = App.getEventDao().load("event-001").getEnclosureList();
        assertEquals(1, listed.size());
        assertEquals(enclosure.getFileName(), listed.get(0).getFileName());
        assertEquals(1, edit.imageAdapter.getData().size());
        // The source picture is left where it was.
        assertTrue(photo.isFile());
    }

    @Test
    public void nonMemberGetsThePictureHintAndAttachesNothing() throws Exception {
        String guid = signIn(false);
        event(guid, "");
        // A free user never becomes VIP, so readiness waits for the nickname, which is set only
        // once the server refresh has arrived.
        EventEditFragment edit = openEvent(() -> UserManager.getInstance().getUser().getNickname() != null);

        edit.getView().findViewById(R.id.tv_add_img).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The hint is a CustomDialog whose convertListener is a VipHintDialog, titled with the
        // more-picture hint string.
        CustomDialog hint = (CustomDialog) ShadowDialog.getLatestDialog();
        assertTrue(hint.isShowing() && hint.convertListener instanceof VipHintDialog);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.vip_hint_more_picture),
                ((TextView) hint.findViewById(R.id.tv_title)).getText().toString());
        // No activity was started and no enclosure row exists, so the tap stopped at the hint.
        assertNull(shadowOf(backend.controller.get()).getNextStartedActivity());
        assertEquals(0, App.getEnclosureDao().count());
    }

    @Test
    public void memberAtTwentyPicturesIsToldTheLimitAndNoPickerOpens() throws Exception {
        String guid = signIn(true);
        event(guid, "");
        // i runs from 10 to 29, seeding twenty enclosures for event-001 with names that differ
        // only in their last two digits, so the member is already at the limit.
        for (int i = 10; i < 30; i++) stored("img_00000000" + i + ".jpg");
        EventEditFragment edit = openEvent(UserManager::isVip);

        edit.getView().findViewById(R.id.tv_add_img).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The limit notice is read from the platform message view, which is not the VIP hint's
        // tv_title layout.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.vip_hint_picture_over_count),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertNull(shadowOf(backend.controller.get()).getNextStartedActivity());
        // Still twenty rows: nothing was added.
        assertEquals(20, App.getEnclosureDao().count());
    }

    /**
     * Inserts an enclosure for event-001 with an empty user guid, type 1, data status 2 and size
     * 1, and returns it so that callers can also put it in the event's JSON.
     */
    private static Enclosure stored(String fileName) {
        Enclosure enclosure = new Enclosure();
        enclosure.setFileName(fileName);
        enclosure.setEventId("event-001");
        enclosure.setUserGuid("");
        enclosure.setType(1);
        enclosure.setDataStatus(2);
        enclosure.setSize(1f);
        enclosure.setCreateDate(DateUtils.now());
        App.getEnclosureDao().insert(enclosure);
        return enclosure;
    }

    @Test
    public void previewCountsTheEventsPicturesAndDeletingOneLeavesTheOther() throws Exception {
        List<Enclosure> both = new ArrayList<>();
        both.add(stored("img_0000000001.jpg"));
        both.add(stored("img_0000000002.jpg"));
        // The two files are both inserted as enclosure rows and written into the event's enclosure
        // JSON through EnclosureHelper.toJson, so the delete has to update both stores.
        event("", EnclosureHelper.toJson(both));
        // The event has no owner, so no user state needs to be waited for.
        EventEditFragment edit = openEvent(() -> true);
        // The image adapter fills after the screen opens, so the test polls until both pictures
        // are in it.
        waitFor(() -> edit.imageAdapter.getData().size() == 2);

        // Tapping the first picture opens the preview on it, shown as position 1 of 2.
        edit.mRvImages.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PreviewImageFragment preview = find(PreviewImageFragment.class);
        assertEquals("1/2", preview.mTvPosition.getText().toString());

        preview.getView().findViewById(R.id.iv_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Delete asks for confirmation in an AlertDialog, and only its positive button carries out
        // the delete.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Only the second file is left for event-001 in the enclosure table.
        assertEquals(List.of("img_0000000002.jpg"), fileNames(EnclosureHelper.queryByEventId("event-001")));
        // The event's stored JSON is rewritten too, leaving one object whose fileName is the
        // remaining file.
        JSONArray json = new JSONArray(App.getEventDao().load("event-001").getEnclosure());
        assertEquals(1, json.length());
        assertEquals("img_0000000002.jpg", json.getJSONObject(0).getString("fileName"));
        // The preview stays open and its counter drops to 1/1.
        assertEquals("1/1", preview.mTvPosition.getText().toString());
    }

    /**
     * Collects the file names in list order so the result can be compared with a plain list.
     */
    private static List<String> fileNames(List<Enclosure> enclosures) {
        List<String> names = new ArrayList<>();
        for (Enclosure enclosure : enclosures) names.add(enclosure.getFileName());
        return names;
    }
}
