/*
 * Callbacks for starting work, hiding the loading state and showing an error message.
 */
package app.mvp;

/**
 * View基类
 */

public interface BaseView {
    /** 开始执行 */
    void start();
    void hideLoading();
    void showError(String msg);
}
