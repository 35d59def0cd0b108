/*
 * Builds the text layout for one live-chat message row: the message text with emote images placed
 * inside it, preceded by a row of badge images. prepareAsync stores the callback and takes the
 * text holder. It then starts the emote loads and one of two badge pipelines, chosen by a setting:
 * loadImageBadges, or collectBadges followed by loadBadgeIcons. Each load, whether it succeeds or
 * fails, writes one entry into a SparseArray keyed by its list index; once the array holds as many
 * entries as there were items, the spans are committed and a bit is set in readyFlags. When the
 * init, text and image bits are all set, the LayoutDoneCallback fires, and draw later turns the
 * committed spans into Layout objects.
 */
package com.bytedance.android.livesdk.chatroom.textmessage.badge;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.SparseArray;

import androidx.core.text.TextDirectionHeuristicsCompat;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.user.FansClubData;
import com.bytedance.android.live.base.model.user.FraternityInfo;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.core.utils.ListUtils;
import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.livehostapi.foundation.image.ImageLoadCallback;
import com.bytedance.android.livehostapi.foundation.image.ImageLoadError;
import com.bytedance.android.livesdk.TTLiveSDKContext;
import com.bytedance.android.livesdk.analytics.RoomJsonProvider;
import com.bytedance.android.livesdk.chatroom.helper.BadgeTypeHelper;
import com.bytedance.android.livesdk.chatroom.helper.DrawableCache;
import com.bytedance.android.livesdk.chatroom.helper.ImageLoader;
import com.bytedance.android.livesdk.chatroom.model.SpannableHolder;
import com.bytedance.android.livesdk.chatroom.style.ChatBubbleStyles;
import com.bytedance.android.livesdk.chatroom.textmessage.BaseTextMessage2;
import com.bytedance.android.livesdk.chatroom.textmessage.TextMessageUtils2;
import com.bytedance.android.livesdk.chatroom.textmessage.provider.RoomProvider;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.message.model.BaseMessage;
import com.bytedance.android.livesdk.message.model.FanClubMessage;
import com.bytedance.android.livesdk.utils.ScaledBitmapCache;
import com.bytedance.android.livesdk.widget.DrawableImageSpan;
import com.bytedance.android.livesdkapi.depend.model.SizedImageModel;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.facebook.fbui.textlayoutbuilder.TextLayoutBuilder;
import com.ss.android.ugc.live.async_pre_layout_view.model.LayoutItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Every method first calls PatchProxy.proxy; when the returned result reports isSupported, the
 * local body is skipped, and methods that produce a value take the proxy's result instead.
 */
public final class MessageBadgeLayout extends LayoutItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared by all instances and set by each constructor to display density divided by 3. Badge
     * bounds multiply bitmap sizes by it: at density 2 it is about 0.667, so a 90x30 bitmap is
     * drawn at 60x20; at density 3 it is 1 and sizes are unchanged.
     */
    public static float scale;
    /**
     * The paints are static and created lazily only once, then shared by every instance. Text size
     * and colour are set again before each use, so settings left by one badge do not carry over to
     * the next.
     */
    static Paint badgeTextPaint;
    private static Paint primaryPaint;
    private static Paint secondaryPaint;
    /**
     * Readiness is a bit mask: initFlag 1, textFlag 2 and imageFlag 4 OR together to 7, which
     * equals allFlags. The callback fires only once all three stages have reported, in any order.
     */
    int allFlags = 7;
    /**
     * Second layout built in draw with a different width; it is stored here but not drawn.
     */
    public Layout layout2;
    /**
     * Text holder taken from the message in prepareAsync. Its text receives the emote spans and
     * its imageSlots drive loadEmoteIcons, so it must be assigned before either of them runs.
     */
    public SpannableHolder message;
    private BaseTextMessage2 textMessage;
    int initFlag = 1;
    private RoomProvider roomInfo;
    private int maxWidth;
    private int maxLines;
    private LayoutItem.LayoutDoneCallback callback;
    private int readyFlags;
    int textFlag = 2;
    /**
     * Emote slots keyed by slot index, committed by setBadgeSpans and applied to the message text
     * in getIconSpannable.
     */
    private SparseArray<SpannableHolder.ImageSlot> badgeSpans = new SparseArray();
    /**
     * Badge spans keyed by list index, committed by setImageSpans or setGifSpans and placed before
     * the text. Keying by index keeps the list order whatever order the loads finish in.
     */
    private SparseArray<ImageSpan> imageSpans = new SparseArray();
    int imageFlag = 4;

    public MessageBadgeLayout(BaseTextMessage2 textMessage, RoomProvider roomInfo, int maxWidth, int maxLines) {
        super(textMessage);
        this.height = 1001;
        this.textMessage = textMessage;
        this.roomInfo = roomInfo;
        this.maxWidth = maxWidth;
        this.maxLines = maxLines;
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20964).isSupported) {
            // 初始化画笔paint
            if (primaryPaint == null) {
                primaryPaint = new Paint();
                primaryPaint.setColor(-1);
                primaryPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                primaryPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, 1));
            }

            if (secondaryPaint == null) {
                secondaryPaint = new Paint();
                secondaryPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                secondaryPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, 1));
            }

            if (badgeTextPaint == null) {
                badgeTextPaint = new Paint();
                badgeTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                badgeTextPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, 1));
            }

            // When app resources are unavailable, scale keeps its previous value, which is 0 until
            // some constructor has seen resources.
            if (ResourceUtils.getAppResources() != null) {
                scale = ResourceUtils.getAppResources().getDisplayMetrics().density / 3.0F;
            }

        }
    }

    /**
     * 组装信息
     */
    @Override
    public final void draw(Canvas canvas) {
        if (!PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 20980).isSupported) {
            TextLayoutBuilder builder = new TextLayoutBuilder();

            /** 获取要显示的图片spannable */
            SpannableStringBuilder iconSpannable = this.getIconSpannable();
            /** 创建文字build */
            TextLayoutBuilder textLayoutBuilder = builder.a(iconSpannable).a(Layout.Alignment.ALIGN_NORMAL).a(ResourceUtils.sp2px(3.0F));
            TextLayoutBuilder layoutBuilder;
            int minLines;
            // Minimum line count is 1 unless ChatBubbleStyles supplies a custom value.
            PatchProxyResult minLinesResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20976);
            if (minLinesResult.isSupported) {
                minLines = (Integer) minLinesResult.result;
            } else {
                minLines = 1;
                if (ChatBubbleStyles.hasCustomMinLines()) {
                    minLines = ChatBubbleStyles.getCustomMinLines();
                }
            }
            layoutBuilder = textLayoutBuilder.b(minLines);

            layoutBuilder = layoutBuilder.a(TextDirectionHeuristicsCompat.LTR).a(this.maxLines);
            int width;
            // Width is maxWidth when positive, otherwise the screen width minus two dimension
            // resources; dp2px(8) is then taken off each side. For example, maxWidth 1000 at
            // density 3 gives 1000 - 2*24 = 952.
            PatchProxyResult widthResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20981);
            if (!widthResult.isSupported) {
                int padding = ResourceUtils.dp2px(8.0F);
                if (maxWidth > 0) {
                    width = maxWidth;
                } else {
                    width = ResourceUtils.getScreenWidth() - ResourceUtils.getAppDimensionPixels(2131428518) - ResourceUtils.getAppDimensionPixels(2131428515);
                }

                width -= 2 * padding;
            } else {
                width = (Integer) widthResult.result;
            }

            layoutBuilder = layoutBuilder.a(width, 2);
            Layout layout = layoutBuilder.a();
            // Only a non-null layout is drawn and kept in the inherited layout field; a null
            // result leaves the previous layout in place.
            if (layout != null) {
                layout.draw(canvas);
                this.layout = layout;
            }

            // 按另一宽度再生成一个布局
            PatchProxyResult secondWidthResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20970);
            // The second width ignores maxWidth and subtracts a different first dimension
            // resource, together with the same padding on both sides.
            if (!secondWidthResult.isSupported) {
                int padding = ResourceUtils.dp2px(8.0F);
                width = ResourceUtils.getScreenWidth() - ResourceUtils.getAppDimensionPixels(2131428519) - ResourceUtils.getAppDimensionPixels(2131428515) - 2 * padding;
            } else {
                width = (Integer) secondWidthResult.result;
            }

            // The same builder chain is reused with only the width changed, so text, line limits
            // and direction match the drawn layout; this result is stored in layout2 but not
            // drawn.
            Layout layout2 = layoutBuilder.a(width, 2).a();
            if (layout2 != null) {
                this.layout2 = layout2;
            }
        }

    }

    /**
     * 创建spannable,并把标识添加进去
     */
    private SpannableStringBuilder getIconSpannable() {
        SpannableStringBuilder spannableStringBuilder;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20962);
        if (result.isSupported) {
            spannableStringBuilder = (SpannableStringBuilder) result.result;
        } else {
            spannableStringBuilder = new SpannableStringBuilder();

            int index;
            // Each badge span sits on a one-character placeholder followed by a space. Keys are
            // visited in ascending order, so badges appear in list order, and null entries from
            // failed loads add nothing to the text.
            for (index = 0; index < this.imageSpans.size(); ++index) {
                int key = this.imageSpans.keyAt(index);
                ImageSpan span = this.imageSpans.get(key);
                if (span != null) {
                    spannableStringBuilder.append("0");
                    spannableStringBuilder.setSpan(span, spannableStringBuilder.length() - 1, spannableStringBuilder.length(), 33);
                    spannableStringBuilder.append(" ");
                }
            }

            // Emote spans are set on the holder's own Spannable, so they remain on that object
            // after this call returns.
            Spannable text = this.message.text;

            for (index = 0; index < this.badgeSpans.size(); ++index) {
                int key = this.badgeSpans.keyAt(index);
                SpannableHolder.ImageSlot slot = this.badgeSpans.get(key);
                // A negative position means the slot has no place in the text and is skipped;
                // otherwise the span covers the single character at that position.
                if (slot != null && slot.position >= 0) {
                    text.setSpan(slot.span, slot.position, slot.position + 1, 33);
                }
            }

            // The message text comes after all badge placeholders, so the row reads badges first
            // and then the message.
            spannableStringBuilder.append(text);
        }
        return spannableStringBuilder;
    }

    /**
     * 所有部分都准备好后通知回调
     */
    private void notifyIfReady() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20979).isSupported) {
            // The callback is null until prepareAsync stores it. This check runs after every bit
            // is set and calls onDone only when the mask equals allFlags.
            if (this.readyFlags == this.allFlags && this.callback != null) {
                this.callback.onDone();
            }

        }
    }

    /**
     * 得到标签集合
     *
     * @param msg 消息
     */
    private void collectBadges(BaseTextMessage2 msg) {
        if (!PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 20971)
                .isSupported && msg != null) {

            // Badges are gathered in display order: special id, user tags, new user badges,
            // fraternity, honor image, then fans club. Each item's position in this list becomes
            // its span key in loadBadgeIcons.
            List<SizedImageModel> list = new ArrayList();
            if (msg.getUser() != null && !TextUtils.isEmpty(msg.getUser().getSpecialId())) {

                // A user with a non-empty special id gets one badge built from
                // ScaledBitmapCache.errorImageRes.
                SizedImageModel specialModel = new SizedImageModel(ScaledBitmapCache.errorImageRes);
                list.add(specialModel);
            }
            /**
             *  用户身份标签
             */
            if (!CollectionUtils.isEmpty(msg.getUserTags())) {
                Iterator tagIterator = msg.getUserTags().iterator();

                while (tagIterator.hasNext()) {
                    int tag = (Integer) tagIterator.next();
                    // Each user tag is an integer passed straight to SizedImageModel.
                    SizedImageModel tagModel = new SizedImageModel(tag);
                    list.add(tagModel);
                }
            }

            // needHonor becomes true as soon as any new user badge is added; in that case the
            // fraternity badge below is left out.
            boolean needHonor = false;
            /**
             * 用户名下展示的标识
             */
            if (msg.getNewUserBadges() != null) {
                Iterator badgeIterator = msg.getNewUserBadges().iterator();

                while (badgeIterator.hasNext()) {
                    ImageModel badge = (ImageModel) badgeIterator.next();
                    SizedImageModel model = new SizedImageModel(badge, 0);
                    list.add(model);
                    needHonor = true;
                }
            }

            int honorIndex;
            /**
             * 所属军团
             */
            if (!needHonor) {
                User content = msg.getUser();
                if (content != null) {
                    FraternityInfo fraternityInfo = content.getFraternityInfo();
                    if (fraternityInfo != null && fraternityInfo.isValid()) {
                        // The fraternity badge carries its name as tag and its font colour as
                        // variant. loadBadgeIcons later writes that name onto the background with
                        // drawBottomText.
                        SizedImageModel fraternityModel = new SizedImageModel(fraternityInfo.getBackground(), 4);
                        fraternityModel.tag = fraternityInfo.getName();

                        // An unparsable font colour falls back to a fixed colour and the stack
                        // trace is reported, so the badge is still shown.
                        try {
                            honorIndex = Color.parseColor(fraternityInfo.getFontColor());
                        } catch (Exception e) {
                            honorIndex = -16777216;
                            RoomJsonProvider.getInstance().reportStackTrace(5, e.getStackTrace());
                        }

                        fraternityModel.variant = honorIndex;
                        list.add(fraternityModel);
                    }
                }
            }

            /**
             * 用户铭牌
             */
            if (msg.getHonorImage() != null
                    && msg.getHonorImage().getUrls() != null
                    && msg.getHonorImage().getUrls().size() > 0
                    && !TextUtils.isEmpty(msg.getHonorImage().getUrls().get(0))) {
                SizedImageModel honor = new SizedImageModel(msg.getHonorImage(), 0);
                list.add(honor);
            }

            BaseMessage baseMessage = msg.message;
            boolean showFansClub;
            // Fans club visibility is false without a base message or when the room orientation is
            // 2. A FanClubMessage shows it only for actions outside the listed set, and any other
            // message shows it.
            PatchProxyResult fansClubResult = PatchProxy.proxy(new Object[]{baseMessage}, this, changeQuickRedirect, false, 20977);
            if (!fansClubResult.isSupported) {
                showFansClub = false;
                if (baseMessage != null) {
                    if (this.roomInfo.getRoom() != null && this.roomInfo.getRoom().getOrientation() == 2) {
                        showFansClub = false;
                    } else if (baseMessage instanceof FanClubMessage) {
                        FanClubMessage fanClubMessage = (FanClubMessage) baseMessage;
                        long action = fanClubMessage.getAction();
                        if (5L != action && 6L != action && 3L != action && 10L != action && 9L != action && 4L != action && 7L != action && 11L != action) {
                            showFansClub = true;
                        }
                    } else {
                        showFansClub = true;
                    }
                }
            } else {
                showFansClub = (Boolean) fansClubResult.result;
            }

            if (showFansClub) {
                if (msg.getUser() != null && msg.getUser().getFansClub() != null) {
                    FansClubData fansClubData = null;
                    /**
                     * 粉丝团等级图标
                     */
                    if (FansClubData.isValid(msg.getUser().getFansClub().getData())) {
                        fansClubData = msg.getUser().getFansClub().getData();
                    } else if (msg.getUser().getFansClub().getPreferData() != null) {
                        fansClubData = msg.getUser().getFansClub().getPreferData().get(1);
                    }

                    // An icon is added only when the data is valid, userFansClubStatus is 1 and an
                    // icon exists at key 2; the club name becomes the tag that drawTopText writes
                    // on it.
                    if (FansClubData.isValid(fansClubData) && fansClubData.userFansClubStatus == 1 && fansClubData.badge != null && fansClubData.badge.icons != null) {
                        ImageModel icon = fansClubData.badge.icons.get(2);
                        if (icon != null) {
                            SizedImageModel fansClubModel = new SizedImageModel(icon, 1);
                            fansClubModel.tag = fansClubData.clubName;
                            list.add(fansClubModel);
                        }
                    }
                }
            }

            // Loading runs asynchronously from here; the image bit is set inside loadBadgeIcons
            // once every entry has reported.
            this.loadBadgeIcons(list);
        }

    }

    private void loadEmoteIcons(List<SpannableHolder.ImageSlot> list) {
        if (!PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 20967).isSupported) {
            // With no emotes, the text stage is complete at once.
            if (list.isEmpty()) {
                this.setTextReady(true);
            } else {
                // This array is shared by all callbacks of this call; each result, including a
                // failure, puts exactly one entry at its own index.
                SparseArray spans = new SparseArray();

                int i = 0;
                // Both the loop and count come from message.imageSlots, so setBadgeSpans commits
                // only after every one of those slots has reported back.
                int count = this.message.imageSlots.size();

                while (i < count) {
                    SpannableHolder.ImageSlot item = this.message.imageSlots.get(i);
                    // The index is captured per iteration so each callback writes to its own key.
                    int index = i;
                    TTLiveSDKContext.getHostService().imageLoader().loadBitmap(item.image, new ImageLoadCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public final void onSuccess(Bitmap bitmap) {
                            if (!PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 20956).isSupported) {
                                if (bitmap == null) {
                                    // A null bitmap still fills its key, with null, so the count
                                    // can be reached.
                                    spans.put(index, null);
                                    MessageBadgeLayout.this.setBadgeSpans(spans, count);
                                } else {
                                    // The copy is placed straight onto the message text with
                                    // setImageSpan. A 16 dp square drawable of the loaded bitmap,
                                    // which is 48x48 px at density 3, becomes the slot's span for
                                    // getIconSpannable.
                                    Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                                    TextMessageUtils2.setImageSpan(MessageBadgeLayout.this.message.text, copy, item.position, item.position + 1);
                                    int size = (int) UIUtils.dip2Px(ResourceUtils.getAppContext(), 16.0F);
                                    BitmapDrawable drawable = new BitmapDrawable(ResourceUtils.getAppResources(), bitmap);
                                    drawable.setBounds(0, 0, size, size);
                                    DrawableImageSpan span = new DrawableImageSpan(drawable);
                                    item.span = span;
                                    spans.put(index, item);
                                    // Each result retries the commit. With 3 slots, the first two
                                    // results leave size below 3 and nothing happens; the third
                                    // makes size 3 and sets the text bit.
                                    MessageBadgeLayout.this.setBadgeSpans(spans, count);
                                }
                            }
                        }

                        @Override
                        public final void onFailure(ImageLoadError error) {
                            if (!PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 20955).isSupported) {
                                spans.put(index, null);
                                MessageBadgeLayout.this.setBadgeSpans(spans, count);
                            }
                        }
                    });
                    ++i;
                }

            }
        }
    }

    /**
     * ORs imageFlag into readyFlags and then checks whether all stages are done.
     */
    private void setImageReady(boolean flag) {
        if (!PatchProxy.proxy(new Object[]{(byte) 1}, this, changeQuickRedirect, false, 20973)
                .isSupported) {
            this.readyFlags |= this.imageFlag;
            this.notifyIfReady();
        }

    }

    /**
     * 加载图片标识
     *
     * @param message 消息
     */
    private void loadImageBadges(final BaseTextMessage2 message) {
        if (!PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 20984).isSupported && message != null) {
            if (message.getUser() != null) {
                // Badges come from either the normal list or the media list. In a media room, a
                // non-null media list replaces the normal one.
                boolean hasBadges = !ListUtils.isEmpty(message.getUser().getBadgeImageList());
                boolean hasMediaBadges = !ListUtils.isEmpty(message.getUser().mediaBadgeImageList);
                if (hasBadges || hasMediaBadges) {
                    List<ImageModel> badges = message.getUser().getBadgeImageList();
                    if (this.roomInfo != null && this.roomInfo.getRoom() != null && this.roomInfo.getRoom().isMediaRoom() && message.getUser().mediaBadgeImageList != null) {
                        badges = message.getUser().mediaBadgeImageList;
                    }

                    // Filtering removes unsupported types from the chosen list in place, before
                    // the empty check, so a list holding only unsupported types ends the image
                    // stage at once.
                    this.filterImageBadges(badges);
                    if (badges == null || badges.isEmpty()) {
                        this.setImageReady(true);
                        return;
                    }
                    // Keyed by badge index; setGifSpans commits once the array holds one entry per
                    // badge left after filtering.
                    final SparseArray spans = new SparseArray();

                    for (int i = 0; i < badges.size(); ++i) {
                        final ImageModel image = badges.get(i);
                        // A null model still fills its key, so the count is reached.
                        if (image == null) {
                            spans.put(i, null);
                            this.setGifSpans(spans, badges);
                        } else if (image.isAnimated()) {
                            try {
                                int width = 0;
                                Drawable cached = DrawableCache.getInstance().getDrawable(image.getUri());
                                Drawable object = cached;
                                if (cached == null) {
                                    object = ImageLoader.loadDrawable(image, true);
                                    DrawableCache.getInstance().putDrawable(image.getUri(), object);
                                }

                                // A drawable plus positive width and height are needed; otherwise
                                // the slot is set to null.
                                if (object != null && image.getWidth() > 0 && image.getHeight() > 0) {
                                    final List gifBadges = badges;
                                    int index = i;
                                    if (!PatchProxy.proxy(new Object[]{image, object, index, spans, gifBadges}, this, changeQuickRedirect, false, 20963).isSupported) {
                                        // Bounds keep the model's aspect ratio: the height is
                                        // dp2px of the height field times scale, and the width is
                                        // that height times width/height. For example, a 60x20
                                        // model with height 20 at density 3 gives 60 px high,
                                        // scale 1 and ratio 3, so 180x60.
                                        float ratio = (float) image.getWidth() * 1.0F / (float) image.getHeight();
                                        width = ResourceUtils.dp2px((float) image.height);
                                        width = (int) ((float) width * scale);
                                        object.setBounds(0, 0, (int) ((float) width * ratio), width);
                                        DrawableImageSpan drawableImageSpan = new DrawableImageSpan(object);
                                        spans.put(index, drawableImageSpan);
                                        this.setGifSpans(spans, gifBadges);
                                    }
                                } else {
                                    spans.put(i, null);
                                    this.setGifSpans(spans, badges);
                                }
                            } catch (Exception e) {
                                // Any exception while loading leaves this slot null and reports an
                                // event, so the other badges can still commit.
                                spans.put(i, null);
                                Map params = new HashMap();
                                params.put("event_name", "message gif badge load error");
                                params.put("error_msg", e.getMessage());
                                RoomJsonProvider.getInstance().reportEvent("ttlive_msg", params);
                                this.setGifSpans(spans, badges);
                            }
                        } else {
                            final int slot = i;
                            final List list = badges;
                            // Static badges load through the host image loader; slot and list are
                            // captured so the callback commits against this call's array.
                            TTLiveSDKContext.getHostService().imageLoader().loadBitmap(image, new ImageLoadCallback() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public final void onSuccess(Bitmap bitmap) {
                                    if (!PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 20960).isSupported) {
                                        if (bitmap == null) {
                                            spans.put(slot, null);
                                            MessageBadgeLayout.this.setGifSpans(spans, list);
                                        } else {
                                            // Text is drawn onto a mutable ARGB_8888 copy so the
                                            // loaded bitmap stays unchanged. Bounds use the
                                            // original bitmap size times scale.
                                            Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                                            float bitmapWidth = (float) bitmap.getWidth();
                                            float widthScale = MessageBadgeLayout.scale;
                                            float bitmapHeight = (float) bitmap.getHeight();
                                            float heightScale = MessageBadgeLayout.scale;

                                            try {
                                                // Image types 5, 7 and 8 with valid content get text
                                                // written on them: drawBottomText, drawTopText, or
                                                // the centred 8 dp text drawn inline below.
                                                if (image.getImageType() == 5 && ImageModel.Content.isValid(image.getImageContent())) {
                                                    MessageBadgeLayout.this.drawBottomText(image.getImageContent().text, Color.parseColor(image.getImageContent().fontColor), bitmap, copy);
                                                } else if (image.getImageType() == 7 && ImageModel.Content.isValid(image.getImageContent())) {
                                                    MessageBadgeLayout.this.drawTopText(image.getImageContent().text, Color.parseColor(image.getImageContent().fontColor), bitmap, copy);
                                                } else if (image.getImageType() == 8 && ImageModel.Content.isValid(image.getImageContent())) {
                                                    MessageBadgeLayout owner = MessageBadgeLayout.this;
                                                    String text = image.getImageContent().text;
                                                    int color = Color.parseColor(image.getImageContent().fontColor);
                                                    if (!PatchProxy.proxy(new Object[]{text, color, bitmap, copy}, owner, MessageBadgeLayout.changeQuickRedirect, false, 20978).isSupported) {
                                                        // The inline text is centred both ways, and its
                                                        // measured width is clamped to the bitmap width. For
                                                        // example, a 100 px wide bitmap with 60 px of text
                                                        // starts the text at x 20.
                                                        float sourceWidth = (float) bitmap.getWidth();
                                                        float sourceHeight = (float) bitmap.getHeight();
                                                        MessageBadgeLayout.badgeTextPaint.setTextSize((float) ResourceUtils.dp2px(8.0F));
                                                        MessageBadgeLayout.badgeTextPaint.setColor(color);
                                                        float textWidth = MessageBadgeLayout.badgeTextPaint.measureText(text);
                                                        if (textWidth > sourceWidth) {
                                                            textWidth = sourceWidth;
                                                        }

                                                        Canvas canvas = new Canvas(copy);
                                                        Paint.FontMetrics metrics = MessageBadgeLayout.badgeTextPaint.getFontMetrics();
                                                        // The baseline is half the spare height plus
                                                        // |ascent|, which centres the font's
                                                        // ascent-to-descent box vertically.
                                                        canvas.drawText(text, (sourceWidth - textWidth) / 2.0F, (sourceHeight - (metrics.descent - metrics.ascent)) / 2.0F + Math.abs(metrics.ascent), MessageBadgeLayout.badgeTextPaint);
                                                    }
                                                }
                                            } catch (Exception e) {
                                                // A bad colour string or drawing error drops this
                                                // badge as null and returns before any span is
                                                // built, so the commit count still advances.
                                                spans.put(slot, null);
                                                MessageBadgeLayout.this.setGifSpans(spans, list);
                                                HashMap params = new HashMap();
                                                params.put("event_name", "add text to badge error!");
                                                params.put("error_msg", e.getMessage());
                                                RoomJsonProvider.getInstance().reportEvent("ttlive_msg", params);
                                                return;
                                            }

                                            BitmapDrawable drawable = new BitmapDrawable(ResourceUtils.getAppResources(), copy);
                                            drawable.setBounds(0, 0, (int) (bitmapWidth * widthScale), (int) (bitmapHeight * heightScale));
                                            DrawableImageSpan span = new DrawableImageSpan(drawable);
                                            spans.put(slot, span);
                                            MessageBadgeLayout.this.setGifSpans(spans, list);
                                        }
                                    }
                                }

                                @Override
                                public final void onFailure(ImageLoadError error) {
                                    if (!PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 20959).isSupported) {
                                        // A failure fills the key first so the stage can still
                                        // complete, then reports the error's message, or an empty
                                        // string when there is none.
                                        spans.put(slot, null);
                                        MessageBadgeLayout.this.setGifSpans(spans, list);
                                        Map params = new HashMap();
                                        params.put("event_name", "message badges load error");
                                        String errorMessage;
                                        if (error.error != null) {
                                            errorMessage = error.error.getMessage();
                                        } else {
                                            errorMessage = "";
                                        }

                                        params.put("error_msg", errorMessage);
                                        RoomJsonProvider.getInstance().reportEvent("ttlive_msg", params);
                                    }
                                }
                            });
                        }
                    }
                    return;
                }
            }

            this.setImageReady(true);
        }

    }

    /**
     * 加载收集到的标识
     *
     * @param sizedImageModels 图片标识集合
     */
    private void loadBadgeIcons(final List<SizedImageModel> sizedImageModels) {
        if (!PatchProxy.proxy(new Object[]{sizedImageModels}, this, changeQuickRedirect, false, 20983).isSupported) {
            // An empty list sets the image bit at once.
            if (!sizedImageModels.isEmpty()) {
                final SparseArray spans = new SparseArray();

                for (int i = 0; i < sizedImageModels.size(); ++i) {
                    // Models with sizeLevel 2 are read synchronously from ScaledBitmapCache by
                    // index and keep the bitmap's own size, with no scale applied.
                    if (sizedImageModels.get(i).sizeLevel == 2) {
                        Bitmap bitmap = ScaledBitmapCache.getScaledBitmap(ResourceUtils.getAppContext(), sizedImageModels.get(i).index);
                        // A missing or recycled bitmap becomes a null slot.
                        if (bitmap != null && !bitmap.isRecycled()) {
                            BitmapDrawable drawable = new BitmapDrawable(ResourceUtils.getAppResources(), bitmap);
                            drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                            DrawableImageSpan span = new DrawableImageSpan(drawable);
                            spans.put(i, span);
                            this.setImageSpans(spans, sizedImageModels);
                        } else {
                            spans.put(i, null);
                            this.setImageSpans(spans, sizedImageModels);
                        }
                    } else {
                        final int slot = i;
                        // Other models load asynchronously; slot is captured so each callback
                        // writes to its own key.
                        TTLiveSDKContext.getHostService().imageLoader().loadSizedBitmap(sizedImageModels.get(i), new ImageLoadCallback() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public final void onSuccess(Bitmap bitmap) {
                                if (!PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 20958).isSupported) {
                                    if (bitmap != null && !bitmap.isRecycled()) {
                                        SizedImageModel model = sizedImageModels.get(slot);
                                        Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                                        float bitmapWidth = (float) bitmap.getWidth();
                                        float widthScale = MessageBadgeLayout.scale;
                                        float bitmapHeight = (float) bitmap.getHeight();
                                        float heightScale = MessageBadgeLayout.scale;
                                        // A model with sizeLevel 1 and a non-empty tag gets the
                                        // tag drawn by drawTopText with colour -1; a model with
                                        // sizeLevel 4 gets drawBottomText in its variant colour.
                                        if (!TextUtils.isEmpty(model.tag) && model.sizeLevel == 1) {
                                            MessageBadgeLayout.this.drawTopText(model.tag, -1, bitmap, copy);
                                        }

                                        if (model.sizeLevel == 4) {
                                            MessageBadgeLayout.this.drawBottomText(model.tag, model.variant, bitmap, copy);
                                        }

                                        // The span uses the copy, which holds any drawn text, with
                                        // both sides scaled by scale.
                                        BitmapDrawable drawable = new BitmapDrawable(ResourceUtils.getAppResources(), copy);
                                        drawable.setBounds(0, 0, (int) (bitmapWidth * widthScale), (int) (bitmapHeight * heightScale));
                                        DrawableImageSpan span = new DrawableImageSpan(drawable);
                                        spans.put(slot, span);
                                        MessageBadgeLayout.this.setImageSpans(spans, sizedImageModels);
                                    } else {
                                        spans.put(slot, null);
                                        MessageBadgeLayout.this.setImageSpans(spans, sizedImageModels);
                                    }

                                }
                            }

                            @Override
                            public final void onFailure(ImageLoadError error) {
                                if (!PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 20957).isSupported) {
                                    // A failure still fills its key before the commit check, then
                                    // the error is reported.
                                    spans.put(slot, null);
                                    MessageBadgeLayout.this.setImageSpans(spans, sizedImageModels);
                                    Map params = new HashMap();
                                    params.put("event_name", "message badges load error");
                                    String errorMessage;
                                    if (error.error != null) {
                                        errorMessage = error.error.getMessage();
                                    } else {
                                        errorMessage = "";
                                    }

                                    params.put("error_msg", errorMessage);
                                    RoomJsonProvider.getInstance().reportEvent("ttlive_msg", params);
                                }
                            }
                        });
                    }
                }

            } else {
                this.setImageReady(true);
            }
        }
    }

    /**
     * 标记文本内容已准备好
     */
    private void setTextReady(boolean flag) {
        // ORs textFlag into readyFlags and then checks for completion.
        if (!PatchProxy.proxy(new Object[]{(byte) 1}, this, changeQuickRedirect, false, 20975).isSupported) {
            this.readyFlags |= this.textFlag;
            this.notifyIfReady();
        }

    }

    /**
     * Emote slots are committed only once the array has at least count keys. Null entries count
     * too, so failed loads do not block the text stage.
     */
    public final void setBadgeSpans(SparseArray<SpannableHolder.ImageSlot> sparseArray, int count) {
        if (!PatchProxy.proxy(new Object[]{sparseArray, count}, this, changeQuickRedirect, false, 20968)
                .isSupported && sparseArray.size() >= count) {
            this.badgeSpans = sparseArray;
            this.setTextReady(true);
        }

    }

    /**
     * Badge images use the same commit rule: the size must reach the model count, and then the
     * image bit is set.
     */
    public final void setImageSpans(SparseArray<ImageSpan> sparseArray, List<SizedImageModel> sizedImageModels) {
        if (!PatchProxy.proxy(new Object[]{sparseArray, sizedImageModels}, this, changeQuickRedirect, false, 20966)
                .isSupported && sparseArray.size() >= sizedImageModels.size()) {
            this.imageSpans = sparseArray;
            this.setImageReady(true);
        }

    }

    /**
     * 准备 开始序列化文本和图片标识信息
     */
    @Override
    public final void prepareAsync(LayoutItem.LayoutDoneCallback callback) {
        if (!PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 20965).isSupported) {
            // The callback is stored before any bit is set, so notifyIfReady can reach it.
            this.callback = callback;
            this.message = this.textMessage.getTextHolder();
            //完成文本收集
            if (!PatchProxy.proxy(new Object[]{(byte) 1}, this, changeQuickRedirect, false, 20974)
                    .isSupported) {
                // The init bit marks that the text holder has been taken.
                this.readyFlags |= this.initFlag;
                this.notifyIfReady();
            }
            List<SpannableHolder.ImageSlot> imageSlots = this.message.imageSlots;
            //加载表情集合
            this.loadEmoteIcons(imageSlots);
            //是否加载V2的MessageBadgeLayout 标识
            if (LiveSettingKeys.LIVE_COMMENT_MESSAGE_BADGE_V2_ENABLE.getValue()) {
                //加载标识
                this.loadImageBadges(this.textMessage);
            } else {
                // Alternative path: gathers badges from several user and message fields, then
                // loads them through loadBadgeIcons.
                this.collectBadges(this.textMessage);
            }

        }
    }

    /**
     * 在图片标识上,添加文字
     */
    public final void drawTopText(String text, int color, Bitmap source, Bitmap target) {
        // Text fills the area to the right of a square as wide as the bitmap's height on the left.
        // Its size is 0.53 of the height, and it is centred horizontally in width minus height.
        // For example, a 120x40 bitmap gives size 21.2 and an 80 px area, so 50 px of text starts
        // at x 40 + 15 = 55.
        if (!PatchProxy.proxy(new Object[]{text, color, source, target}, this, changeQuickRedirect, false, 20969).isSupported) {
            float width = (float) source.getWidth();
            float height = (float) source.getHeight();
            primaryPaint.setTextSize(0.53F * height);
            primaryPaint.setColor(color);
            float textWidth = primaryPaint.measureText(text);
            float availableWidth = width - height;
            // Clamping only changes the starting offset; the full string is still drawn.
            if (textWidth > availableWidth) {
                textWidth = availableWidth;
            }

            Canvas canvas = new Canvas(target);
            Paint.FontMetrics metrics = primaryPaint.getFontMetrics();
            // The baseline centres the ascent-to-descent box vertically, as in the inline type 8
            // text.
            canvas.drawText(text, height + (availableWidth - textWidth) / 2.0F, (height - (metrics.descent - metrics.ascent)) / 2.0F + Math.abs(metrics.ascent), primaryPaint);
        }
    }

    /**
     * Commit step for loadImageBadges, using the same size rule as setImageSpans but measured
     * against the filtered badge list.
     */
    public final void setGifSpans(SparseArray<ImageSpan> sparseArray, List<ImageModel> imageModels) {
        if (!PatchProxy.proxy(new Object[]{sparseArray, imageModels}, this, changeQuickRedirect, false, 20961)
                .isSupported && sparseArray.size() >= imageModels.size()) {
            this.imageSpans = sparseArray;
            this.setImageReady(true);
        }

    }

    /**
     * 在图片标识上,添加文字
     */
    public final void drawBottomText(String text, int color, Bitmap source, Bitmap target) {
        // Same layout as drawTopText but smaller and lower: size is 0.47 of the height, x sits at
        // 0.4 of the spare width, and the baseline at 0.65 of the spare height. For example, a
        // 120x40 bitmap with 50 px of text gives x = 40 + 30*0.4 = 52.
        if (!PatchProxy.proxy(new Object[]{text, color, source, target}, this, changeQuickRedirect, false, 20982).isSupported) {
            float width = (float) source.getWidth();
            float height = (float) source.getHeight();
            secondaryPaint.setTextSize(0.47F * height);
            secondaryPaint.setColor(color);
            float textWidth = secondaryPaint.measureText(text);
            float availableWidth = width - height;
            if (textWidth > availableWidth) {
                textWidth = availableWidth;
            }
            Canvas canvas = new Canvas(target);
            Paint.FontMetrics metrics = secondaryPaint.getFontMetrics();
            canvas.drawText(text, height + (availableWidth - textWidth) * 0.4F, (height - (metrics.descent - metrics.ascent)) * 0.65F + Math.abs(metrics.ascent), secondaryPaint);
        }
    }

    /**
     * 移除类型不受支持的图片标识
     */
    private void filterImageBadges(List<ImageModel> list) {
        // Unsupported models are collected first and removed in one call, so the list is not
        // changed while it is being iterated. An empty list is left as it is.
        if (!PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 20972).isSupported
                && !CollectionUtils.isEmpty(list)) {
            List<ImageModel> unsupported = new ArrayList<>();
            for (ImageModel model : list) {
                if (!BadgeTypeHelper.isSupportedType(model.getImageType())) {
                    unsupported.add(model);
                }
            }
            list.removeAll(unsupported);
        }
    }
}
