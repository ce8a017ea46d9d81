/*
 * Plain settings record with public fields. The all-argument constructor sets every field; the
 * empty constructor leaves strings and id null and ints at 0.
 */
package com.drasatro.zhiliao.data.model;

/**
 * Stored settings of one home-screen widget, found by widgetId. id is the autoincrement row key
 * and stays null until the bean is inserted.
 */
public class WidgetBean {

    public Long id;

    public String appId;

    public int widgetId;

    /**
     * 2 for widgets made by MiuiListProvider, 3 for those made by MiuiCalendarProvider.
     */
    public int widgetType;

    /**
     * For calendar widgets, the selected day that MiuiCalendarProvider sets; list widgets leave it
     * null.
     */
    public String data;

    public String detailFilter;

    public String guid;

    public int page;

    public WidgetBean() {
    }

    public WidgetBean(Long id, String appId, int widgetId, int widgetType, String data, String detailFilter,
            String guid, int page) {
        this.id = id;
        this.appId = appId;
        this.widgetId = widgetId;
        this.widgetType = widgetType;
        this.data = data;
        this.detailFilter = detailFilter;
        this.guid = guid;
        this.page = page;
    }
}
