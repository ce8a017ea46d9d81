/*
 * Keeps the enclosure rows tied to an event in step with the event's own enclosure list, and
 * serialises enclosures to JSON. Rows are linked by the event's local id in EventId. Deleting
 * enclosures can raise the SyncTokenManager.cancelled flag.
 */
package app.reminder;

import com.drasatro.zhiliao.App;
import com.drasatro.zhiliao.data.greendao.EnclosureDao;
import com.drasatro.zhiliao.data.model.Enclosure;
import com.drasatro.zhiliao.data.model.Event;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.sync.SyncTokenManager;

public final class EnclosureHelper {

    public static final int defaultStatus = 0;

    /**
     * Before the bulk delete, any enclosure of this event with DataStatus 5 sets
     * SyncTokenManager.cancelled to true. The flag is never cleared here.
     */
    public static void deleteEnclosures(Event event) {
        List<Enclosure> enclosures = queryByEventId(event.getLocalId());
        for (int i = 0; i < enclosures.size(); i++) {
            int type = Integer.valueOf(enclosures.get(i).getDataStatus());
            if (type == 5) {
                SyncTokenManager.cancelled = true;
            }
        }
        App.getEnclosureDao().deleteInTx(enclosures);
        int size=enclosures.size();
    }

    public static List<Enclosure> queryByEventId(String eventId) {
        return App.getEnclosureDao().queryBuilder().where(EnclosureDao.Properties.EventId.eq(eventId)).list();
    }

    public static List<Enclosure> queryByFileName(String fileName) {
        return App.getEnclosureDao().queryBuilder().where(EnclosureDao.Properties.FileName.eq(fileName)).list();
    }


    /**
     * Stamps each enclosure in the event's list with the event's local id and user guid before
     * inserting it, so the event's local id must already be set. Rows are inserted one at a time,
     * not in one transaction.
     */
    public static void insertEnclosures(Event event) {
        List<Enclosure> enclosures = event.getEnclosureList();
        for (int i = 0; i < enclosures.size(); i++) {
            Enclosure enclosure = enclosures.get(i);
            enclosure.setEventId(event.getLocalId());
            enclosure.setUserGuid(event.getUserGuid());
            App.getEnclosureDao().insert(enclosure);
        }
        int size=enclosures.size();
    }

    /**
     * Writes type, fileName, size and createDate for each enclosure. An entry whose put throws is
     * skipped after printing the trace, so the array can be shorter than the list. An empty list
     * gives "[]".
     */
    public static String toJson(List<Enclosure> enclosures) {
        JSONArray array = new JSONArray();
        for (Enclosure enclosure : enclosures) {
            JSONObject json = new JSONObject();
            try {
                json.put("type", enclosure.getType());
                json.put("fileName", enclosure.getFileName());
                json.put("size", enclosure.getSize());
                json.put("createDate", enclosure.getCreateDate());
                array.put(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return array.toString();
    }

    /**
     * Linear scan that returns the first local enclosure whose file name equals the remote one, or
     * null.
     */
    public static Enclosure findByFileName(List<Enclosure> localEnclosures, Enclosure remoteEnclosure) {
        for (Enclosure local : localEnclosures) {
            if (local.getFileName().equals(remoteEnclosure.getFileName())) {
                return local;
            }
        }
        return null;
    }
}
