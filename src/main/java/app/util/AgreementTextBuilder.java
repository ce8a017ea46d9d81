/*
 * Builds a SpannableString in which every occurrence of two tag strings becomes a touchable link.
 * Each pass scans the source with indexOf and attaches a QMUITouchableSpan per match. A tap on a
 * privacy-policy tag opens WebActivity on the API base URL plus "policy.html", and a tap on a
 * user-terms tag opens it on "terms.html"; each passes a page title. The two scans run
 * independently over the same text.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;

import com.drasatro.zhiliao.R;
import com.drasatro.zhiliao.feature.WebActivity;

import app.network.ApiClient;

import androidx.core.content.ContextCompat;
import com.qmuiteam.qmui.span.QMUITouchableSpan;

public final class AgreementTextBuilder {
    public static SpannableString createClickableAgreementText(Context context, String tagPrivacyPolicy, String tagUserTerms, String source) {
        SpannableString message = new SpannableString(source);

        // Both colours are resolved once and shared by every span created below.
        int baseColor = ContextCompat.getColor(context, R.color.base_color);
        int white = ContextCompat.getColor(context, R.color.white);

        int indexPrivacyPolicy = 0;
        while (true) {
            // Each search starts just past the previous match, so matches never overlap. Example:
            // tag "[P]" in "a[P]b[P]" gives spans 1–4 and then 5–8. Tags must be non-empty,
            // because an empty tag matches at the same index on every pass.
            int i = source.indexOf(tagPrivacyPolicy, indexPrivacyPolicy);
            if (i > -1) {
                indexPrivacyPolicy = i + tagPrivacyPolicy.length();
                message.setSpan(new QMUITouchableSpan(baseColor, baseColor, white, white) {
                    @Override
                    public final void onSpanClick(View widget) {
                        Intent intent = new Intent(context, WebActivity.class);
                        // The page URL is read when the span is tapped, not when the text is
                        // built.
                        intent.putExtra("url", ApiClient.baseUrl() + "policy.html");
                        intent.putExtra("title", "隐私政策");
                        context.startActivity(intent);
                    }
                }, i, indexPrivacyPolicy, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            else {
                break;
            }
        }

        int indexUserTerms = 0;
        while (true) {
            // Same scan as the privacy loop above, with its own start index and the terms page.
            int i = source.indexOf(tagUserTerms, indexUserTerms);
            if (i > -1) {
                indexUserTerms = i + tagUserTerms.length();
                message.setSpan(new QMUITouchableSpan(baseColor, baseColor, white, white) {
                    @Override
                    public final void onSpanClick(View widget) {
                        Intent intent = new Intent(context, WebActivity.class);
                        intent.putExtra("url", ApiClient.baseUrl() + "terms.html");
                        intent.putExtra("title", "用户条款");
                        context.startActivity(intent);
                    }
                }, i, indexUserTerms, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            else {
                break;
            }
        }

        return message;
    }
}
