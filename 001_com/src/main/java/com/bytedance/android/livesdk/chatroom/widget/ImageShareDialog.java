package com.bytedance.android.livesdk.chatroom.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.android.live.core.log.LiveLogger;
import com.bytedance.android.live.core.utils.ToastUtils;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.helper.ImageLoader;
import com.bytedance.android.livesdkapi.depend.model.live.Room;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The image form of the room's share: a card with the room's picture, its title and its anchor.
 * "Save" writes the card as a picture into the pictures folder and has the media scanner add it to
 * the gallery ({@link MediaScanListener}); "Share" saves it the same way and hands its path to the
 * listener. {@link ShareDialogHost} shows it.
 */
public class ImageShareDialog extends Dialog {
    public static final String tag = "ImageShareDialog";

    /** Told the path of the saved card to share. */
    public interface Listener {
        void onShare(String imagePath);
    }

    public Listener listener;
    public final Room room;
    public final boolean isPortrait;
    public final int type;
    public final String sourcePosition;
    /** The card as saved last, or null. */
    public String savedPath;
    View cardView;

    public ImageShareDialog(Activity activity, Room room, boolean isPortrait, int type, String sourcePosition) {
        super(activity);
        this.room = room;
        this.isPortrait = isPortrait;
        this.type = type;
        this.sourcePosition = sourcePosition;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ttlive_dialog_image_share);
        cardView = findViewById(R.id.image_share_card);
        if (room != null) {
            ImageLoader.loadImage((ImageView) findViewById(R.id.image_share_picture), room.getCover());
            ((TextView) findViewById(R.id.image_share_title)).setText(room.getTitle());
            if (room.getOwner() != null) {
                ((TextView) findViewById(R.id.image_share_anchor)).setText(room.getOwner().getNickName());
            }
        }
        findViewById(R.id.image_share_save).setOnClickListener(v -> {
            if (saveImage() != null) {
                ToastUtils.showToast(getContext(), R.string.ttlive_image_share_saved);
            }
        });
        findViewById(R.id.image_share_share).setOnClickListener(v -> {
            String path = saveImage();
            if (path != null && listener != null) {
                listener.onShare(path);
            }
            dismiss();
        });
    }

    /** Writes the card as a PNG into the pictures folder and scans it into the gallery; its path, or null. */
    public String saveImage() {
        if (savedPath != null) {
            return savedPath;
        }
        int width = Math.max(cardView.getWidth(), 1);
        int height = Math.max(cardView.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        cardView.draw(new Canvas(bitmap));
        File dir = getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(getContext().getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        dir.mkdirs();
        File file = new File(dir, "live_share_" + (room != null ? room.getId() : 0) + "_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("PNG not written");
            }
        } catch (IOException e) {
            LiveLogger.error(tag, "save image failed", e);
            ToastUtils.showToast(getContext(), R.string.ttlive_image_share_failed);
            return null;
        }
        savedPath = file.getPath();
        MediaScannerConnection.scanFile(getContext(), new String[]{savedPath}, new String[]{"image/png"},
                new MediaScanListener(this, getContext()));
        return savedPath;
    }
}
