/*
 * Wires three share targets in the dialog, and all of them use the app name as the title and the
 * API base URL as the link. The two WeChat targets differ only in the scene they pass to
 * shareToWechat, which wraps the URL in a web page message and sends it through a new WeChat API
 * object. The third target builds a plain-text intent for the system chooser.
 */
package popup;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.drasatro.zhiliao.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.dialog.DialogBinder;
import app.dialog.DialogViewHolder;
import app.network.ApiClient;

/**
 * The share sheet of dialog_recommend: the app's page goes to a WeChat chat or moments through the
 * WeChat SDK, or to any app through the system share sheet. Each choice closes the dialog.
 */
public final class RecommendViewBinder extends DialogBinder {

    @Override
    public void bind(DialogViewHolder holder, Dialog dialog) {
        // Title and URL are read once, when the dialog binds, and each listener captures them.
        Context context = dialog.getContext();
        String title = context.getString(R.string.app_name);
        String url = ApiClient.baseUrl();
        holder.setOnClickListener(R.id.tv_wechat, v -> {
            shareToWechat(context, title, url, SendMessageToWX.Req.WXSceneSession);
            dialog.dismiss();
        });
        holder.setOnClickListener(R.id.tv_moments, v -> {
            shareToWechat(context, title, url, SendMessageToWX.Req.WXSceneTimeline);
            dialog.dismiss();
        });
        holder.setOnClickListener(R.id.tv_more, v -> {
            // The subject carries only the title, and the text carries the title and the URL
            // joined by one space.
            Intent send = new Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_SUBJECT, title)
                    .putExtra(Intent.EXTRA_TEXT, title + " " + url);
            context.startActivity(Intent.createChooser(send, context.getString(R.string.recommend_to_friends)));
            dialog.dismiss();
        });
    }

    private static void shareToWechat(Context context, String title, String url, int scene) {
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(page);
        message.title = title;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The prefix "recommend" plus the current time in milliseconds gives each request its own
        // transaction value.
        req.transaction = "recommend" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false).sendReq(req);
    }
}
