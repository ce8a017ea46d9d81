package app.mvp;

/**
 * 网络Model基类，具体请求由子类通过ApiClient.getApi()发起
 */

public class BaseRemoteModel {
}
