package app.mvp;

/**
 * Model基类
 */

public interface BaseModel {
}
