package app.sync;

import com.drasatro.zhiliao.data.model.Enclosure;

public final class EnclosureSyncAction implements wb.e {

    @Override
    public Object call_2(Object object) {
        Enclosure enclosure = (Enclosure) object;
        z1.d_2.F("Sync", "\t->正在上传 附件" + enclosure.toHtmlString());
        // Each enclosure becomes its own upload observable.
        return sb.e.m(new EnclosureUploadAction(enclosure));
    }
}
