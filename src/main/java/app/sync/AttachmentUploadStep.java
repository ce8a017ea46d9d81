package app.sync;

import app.log.Logger;

import java.util.List;

public final class AttachmentUploadStep implements wb.e {

    /**
     * Logs the attachment add count, then passes the list to the next step.
     */
    @Override
    public final Object call_2(Object o) {
        List result = (List) o;
        Logger.log("Sync", "13.\t附件\t【ADD】：" + result.size() + "个");
        return sb.e.m(new xb.e<>(result));
    }
}
