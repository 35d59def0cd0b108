/*
 * Shows a daily-rank entrance in a live room and opens the rank dialog when it is tapped. onLoad
 * resets the views, reads the room and viewer role from the data center, attaches a presenter,
 * subscribes to data-center keys and chatroom events, and asks the room manager for the rank list
 * when the daily-rank setting is on. Results arrive through showRankData, which shows or hides the
 * content, fills the scrolling title, hint and subtitle, and computes a state bit mask. A change
 * in that mask restarts either the scrolling text or the countdown, and the two hand off through
 * onScrollFinished and the countdown callbacks. onUnload releases the dialog, controllers and
 * subscriptions and clears the shared state, so a later onLoad starts fresh.
 */
package com.bytedance.android.livesdk.rank.view.widget;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.bytedance.android.live.room.RoomService2;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdk.chatroom.event.ChatroomEvent;
import com.bytedance.android.livesdk.chatroom.viewmodule.ViewModule;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.message.model.DailyRankMessage;
import com.bytedance.android.livesdk.rank.DailyRankDialog;
import com.bytedance.android.livesdk.rank.RankListener;
import com.bytedance.android.livesdk.rank.RankDataView;
import com.bytedance.android.livesdk.rank.contract.DailyRankV2Contract;
import com.bytedance.android.livesdk.rank.model.DailyRankResult;
import com.bytedance.android.livesdk.rank.presenter.DailyRankV2Presenter;
import com.bytedance.android.livesdk.rank.presenter.dailyrank.countdown.DailyRankSettings;
import com.bytedance.android.livesdk.rank.presenter.dailyrank.countdown.RankCountdownController.RankDisplay;
import com.bytedance.android.livesdk.rank.presenter.dailyrank.countdown.RankCountdownController.RankState;
import com.bytedance.android.livesdk.rank.presenter.dailyrank.countdown.RankCountdownController.RankType;
import com.bytedance.android.livesdk.rank.presenter.dailyrank.countdown.RankTypeMapper;
import com.bytedance.android.livesdk.rank.presenter.helper.CountdownController;
import com.bytedance.android.livesdk.rank.presenter.helper.RankEntranceChecker;
import com.bytedance.android.livesdk.rank.presenter.helper.RankEntranceTracker;
import com.bytedance.android.livesdk.rank.view.LevelDrawable;
import com.bytedance.android.livesdk.rank.view.ScrollingTextController;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.sdk.widgets.KVData;
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

public class DailyRankV2Widget extends LiveRecyclableWidget implements View.OnClickListener, Observer<KVData>, DailyRankV2Contract, RankDataView {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * The setting is read in seconds and multiplied by 1000 in int arithmetic before widening, so a
   * value of 30 gives a 30000 ms countdown interval.
   */
  public static final long rankInterval = LiveConfigSettingKeys.LIVE_SHOP_RANK_INTERVAL.getValue().intValue() * 1000;
  public static final int maskColor = Color.parseColor("#3d000000");
  public static final int highlightColor = Color.parseColor("#99FF367F");
  /**
   * Holds the chatroom event subscription made in onLoad. It is cleared in onUnload so the same
   * container can be reused on the next load.
   */
  private final CompositeDisposable disposables = new CompositeDisposable();
  /**
   * Background of backgroundView whose level, from 0 to 10000, draws the rank progress in
   * highlightColor over maskColor.
   */
  public LevelDrawable levelDrawable;
  public ImageView iconView;
  public TextView titleText;
  public TextView rankText;
  public ImageView badgeView;
  public DailyRankDialog rankDialog;
  private RankListener listener;
  private DailyRankV2Presenter presenter;
  private Room room;
  private Boolean isAnchor;
  private Boolean isPortrait;
  public View backgroundView;
  public View rankEntranceView;
  public View dividerView;
  /**
   * Makes the fade-in play once per load. onUnload resets it.
   */
  private boolean hasShownEntrance = false;
  public ScrollingTextController rankViewController;
  private ScrollingTextController secondaryController;
  /**
   * Last display passed to showRankData. The countdown end callback reads its hint, and onUnload
   * clears it.
   */
  public RankDisplay rankData;
  /**
   * Stays HourRank until a display with a title sets it. It picks the dialog tab when the
   * background is clicked.
   */
  private RankType rankType = RankType.HourRank;
  private RankTypeMapper entranceTracker;  // 埋点
  /**
   * Bit mask from the last showRankData call: 2 when title and subtitle both have text, 4 when
   * title and hint are both present. It starts at 0 on every load and unload, so only a non-zero
   * first state triggers the transition logic.
   */
  private int lastState = 0;

  /**
   * Created anew in each onLoad and stopped before it is replaced, so at most one countdown drives
   * the two views.
   */
  private CountdownController countdownController;

  @Override
  public int getLayoutId() {
    return 2131693660;
  }

  @Override
  public void onInit(Object... args) {
    // When PatchProxy reports the call as supported, the body is skipped. The same guard opens
    // most methods here.
    if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 37724).isSupported) {
      return;
    }
    this.iconView = (ImageView) this.contentView.findViewById(2131171249);
    this.titleText = (TextView) this.contentView.findViewById(2131171244);
    this.rankEntranceView = this.contentView.findViewById(2131171245);
    this.rankEntranceView.setOnClickListener(this);
    this.badgeView = (ImageView) this.contentView.findViewById(2131173143);
    this.rankText = (TextView) this.contentView.findViewById(2131167251);
    this.dividerView = this.contentView.findViewById(2131167250);
    this.backgroundView = this.contentView.findViewById(2131167252);
    // Rounded top corners use 10 dp converted to pixels, and level 0 starts with no progress
    // drawn.
    this.levelDrawable = new LevelDrawable();
    this.levelDrawable.setMaskColor(maskColor);
    this.levelDrawable.setColor(highlightColor);
    this.levelDrawable.setTopCornerRadius(UIUtils.dip2Px(getContext(), 10.0f));
    this.levelDrawable.addEllipsis = false;
    this.levelDrawable.setLevel(0);
    this.backgroundView.setBackground(this.levelDrawable);
    this.backgroundView.setOnClickListener(this);
    this.rankText.setCompoundDrawables(null, null, null, null);
  }

  @Override
  public void onLoad(Object... args) {
    // Runs only when the view is valid and onInit has bound rankText, so the other views bound
    // there can be used without null checks.
    if (!PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 37725).isSupported && isViewValid() && this.rankText != null) {
      // Clears what a recycled widget showed before. Both views stay GONE until showRankData
      // decides to show them.
      this.levelDrawable.setLevel(0);
      this.lastState = 0;
      this.backgroundView.setVisibility(View.GONE);
      this.rankEntranceView.setVisibility(View.GONE);
      this.backgroundView.setScaleY(1.0f);
      this.rankEntranceView.setScaleY(1.0f);
      this.titleText.setText(null);
      this.rankText.setText(null);
      // "data_room" must hold a Room with an owner, because its ids are read just below.
      this.room = (Room) this.dataCenter.get("data_room");
      this.isAnchor = (Boolean) this.dataCenter.get("data_is_anchor");
      this.isPortrait = (Boolean) this.dataCenter.get("data_is_portrait");
      this.presenter = new DailyRankV2Presenter();
      this.entranceTracker = new RankTypeMapper();
      this.presenter.anchorId = this.room.getOwner().getId();
      this.presenter.roomId = this.room.getId();
      this.presenter.attachView(this);
      // Every key routes to onChanged. The keyboard key is observed forever, and
      // removeObserver(this) in onUnload drops it along with the others.
      this.dataCenter.observe("cmd_send_gift", this);
      this.dataCenter.observe("cmd_dismiss_dialog_end", this);
      this.dataCenter.observe("data_live_scene_shown", this);
      this.dataCenter.observe("mic_room_widget_entry_show", this);
      this.dataCenter.observeForever("data_keyboard_status_douyin", this);
      this.dataCenter.observe("cmd_update_live_challenge", this);
      this.dataCenter.observe("cmd_update_live_hotspot_show", this);
      // Events are delivered on the main thread and unbound with the widget. Any chatroom event
      // dismisses an open rank dialog.
      Consumer<ChatroomEvent> eventConsumer = this::onEvent;
      if (!PatchProxy.proxy(new Object[]{ChatroomEvent.class, eventConsumer}, this, changeQuickRedirect, false, 37726).isSupported) {
        this.disposables.add(EventBus.getInstance().toObservable(ChatroomEvent.class).observeOn(AndroidSchedulers.mainThread()).compose(getAutoUnbindTransformer()).subscribe(eventConsumer));
      }
      // Scrolls rankText over backgroundView. When a scroll finishes, onScrollFinished starts the
      // countdown.
      this.rankViewController = new ScrollingTextController(this.rankText, this.backgroundView);
      this.rankViewController.callback = this::onScrollFinished;
      this.secondaryController = new ScrollingTextController(this.titleText, this.rankEntranceView);
      // Sends the request only when none is in flight and the anchor id is positive. It then marks
      // the presenter as requesting, so a second load cannot send a duplicate request. The style
      // argument comes from the anchor setting or the audience setting, according to the
      // presenter's isAnchor flag.
      if (DailyRankSettings.isDailyRankEnabled()) {
        DailyRankV2Presenter dailyRankV2Presenter = this.presenter;
        if (!PatchProxy.proxy(new Object[0], dailyRankV2Presenter, DailyRankV2Presenter.quickRedirect, false, 37166).isSupported && !dailyRankV2Presenter.isRequesting && dailyRankV2Presenter.anchorId > 0L) {
          ServiceManager.getService(RoomService2.class).roomManager().queryRankList(dailyRankV2Presenter.handler, dailyRankV2Presenter.anchorId, dailyRankV2Presenter.roomId, 12, 1, dailyRankV2Presenter.isAnchor ? LiveConfigSettingKeys.LIVE_ANCHOR_STYLE_DAILY_RANK.getValue().intValue() : LiveSettingKeys.AUDIENCE_STYLE_DAILY_RANK.getValue().intValue());
          dailyRankV2Presenter.isRequesting = true;
        }
      }
      // Stops the countdown left by an earlier load so it does not keep running alongside the new
      // one.
      if (this.countdownController != null) {
        this.countdownController.stop();
      }
      this.countdownController = new CountdownController(this.backgroundView, this.rankEntranceView);
      this.countdownController.interval = rankInterval;
      this.countdownController.callback = new CountdownController.CountdownCallback() {
        public static ChangeQuickRedirect changeQuickRedirect;

        // Returns false once the scroll controller has been released. Otherwise it resets the
        // scroll and reattaches onScrollFinished, so the next finished scroll starts another
        // countdown.
        public final boolean onCountdownStart() {
          PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37713);
          if (result.isSupported) {
            return (Boolean) result.result;
          } else if (DailyRankV2Widget.this.rankViewController == null) {
            return false;
          } else {
            DailyRankV2Widget.this.rankViewController.reset();
            DailyRankV2Widget.this.rankViewController.callback = DailyRankV2Widget.this::onScrollFinished;
            return true;
          }
        }

        // Returns true when the current display has no hint text. Otherwise it shows the scrolling
        // text with its hint and returns false.
        public final boolean onCountdownEnd() {
          PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37714);
          if (result.isSupported) {
            return (Boolean) result.result;
          } else if (DailyRankV2Widget.this.rankData == null || DailyRankV2Widget.this.rankData.hint == null || TextUtils.isEmpty(DailyRankV2Widget.this.rankData.hint.spannableText)) {
            return true;
          } else {
            if (DailyRankV2Widget.this.rankViewController != null) {
              DailyRankV2Widget.this.rankViewController.show(true);
            }
            return false;
          }
        }
      };
    }
  }

  @Override
  public void onUnload() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37727).isSupported) {
      return;
    }
    // Lets the next load play the fade-in again.
    this.hasShownEntrance = false;
    this.presenter.onDestroy();
    if (this.dataCenter != null) {
      this.dataCenter.removeObserver(this);
    }
    // dismiss can throw IllegalStateException, which is ignored here. The reference is cleared in
    // either case, so the next click builds a new dialog.
    DailyRankDialog dailyRankDialog = this.rankDialog;
    if (dailyRankDialog != null) {
      try {
        dailyRankDialog.dismiss();
      } catch (IllegalStateException unused) {
      }
      this.rankDialog = null;
    }
    ScrollingTextController scrollingTextController = this.rankViewController;
    if (scrollingTextController != null) {
      scrollingTextController.release();
      this.rankViewController = null;
    }
    ScrollingTextController scrollingTextController2 = this.secondaryController;
    if (scrollingTextController2 != null) {
      scrollingTextController2.release();
      this.secondaryController = null;
    }
    // clear disposes the subscriptions but leaves the container usable for the next onLoad.
    this.disposables.clear();
    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37728).isSupported) {
      if (this.countdownController != null) {
        this.countdownController.stop();
        this.countdownController = null;
      }
    }
    // Resetting both means the next load neither shows stale hint text nor skips its first state
    // transition.
    this.rankData = null;
    this.lastState = 0;
  }

  @Override
  public void onClick(View view) {
    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 37717).isSupported || !isViewValid()) {
      return;
    }
    // A click on the entrance view always asks for tab 4 and tracks "sale". A click on the
    // background maps ShopRank to 4, LocationRank to 1 and any other type to 0.
    if (view.getId() == 2131171245) {
      showRankDialog(4);
      RankEntranceTracker.trackEntranceClick("sale");
      return;
    }
    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37734).isSupported) {
      switch (this.rankType) {
        case ShopRank:
          showRankDialog(4);
          break;
        case LocationRank:
          showRankDialog(1);
          break;
        default:
          showRankDialog(0);
          break;
      }
      RankTypeMapper.logClick(this.rankType);
    }
  }

  @Override
  public void onChanged(KVData data) {
    // Ignores updates with a null key or null data, so each branch below can use the payload.
    if (!PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 37730).isSupported && isViewValid() && data != null && data.getKey() != null && data.getData() != null) {
      String key = data.getKey();
      int action;
      // Maps the key to an action code. Codes 0 and 2 dismiss the dialog, 1 follows the keyboard,
      // and 3 to 6 recheck whether the entrance may show. An unknown key gets -1 and falls through
      // every branch with no effect.
      switch (key) {
        case "mic_room_widget_entry_show":
          action = 4;
          break;
        case "cmd_update_live_challenge":
          action = 3;
          break;
        case "data_keyboard_status_douyin":
          action = 1;
          break;
        case "cmd_update_live_hotspot_show":
          action = 6;
          break;
        case "data_live_scene_shown":
          action = 5;
          break;
        case "cmd_send_gift":
          action = 0;
          break;
        case "cmd_dismiss_dialog_end":
          action = 2;
          break;
        default:
          action = -1;
          break;
      }
      if (action == 0 || action == 2) {
        if (isViewValid() && this.rankDialog != null) {
          this.rankDialog.dismiss();
        }
      } else if (action != 3 && action != 4 && action != 5 && action != 6) {
        if (action == 1) {
          // The keyboard payload must be a Boolean. While the keyboard is up the container is
          // hidden (8 is GONE), and it is shown again (0 is VISIBLE) when the keyboard goes down.
          UIUtils.setViewVisibility(this.containerView, ((Boolean) data.getData()).booleanValue() ? 8 : 0);
        }
      } else {
        View view = this.contentView;
        // Starts as 8, which is GONE, and becomes 0, VISIBLE, only when RankEntranceChecker allows
        // the entrance.
        int i = 8;
        if (RankEntranceChecker.shouldShowEntrance(this.room, this.dataCenter)) {
          i = 0;
        }
        UIUtils.setViewVisibility(view, i);
      }
    }
  }

  @Override
  public String getPageName() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37720);
    if (result.isSupported) {
      return (String) result.result;
    } else {
      return ViewModule.getLogTag(this);
    }
  }

  @Override
  public void onError(Throwable throwable) {
    if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 37732).isSupported) {
      return;
    }
    ViewModule.logThrowable(this, throwable);
  }

  public void onEvent(ChatroomEvent event) {
    if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 37722).isSupported) {
      return;
    }
    if (!(!isViewValid() || this.rankDialog == null)) {
      this.rankDialog.dismiss();
    }
  }

  @Override
  public final void setRankListener(RankListener listener) {
    this.listener = listener;
  }

  @Override
  public final void onRankModel(DailyRankResult dailyRankResult) {
  }

  @Override
  public final void onRankMessage(DailyRankMessage dailyRankMessage) {
  }

  @Override
  public final void setProgress(float f) {
    // Scales a 0–1 fraction to the drawable's 0–10000 level range. For example, 0.35 gives 3500,
    // and the cast truncates any remainder.
    if (!PatchProxy.proxy(new Object[]{Float.valueOf(f)}, this, changeQuickRedirect, false, 37718).isSupported && this.levelDrawable != null) {
      this.levelDrawable.setLevel((int) (f * 10000.0f));
    }
  }

  private void showRankDialog(int type) {
    int i;
    if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 37733).isSupported) {
      return;
    }
    // Tab 4 falls back to tab 0 when the SHOP_RANK_LIST_SHOW setting is 0. For example, type 4
    // with the setting at 0 gives 0, while type 1 is left as it is.
    if (type != 4 || LiveSettingKeys.SHOP_RANK_LIST_SHOW.getValue().intValue() != 0) {
      i = type;
    } else {
      i = 0;
    }
    // An existing dialog is dismissed and shown again with the new tab. Otherwise a new one is
    // built, which needs isAnchor and isPortrait to have been set by onLoad and the context to be
    // a FragmentActivity.
    if (this.rankDialog != null) {
      this.rankDialog.dismiss();
    } else {
      this.rankDialog = DailyRankDialog.newInstance(this.room, this.isAnchor.booleanValue(), this.isPortrait.booleanValue(), this.dataCenter, i);
      this.rankDialog.rankListener = this.listener;
    }
    this.rankDialog.selectedType = i;
    this.rankDialog.show(((FragmentActivity) this.context).getSupportFragmentManager(), DailyRankDialog.TAG);
  }

  @Override
  public final void showRankData(RankState rankState) {
    // Ignores a null state or display, and returns once the scroll controller has been released by
    // onUnload.
    if (!PatchProxy.proxy(new Object[]{rankState}, this, changeQuickRedirect, false, 37735).isSupported && rankState != null && rankState.display != null && isViewValid()) {
      if (this.rankViewController == null) {
        return;
      }
      // Hides the whole content when the state says not to show it, when the daily-rank setting is
      // off, or when RankEntranceChecker refuses.
      if (!rankState.shouldShow || !DailyRankSettings.isDailyRankEnabled() || !RankEntranceChecker.shouldShowEntrance(this.room, this.dataCenter)) {
        UIUtils.setViewVisibility(this.contentView, View.GONE);
        return;
      }
      UIUtils.setViewVisibility(this.contentView, View.VISIBLE);
      // Fades the content in over 500 ms, on the first visible update of each load only.
      if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37723).isSupported && !this.hasShownEntrance) {
        hasShownEntrance = true;
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this.contentView, "alpha", 0.0f, 1.0f);
        ofFloat.setDuration(500L);
        ofFloat.start();
      }
      this.rankData = rankState.display;
      if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37731).isSupported) {
        // Only a positive progress changes the level, so a zero keeps the earlier bar. For
        // example, 0.6 sets level 6000.
        if (this.rankData.progress > 0.0f) {
          this.levelDrawable.setLevel((int) (this.rankData.progress * 10000.0f));
        }
        // A title sets the scrolling text, the rank type used by clicks and the show log. A
        // missing hint clears any extra text left from an earlier update.
        if (this.rankData.titleText != null) {
          this.rankViewController.setOriginalText(this.rankData.titleText.spannableText);
          this.rankType = this.rankData.rankType;
          this.entranceTracker.logShow(this.rankType);  // 埋点
          if (this.rankData.hint != null) {
            this.rankViewController.setExtraText(this.rankData.hint.spannableText);
          } else {
            this.rankViewController.setExtraText((String) null);
          }
        }
        if (this.rankData.subtitle != null) {
          this.titleText.setText(this.rankData.subtitle.spannableText);
        }
      }
      // A positive position becomes the scroll delay. Zero or a negative position keeps the
      // current delay.
      if (rankState.position > 0) {
        this.rankViewController.setDelay(rankState.position);
      }
      // Bit 4 needs only the title and hint objects, while bit 2 needs non-empty title and
      // subtitle text. Title and subtitle without a hint give 2, title and hint with an empty
      // subtitle give 4, all three give 6, and a title alone gives 0.
      boolean hasTitleAndHint = this.rankData.titleText != null && this.rankData.hint != null;
      RankDisplay display = this.rankData;
      PatchProxyResult titleResult = PatchProxy.proxy(new Object[]{display}, this, changeQuickRedirect, false, 37729);
      boolean canCountdown;
      if (titleResult.isSupported) {
        canCountdown = (Boolean) titleResult.result;
      } else {
        canCountdown = display != null && display.titleText != null && !TextUtils.isEmpty(display.titleText.spannableText);
      }
      int state = 0;
      if (canCountdown) {
        RankDisplay subtitleDisplay = this.rankData;
        PatchProxyResult subtitleResult = PatchProxy.proxy(new Object[]{subtitleDisplay}, this, changeQuickRedirect, false, 37719);
        if (subtitleResult.isSupported) {
          canCountdown = (Boolean) subtitleResult.result;
        } else {
          canCountdown = subtitleDisplay != null && subtitleDisplay.subtitle != null && !TextUtils.isEmpty(subtitleDisplay.subtitle.spannableText);
        }
      }
      if (canCountdown) {
        state = 2;
      }
      if (hasTitleAndHint) {
        state |= 4;
      }
      // Without the title-and-hint bit, the title is written straight into rankText and scrolled.
      // This is also how state 0 gets shown, because it never differs from the initial lastState.
      if ((state & 4) == 0 && this.rankData.titleText != null && this.rankData.titleText.spannableText != null) {
        this.rankText.setText(this.rankData.titleText.spannableText);
        this.rankText.setVisibility(View.VISIBLE);
        this.rankViewController.show(true);
      }
      // The entrance view is shown only for a subtitle-only display. Such a display has no title,
      // so bit 2 is clear.
      if ((state & 2) == 0 && this.rankData.subtitle != null && this.rankData.subtitle.spannableText != null && this.rankData.titleText == null) {
        this.rankEntranceView.setVisibility(View.VISIBLE);
      }
      // Transitions run only when the state changes, so repeated updates with the same shape do
      // not restart the scroll or the countdown.
      if (state != this.lastState) {
        this.lastState = state;
        if (!PatchProxy.proxy(new Object[]{Byte.valueOf(hasTitleAndHint ? (byte) 1 : 0), Byte.valueOf(canCountdown ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 37716).isSupported) {
          // The scroll is reset and the countdown stopped before one of three paths runs. With a
          // hint, the scroll is shown, and if a countdown is allowed its finish chains into one.
          // With a countdown and no hint, the countdown starts directly. With neither, the scroll
          // is reset and shown without a chain.
          this.rankViewController.reset();
          if (this.countdownController != null) {
            this.countdownController.stop();
          }
          if (hasTitleAndHint) {
            if (canCountdown) {
              this.rankViewController.callback = this::onScrollFinished;
            }
            this.rankViewController.show(true);
          } else if (canCountdown) {
            if (this.countdownController != null) {
              this.countdownController.start();
            }
          } else {
            this.rankViewController.reset();
            this.rankViewController.show(true);
          }
        }
      }
    }
  }

  /**
   * Does nothing after onUnload has dropped the countdown controller, so a scroll that finishes
   * late cannot restart it.
   */
  public final void startCountdown() {
    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37721).isSupported && this.countdownController != null) {
      this.countdownController.start();
    }
  }

  /**
   * Called when a scroll ends, through the callback set in onLoad, in showRankData or by the
   * countdown start callback.
   */
  final void onScrollFinished() {
    startCountdown();
  }
}
