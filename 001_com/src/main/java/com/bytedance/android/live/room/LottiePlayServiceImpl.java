package com.bytedance.android.live.room;

import android.graphics.Bitmap;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.bytedance.android.livesdk.zipresource.ResourceInfo;

import java.util.Map;

import org.json.JSONObject;

/**
 * The live SDK's player of the room's lottery animations ({@link LiveSDKService#getLottiePlayService}): the
 * animation's Lottie JSON is put on the view and played; a downloaded resource's image layers are drawn
 * from its bitmaps.
 */
public class LottiePlayServiceImpl implements LottiePlayService {
    @Override
    public void startLotteryAnimation(JSONObject json, LottieAnimationView view) {
        play(json, null, view, false);
    }

    @Override
    public void startLotteryFullAnimation(ResourceInfo resource, LottieAnimationView view, boolean loop) {
        if (resource != null) {
            play(resource.config, resource.bitmaps, view, loop);
        }
    }

    private static void play(JSONObject json, Map<String, Bitmap> bitmaps, LottieAnimationView view, boolean loop) {
        if (json == null || view == null) {
            return;
        }
        if (bitmaps != null) {
            view.setImageAssetDelegate(asset -> {
                Bitmap bitmap = bitmaps.get(asset.getFileName());
                return bitmap == null || bitmap.isRecycled() ? null : bitmap;
            });
        }
        view.setAnimationFromJson(json.toString(), null);
        view.setRepeatCount(loop ? LottieDrawable.INFINITE : 0);
        view.playAnimation();
    }
}
