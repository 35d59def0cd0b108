/*
 * Shows a bottom-anchored dialog with a four-column grid of games fetched from the live API and
 * marks the selected game. onViewCreated builds the grid and adapter, shows the spinner and
 * subscribes to getLiveGameList. A result flows through GameListConsumer into initRecyclerView, an
 * error flows through ErrorToastConsumer into showError, and both paths hide the spinner. The
 * subscription is bound to ON_DESTROY, so it ends with the fragment. START_LIVE_STYLE is read at
 * each step: 1 picks other layouts and theme, a transparent window and a leading header cell,
 * while 0 adds spacing between grid rows.
 */
package com.bytedance.android.live.broadcast.game;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.broadcast.accessibility.DefaultServiceProvider;
import com.bytedance.android.live.broadcast.api.model.Game;
import com.bytedance.android.live.core.rxutils.autodispose.AutoDispose;
import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeObservable;
import com.bytedance.android.live.core.rxutils.autodispose.LifecycleScopeProvider;
import com.bytedance.android.live.core.rxutils.RxUtils;
import com.bytedance.android.live.core.utils.ErrorHelper;
import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.live.network.response.ListResponse;
import com.bytedance.android.live.uikit.util.UiUtils;
import com.bytedance.android.livesdk.chatroom.helper.ImageLoader;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class SelectGameDialogFragment extends DialogFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * When set, it is called from onDismiss before the superclass handles the dismissal; when null
     * it is skipped.
     */
    public DialogInterface.OnDismissListener onDismissListener;
    /**
     * Created anew in each onViewCreated and read by initRecyclerView, so it can only be used once
     * the view exists.
     */
    GamesAdapter adapter;
    /**
     * Handed to the adapter in onViewCreated. null means no game is chosen, which in style 1 marks
     * the header cell.
     */
    private Game game;
    private GameSelectListener listener;
    /**
     * Found in onViewCreated; hideProgress reads it, so it must be set before any result, error or
     * onDestroyView.
     */
    private CircularProgressView progressView;
    private RecyclerView recyclerView;

    public interface GameSelectListener {
    }

    /**
     * Acts only while the progress view is VISIBLE (0), so calling it twice, as from a result and
     * from onDestroyView, is harmless.
     */
    void hideProgress() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2580).isSupported) {
            return;
        }
        if (this.progressView.getVisibility() == 0) {
            this.progressView.stopAnimation();
            this.progressView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 2577).isSupported) {
            return;
        }
        super.onActivityCreated(bundle);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving full screen width and
                // content height; the size is applied again here once the dialog's content view
                // exists.
                window.setLayout(-1, -2);
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 2567).isSupported) {
            return;
        }
        super.onCreate(bundle);
        // 1 is STYLE_NO_TITLE. The theme resource is one value for START_LIVE_STYLE 1 and another
        // for any other value.
        setStyle(1, LiveSettingKeys.START_LIVE_STYLE.getValue().intValue() == 1 ? 2131494085 : 2131494152);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 2576);
        if (proxy.isSupported) {
            return (Dialog) proxy.result;
        }
        Dialog onCreateDialog = super.onCreateDialog(bundle);
        // Tapping outside cancels the dialog, which also runs onDismiss and the external listener.
        onCreateDialog.setCanceledOnTouchOutside(true);
        // 1 is Window.FEATURE_NO_TITLE, requested here before any content is set.
        onCreateDialog.requestWindowFeature(1);
        Window window = onCreateDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(-1, -2);
            if (LiveSettingKeys.START_LIVE_STYLE.getValue().intValue() == 1) {
                // In style 1 the window background is transparent (color 0), so only the inflated
                // layout's own drawing shows.
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
            // 2 is FLAG_DIM_BEHIND; clearing it keeps the screen behind the sheet undimmed.
            window.clearFlags(2);
        }
        return onCreateDialog;
    }

    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, 2572);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // Inflates from the fragment's context rather than the passed inflater, with a null root
        // so no parent layout params apply; the layout resource depends on START_LIVE_STYLE.
        LayoutInflater from = LayoutInflater.from(getContext());
        int i = LiveSettingKeys.START_LIVE_STYLE.getValue().intValue() == 1 ? 2131693063 : 2131693062;
        return (ViewGroup) from.inflate(i, null);
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2579).isSupported) {
            return;
        }
        // Stops the spinner animation before the view goes away; hideProgress does nothing if the
        // spinner is already hidden.
        hideProgress();
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (PatchProxy.proxy(new Object[]{dialogInterface}, this, changeQuickRedirect, false, 2578).isSupported) {
            return;
        }
        // The external listener sees the dismissal before DialogFragment's own handling runs.
        if (this.onDismissListener != null) {
            this.onDismissListener.onDismiss(dialogInterface);
        }
        super.onDismiss(dialogInterface);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{view, bundle}, this, changeQuickRedirect, false, 2571).isSupported) {
            return;
        }
        super.onViewCreated(view, bundle);
        this.progressView = (CircularProgressView) view.findViewById(2131169977);
        this.recyclerView = (RecyclerView) view.findViewById(2131170214);
        // A vertical, non-reversed grid of four columns, so positions 0 to 3 form the first row.
        this.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4, 1, false));
        if (LiveSettingKeys.START_LIVE_STYLE.getValue().intValue() == 0) {
            this.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                public static ChangeQuickRedirect changeQuickRedirect;
                // Read once, in pixels, when the decoration is created.
                final int spacing = SelectGameDialogFragment.this.getResources().getDimensionPixelSize(2131428627);

                @Override
                public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
                    if (PatchProxy.proxy(new Object[]{rect, view, recyclerView, state}, this, changeQuickRedirect, false, 2555).isSupported) {
                        return;
                    }
                    // Positions below 4 are the first row and get spacing above and below, while
                    // later cells get it only below, so each gap between rows is one spacing. For
                    // example, position 2 gets top and bottom, and position 5 gets bottom only.
                    if (recyclerView.getChildAdapterPosition(view) < 4) {
                        rect.set(0, this.spacing, 0, this.spacing);
                    } else {
                        rect.set(0, 0, 0, this.spacing);
                    }
                }
            });
        }
        // A fresh adapter gets the listener and the current selection before it is attached, so
        // the first bind already shows the selection mark.
        this.adapter = new GamesAdapter();
        GamesAdapter gamesAdapter = this.adapter;
        gamesAdapter.listener = this.listener;
        gamesAdapter.setSelectedGame(this.game);
        this.recyclerView.setAdapter(this.adapter);
        // Shows the spinner and starts its animation before the request starts, unless the
        // PatchProxy hook reports isSupported for this step.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2568).isSupported) {
            if (this.progressView.getVisibility() != 0) {
                this.progressView.setVisibility(View.VISIBLE);
            }
            this.progressView.startAnimation();
        }
        ((AutoDisposeObservable) DefaultServiceProvider.getInstance().getApi().getLiveApi().getLiveGameList(LiveSettingKeys.START_LIVE_STYLE.getValue().intValue()).compose(RxUtils.createSubject()).doOnSubscribe(new HideProgressConsumer(this)).as(AutoDispose.autoDisposable(LifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))).subscribe(new GameListConsumer(this), new ErrorToastConsumer(this));
    }

    /**
     * Called through HideProgressConsumer when the request is subscribed. The Disposable is not
     * kept, because AutoDispose ends the subscription at ON_DESTROY.
     */
    void onGameListSubscribe(Disposable disposable) {
        if (PatchProxy.proxy(new Object[]{disposable}, this, changeQuickRedirect, false, 2569).isSupported) {
            return;
        }
        // The progress view stays up until a result or an error arrives.
    }

    /**
     * Success path: hides the spinner, then replaces the adapter's games with response.data, where
     * null data leaves the grid empty. Needs the adapter that onViewCreated builds.
     */
    void initRecyclerView(ListResponse response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 2575).isSupported) {
            return;
        }
        hideProgress();
        this.adapter.setGames(response.data);
    }

    /**
     * Error path: hides the spinner, passes the throwable to ErrorHelper with the current context,
     * then shows a fixed toast string.
     */
    void showError(Throwable throwable) {
        if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 2573).isSupported) {
            return;
        }
        hideProgress();
        ErrorHelper.handleException(getContext(), throwable);
        UiUtils.showToast(getContext(), 2131570282);
    }

    /**
     * Holds one cell's icon, name and selection-mark views, looked up once per created view and
     * reused on each bind.
     */
    public static class GameVH extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final View selectedMark;
        public ImageView iconView;
        public TextView nameView;

        private GameVH(View view) {
            super(view);
            this.iconView = (ImageView) view.findViewById(2131169117);
            this.nameView = (TextView) view.findViewById(2131171876);
            this.selectedMark = view.findViewById(2131166108);
        }

        /**
         * Loads the icon at the view's current size, using loadIcon in style 1 and loadImage
         * otherwise, then shows the name. The adapter sets the selection state, not this method.
         */
        void bind(Game game) {
            if (PatchProxy.proxy(new Object[]{game}, this, changeQuickRedirect, false, 2556).isSupported) {
                return;
            }
            if (LiveSettingKeys.START_LIVE_STYLE.getValue().intValue() == 1) {
                ImageLoader.loadIcon(this.iconView, game.icon, this.iconView.getWidth(), this.iconView.getHeight(), 0);
            } else {
                ImageLoader.loadImage(this.iconView, game.icon, this.iconView.getWidth(), this.iconView.getHeight(), 0);
            }
            this.nameView.setText(game.name);
        }
    }

    /**
     * Keeps the game list and the selected game. In style 1 a header cell at position 0 stands for
     * no game, so each game sits one position later.
     */
    public static class GamesAdapter extends RecyclerView.Adapter<GameVH> {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Owned by the adapter and refilled only through setGames, which clears it first.
         */
        final List<Game> games = new ArrayList<>();
        public GameSelectListener listener;
        Game selectedGame;

        private GamesAdapter() {
        }

        /**
         * Redraws every cell, because the selection mark can move from one cell to another.
         */
        void setSelectedGame(Game game) {
            if (PatchProxy.proxy(new Object[]{game}, this, changeQuickRedirect, false, 2560).isSupported) {
                return;
            }
            this.selectedGame = game;
            notifyDataSetChanged();
        }

        /**
         * Replaces the list as a whole: a null argument just clears it, and notifyDataSetChanged
         * redraws every cell.
         */
        void setGames(List<Game> list) {
            if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 2561).isSupported) {
                return;
            }
            this.games.clear();
            if (list != null) {
                this.games.addAll(list);
            }
            notifyDataSetChanged();
        }

        // The selection listener declares no callbacks, so a click only runs the patch hook.
        void onHeaderClick(View view) {
            PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2562);
        }

        /**
         * Passes only the game and view to the PatchProxy hook and ignores its result, so the
         * selection is not changed here.
         */
        void onGameClick(Game game, View view) {
            PatchProxy.proxy(new Object[]{game, view}, this, changeQuickRedirect, false, 2565);
        }

        @Override
        public int getItemCount() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2564);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
            // Style 1 counts the extra header cell: with 3 games it reports 4 items, while style 0
            // reports 3.
            if (LiveSettingKeys.START_LIVE_STYLE.getValue().intValue() == 1) {
                return this.games.size() + 1;
            }
            return this.games.size();
        }

        @Override
        public long getItemId(int position) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 2559);
            if (proxy.isSupported) {
                return ((Long) proxy.result).longValue();
            }
            return this.games.get(position).gameId;
        }

        @Override
        public void onBindViewHolder(GameVH holder, int position) {
            if (PatchProxy.proxy(new Object[]{holder, Integer.valueOf(position)}, this, changeQuickRedirect, false, 2566).isSupported) {
                return;
            }
            // Header cell in style 1: it gets a fixed icon and label, and it is marked and
            // highlighted only when selectedGame is null.
            if (LiveSettingKeys.START_LIVE_STYLE.getValue().intValue() == 1 && position == 0) {
                holder.iconView.setImageResource(2130845147);
                holder.nameView.setText(2131572390);
                if (this.selectedGame == null) {
                    holder.selectedMark.setVisibility(View.VISIBLE);
                    holder.nameView.setTextColor(ResourceUtils.getAppColor(2131627131));
                } else {
                    holder.selectedMark.setVisibility(View.INVISIBLE);
                    holder.nameView.setTextColor(ResourceUtils.getAppColor(2131627319));
                }
                // Set on every bind, replacing any game listener left from a recycled cell.
                holder.itemView.setOnClickListener(new HeaderClickListener(this));
                return;
            }
            // Subtracting the style value maps adapter positions to list indexes: in style 1
            // position 1 is games[0], and in style 0 position 1 is games[1].
            Game game = this.games.get(position - LiveSettingKeys.START_LIVE_STYLE.getValue().intValue());
            holder.bind(game);
            if (LiveSettingKeys.START_LIVE_STYLE.getValue().intValue() == 1) {
                // Only style 1 shows a selection: a cell is marked when its gameId equals the
                // selected one, and otherwise the mark is hidden and the name recolored, which
                // also resets recycled cells.
                if (this.selectedGame != null && game.gameId == this.selectedGame.gameId) {
                    holder.selectedMark.setVisibility(View.VISIBLE);
                    holder.nameView.setTextColor(ResourceUtils.getAppColor(2131627131));
                } else {
                    holder.selectedMark.setVisibility(View.INVISIBLE);
                    holder.nameView.setTextColor(ResourceUtils.getAppColor(2131627319));
                }
            }
            // A new listener on each bind ties the click to the game this cell now shows.
            holder.itemView.setOnClickListener(new GameClickListener(this, game));
        }

        @Override
        public GameVH onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup, Integer.valueOf(viewType)}, this, changeQuickRedirect, false, 2563);
            if (proxy.isSupported) {
                return (GameVH) proxy.result;
            }
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            // viewType is not used, so every cell gets the same layout chosen by START_LIVE_STYLE.
            // It is inflated against the parent without attaching, so the grid's layout params
            // apply.
            int layout = LiveSettingKeys.START_LIVE_STYLE.getValue().intValue() == 1 ? 2131693301 : 2131693300;
            return new GameVH(inflater.inflate(layout, viewGroup, false));
        }
    }
}
