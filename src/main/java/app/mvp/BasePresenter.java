package app.mvp;

/**
 * Presenter基类
 */

public interface BasePresenter {
}
