/*
 * Previews one theme before it is applied. The caller's arguments supply a theme id and a color,
 * which onCreate reads. onViewCreated then tints the confirm button and picks the preview image
 * for that id. Confirming reports the theme's hex label to analytics, stores the id under "theme"
 * and posts ThemeChangedEvent so ThemeFragment refreshes its selection, then closes the preview.
 * Back only closes it.
 */
package com.drasatro.zhiliao.feature.theme.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drasatro.zhiliao.App;
import com.drasatro.zhiliao.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import app.util.DrawableTint;
import app.util.KeyValueStore;
import app.ui.base.BaseFragment;

import app.event.ThemeChangedEvent;

import androidx.core.content.ContextCompat;

import app.ui.base.DensityUtils;

public class ThemePreviewFragment extends BaseFragment {
    @BindView(R.id.iv_preview)
    public QMUIRadiusImageView2 mIvPreview;
    @BindView(R.id.btn_confirm)
    public Button mBtnConfirm;
    @BindView(R.id.toolbar)
    public View mToolbar;
    /**
     * Both are set from the arguments in onCreate, which runs before onViewCreated reads them.
     */
    public int color, theme;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        applyStatusBarPadding(mToolbar);
        // color goes to ContextCompat.getColor as a color resource id, so callers put a resource
        // id under the "color" argument.
        DrawableTint.tint(mBtnConfirm.getBackground(), ContextCompat.getColor(App.appContext, color));
        // Sets a zero corner radius and a 15dp shadow, converted to pixels, at full shadow alpha.
        mIvPreview.setRadiusAndShadow(0, DensityUtils.dp2px(getContext(), 15), 1.0F);
        mIvPreview.setShadowColor(0xFFB9B9B9);
        // Ids 0 to 7 each pick one preview image; for example, theme 3 shows the green preview.
        // Any other id keeps whatever image the layout sets.
        switch (theme) {
            case ThemeFragment.DEFAULT_THEME:
                mIvPreview.setImageResource(R.mipmap.ic_theme_preview_default);
                break;
            case 0x00000001:
                mIvPreview.setImageResource(R.mipmap.ic_theme_preview_purple);
                break;
            case 0x00000002:
                mIvPreview.setImageResource(R.mipmap.ic_theme_preview_orange);
                break;
            case 0x00000003:
                mIvPreview.setImageResource(R.mipmap.ic_theme_preview_green);
                break;
            case 0x00000004:
                mIvPreview.setImageResource(R.mipmap.ic_theme_preview_blue);
                break;
            case 0x00000005:
                mIvPreview.setImageResource(R.mipmap.ic_theme_preview_pink);
                break;
            case 0x00000006:
                mIvPreview.setImageResource(R.mipmap.ic_theme_preview_red);
                break;
            case 0x00000007:
                mIvPreview.setImageResource(R.mipmap.ic_theme_preview_purplishred);
                break;
        }
        mIvPreview.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here, so the fragment has to be created with an
        // arguments bundle. Missing keys fall back to the defaults given.
        color = getArguments().getInt("color", ContextCompat.getColor(getActivity(), R.color.base_color));
        theme = getArguments().getInt("theme", ThemeFragment.DEFAULT_THEME);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return attachToSwipeBack(LayoutInflater.from(getActivity()).inflate(R.layout.fragment_theme_preview, null));
    }

    @OnClick({R.id.iv_back, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm: {
                String themeColorHex = null;
                // Maps the theme id to a hex label for the analytics event; for example, theme 2
                // yields "EC8D74". Id 0 and any unknown id take the default branch.
                switch (theme) {
                    default: {
                        themeColorHex = "68AAF5";
                        break;
                    }
                    case 0x00000001:
                        themeColorHex = "A07EEE";
                        break;
                    case 0x00000002:
                        themeColorHex = "EC8D74";
                        break;
                    case 0x00000003:
                        themeColorHex = "72E9C7";
                        break;
                    case 0x00000004:
                        themeColorHex = "84ABE8";
                        break;
                    case 0x00000005:
                        themeColorHex = "EB92C8";
                        break;
                    case 0x00000006:
                        themeColorHex = "E68698";
                        break;
                    case 0x00000007:
                        themeColorHex = "C76FDF";
                        break;
                }
                // Counts theme choices in the analytics service, using the hex label as the event
                // value.
                MobclickAgent.onEvent(_mActivity, "theme_colorHex_count", themeColorHex);
                getActivity();
                // Stored under the key ThemeFragment reads. This happens before the event is
                // posted, so onEvent sees the new id.
                KeyValueStore.putValue("theme", theme);
                EventBus.getDefault().post(new ThemeChangedEvent());
            }
            // after saving the theme the preview closes as well
            case R.id.iv_back:
                pop();
                break;
            default:
                break;
        }
    }
}
