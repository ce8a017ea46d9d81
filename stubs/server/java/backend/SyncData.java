// Stand-in for the app's backend server (stubs/server): each account's detailed lists, events and
// child events, kept in memory, with the sync timestamps the app's sync steps page by.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Every write of an event or child event stamps it with a new syncTimestamp: epoch milliseconds as
 * a 13-digit string, strictly increasing across the server (the app compares them as text). A
 * delete keeps the row, marked deleted, so that later fetches can report it in the delete list.
 * "Changes since t" are the rows stamped after t, strictly; "" means since the beginning.
 */
final class SyncData {
    private static final class Row {
        JsonObject data;
        boolean deleted;
        long ts;
    }

    /**
     * Request-only members of Event and ChildEvent, not kept with the stored copy.
     */
    private static final String[] REQUEST_ONLY = {"addChildEventList", "compareTimestamp", "childCompareTimestamp"};

    private final Map<String, Map<String, JsonObject>> lists = new HashMap<>();
    private final Map<String, Map<String, Row>> events = new HashMap<>();
    private final Map<String, Map<String, Row>> children = new HashMap<>();
    private long lastTs;
    private long nextListId = 1;

    // ---- detailed lists (the app fetches them whole and merges by uuid and updateDate) ----

    Reply detailedLists(Request r) {
        JsonArray out = new JsonArray();
        for (JsonObject list : lists(r.guid).values()) out.add(list.deepCopy());
        return Reply.ok("", out);
    }

    Reply insertList(Request r) {
        return saveList(r);
    }

    Reply updateList(Request r) {
        return saveList(r);
    }

    /**
     * The stored list, which keeps its server id; an older updateDate than the stored one leaves
     * it as it is.
     */
    private Reply saveList(Request r) {
        String uuid = r.str("uuid");
        if (uuid.isEmpty()) return Reply.fail("清单缺少uuid");
        Map<String, JsonObject> mine = lists(r.guid);
        JsonObject old = mine.get(uuid);
        if (old != null && Request.str(old, "updateDate").compareTo(r.str("updateDate")) > 0) {
            return Reply.ok("清单已保存", old.deepCopy());
        }
        JsonObject list = r.body.deepCopy();
        list.addProperty("userGuid", r.guid);
        list.addProperty("dataStatus", 0);
        list.addProperty("id", old != null ? old.get("id").getAsLong() : nextListId++);
        mine.put(uuid, list);
        return Reply.ok("清单已保存", list.deepCopy());
    }

    Reply deleteList(Request r) {
        lists(r.guid).remove(r.str("uuid"));
        return Reply.ok("清单已删除");
    }

    // ---- events ----

    /**
     * Stores the event and the child events in its addChildEventList. The reply (SyncEditEvent)
     * has the stored event, the stored children, and the event and child changes since the
     * request's compareTimestamp and childCompareTimestamp, which include this very write.
     */
    Reply addEvent(Request r) {
        String localId = r.str("localId");
        if (localId.isEmpty()) return Reply.fail("事件缺少localId");
        JsonArray added = new JsonArray();
        String childJson = r.str("addChildEventList");
        if (!childJson.isEmpty()) {
            JsonElement parsed = JsonParser.parseString(childJson);
            if (parsed.isJsonArray()) {
                for (JsonElement e : parsed.getAsJsonArray()) {
                    if (!e.isJsonObject() || Request.str(e.getAsJsonObject(), "localId").isEmpty()) continue;
                    JsonObject child = e.getAsJsonObject();
                    added.add(copy(put(children(r.guid), r.guid, Request.str(child, "localId"), child, true)));
                }
            }
        }
        Row row = put(events(r.guid), r.guid, localId, r.body, false);
        JsonObject reply = changes(r.guid, r.str("compareTimestamp"), r.str("childCompareTimestamp"));
        reply.add("editModel", copy(row));
        reply.add("editChildList", added);
        return Reply.ok("事件已上传", reply);
    }

    /**
     * The reply has the stored event and the event changes since compareTimestamp (the caller
     * reads no child lists here; they are empty).
     */
    Reply editEvent(Request r) {
        if (r.str("localId").isEmpty()) return Reply.fail("事件缺少localId");
        Row row = edit(events(r.guid), r, false);
        JsonObject reply = changes(r.guid, r.str("compareTimestamp"), null);
        reply.add("editModel", copy(row));
        reply.add("editChildList", new JsonArray());
        return Reply.ok("事件已修改", reply);
    }

    /**
     * Marks the events in localIds deleted, with their child events.
     */
    Reply deleteEvents(Request r) {
        Map<String, Row> mine = events(r.guid);
        for (String id : ids(r.str("localIds"))) {
            Row row = mine.get(id);
            if (row == null || row.deleted) continue;
            delete(row);
            for (Row child : children(r.guid).values()) {
                if (!child.deleted && Request.str(child.data, "localEventId").equals(id)) delete(child);
            }
        }
        return Reply.ok("事件已删除");
    }

    Reply eventChanges(Request r) {
        String since = r.str("syncTimestamp");
        JsonObject out = new JsonObject();
        out.add("updateList", since(events(r.guid), since, false));
        out.add("deleteList", since(events(r.guid), since, true));
        // Everything in one page.
        out.addProperty("isGetNext", 0);
        return Reply.ok("", out);
    }

    Reply changePriority(Request r) {
        int level = r.num("priorityLevel");
        for (Row row : liveRows(events(r.guid), r.str("localIds"))) {
            row.data.addProperty("priorityLevel", level);
            touch(row, r.str("updateDate"));
        }
        return batchReply(r);
    }

    /**
     * detailedListId "" takes the events out of any list.
     */
    Reply changeDetailedList(Request r) {
        String listId = r.str("detailedListId");
        for (Row row : liveRows(events(r.guid), r.str("localIds"))) {
            row.data.addProperty("detailedListId", listId);
            touch(row, r.str("updateDate"));
        }
        return batchReply(r);
    }

    private Reply batchReply(Request r) {
        JsonObject reply = changes(r.guid, r.str("compareTimestamp"), r.str("childCompareTimestamp"));
        reply.add("editChildList", new JsonArray());
        return Reply.ok("", reply);
    }

    // ---- child events ----

    /**
     * The reply (SyncEditChildEvent) has the stored child event and the child changes since the
     * request's compareTimestamp.
     */
    Reply addChildEvent(Request r) {
        String localId = r.str("localId");
        if (localId.isEmpty()) return Reply.fail("子事件缺少localId");
        return childReply(r, put(children(r.guid), r.guid, localId, r.body, true), "子事件已上传");
    }

    Reply editChildEvent(Request r) {
        if (r.str("localId").isEmpty()) return Reply.fail("子事件缺少localId");
        return childReply(r, edit(children(r.guid), r, true), "子事件已修改");
    }

    private Reply childReply(Request r, Row row, String message) {
        String since = r.str("compareTimestamp");
        JsonObject reply = new JsonObject();
        reply.add("editModel", copy(row));
        reply.add("updateList", since(children(r.guid), since, false));
        reply.add("deleteList", since(children(r.guid), since, true));
        return Reply.ok(message, reply);
    }

    Reply deleteChildEvents(Request r) {
        for (Row row : liveRows(children(r.guid), r.str("localIds"))) delete(row);
        return Reply.ok("子事件已删除");
    }

    Reply childEventChanges(Request r) {
        String since = r.str("syncTimestamp");
        JsonObject out = new JsonObject();
        out.add("updateChildList", since(children(r.guid), since, false));
        out.add("deleteChildList", since(children(r.guid), since, true));
        out.addProperty("isGetNext", 0);
        return Reply.ok("", out);
    }

    /**
     * A cancelled account's data goes with it.
     */
    void dropUser(String guid) {
        lists.remove(guid);
        events.remove(guid);
        children.remove(guid);
    }

    // ---- helpers ----

    /**
     * Stores (or revives) the row under localId as a synced copy (dataStatus 0) owned by guid.
     */
    private Row put(Map<String, Row> rows, String guid, String localId, JsonObject body, boolean child) {
        Row row = rows.get(localId);
        JsonObject data = body.deepCopy();
        for (String name : REQUEST_ONLY) {
            if (data.has(name)) data.addProperty(name, "");
        }
        data.addProperty("userGuid", guid);
        data.addProperty("dataStatus", 0);
        if (child) {
            String created = row != null ? Request.str(row.data, "serverCreateDate") : "";
            data.addProperty("serverCreateDate", created.isEmpty() ? Accounts.now() : created);
        }
        if (row == null) {
            row = new Row();
            rows.put(localId, row);
        }
        row.data = data;
        row.deleted = false;
        stamp(row);
        return row;
    }

    /**
     * An edit of a deleted row, or one older (by updateDate) than the stored row, changes nothing;
     * the reply then carries the stored row.
     */
    private Row edit(Map<String, Row> rows, Request r, boolean child) {
        String localId = r.str("localId");
        Row row = rows.get(localId);
        if (row != null && (row.deleted || Request.str(row.data, "updateDate").compareTo(r.str("updateDate")) > 0)) {
            return row;
        }
        return put(rows, r.guid, localId, r.body, child);
    }

    private void delete(Row row) {
        row.deleted = true;
        row.data.addProperty("dataStatus", 4);
        stamp(row);
    }

    private void touch(Row row, String updateDate) {
        if (!updateDate.isEmpty()) row.data.addProperty("updateDate", updateDate);
        stamp(row);
    }

    private void stamp(Row row) {
        lastTs = Math.max(System.currentTimeMillis(), lastTs + 1);
        row.ts = lastTs;
        row.data.addProperty("syncTimestamp", String.valueOf(lastTs));
    }

    private JsonObject changes(String guid, String since, String childSince) {
        JsonObject out = new JsonObject();
        out.add("updateList", since(events(guid), since, false));
        out.add("deleteList", since(events(guid), since, true));
        out.add("updateChildList", childSince == null ? new JsonArray() : since(children(guid), childSince, false));
        out.add("deleteChildList", childSince == null ? new JsonArray() : since(children(guid), childSince, true));
        return out;
    }

    private static JsonArray since(Map<String, Row> rows, String since, boolean deleted) {
        long after;
        try {
            after = since.trim().isEmpty() ? Long.MIN_VALUE : Long.parseLong(since.trim());
        } catch (NumberFormatException e) {
            after = Long.MIN_VALUE;
        }
        List<Row> found = new ArrayList<>();
        for (Row row : rows.values()) {
            if (row.deleted == deleted && row.ts > after) found.add(row);
        }
        Collections.sort(found, new Comparator<Row>() {
            @Override
            public int compare(Row a, Row b) {
                return Long.compare(a.ts, b.ts);
            }
        });
        JsonArray out = new JsonArray();
        for (Row row : found) out.add(copy(row));
        return out;
    }

    private static List<Row> liveRows(Map<String, Row> rows, String localIds) {
        List<Row> found = new ArrayList<>();
        for (String id : ids(localIds)) {
            Row row = rows.get(id);
            if (row != null && !row.deleted) found.add(row);
        }
        return found;
    }

    private static List<String> ids(String localIds) {
        List<String> ids = new ArrayList<>();
        for (String id : localIds.split(",")) {
            if (!id.trim().isEmpty()) ids.add(id.trim());
        }
        return ids;
    }

    private static JsonObject copy(Row row) {
        return row.data.deepCopy();
    }

    private Map<String, JsonObject> lists(String guid) {
        Map<String, JsonObject> mine = lists.get(guid);
        if (mine == null) {
            mine = new LinkedHashMap<>();
            lists.put(guid, mine);
        }
        return mine;
    }

    private Map<String, Row> events(String guid) {
        Map<String, Row> mine = events.get(guid);
        if (mine == null) {
            mine = new LinkedHashMap<>();
            events.put(guid, mine);
        }
        return mine;
    }

    private Map<String, Row> children(String guid) {
        Map<String, Row> mine = children.get(guid);
        if (mine == null) {
            mine = new LinkedHashMap<>();
            children.put(guid, mine);
        }
        return mine;
    }
}
