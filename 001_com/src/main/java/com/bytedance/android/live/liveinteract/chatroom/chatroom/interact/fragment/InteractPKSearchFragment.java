/*
 * Keeps two lists on one page, the history of earlier keywords and the found anchors, and shows
 * only one at a time. Typing switches to the history and filters it through showHistory. The
 * search button or the keyboard's search action asks InteractPKSearchPresenter for the first PAGE
 * results and switches to the results through onSearch. onSearchResult shows the presenter's items
 * plus a footer, and scrolling to the last row asks for the next page. Row buttons call the
 * onSearched overloads, and the presenter answers through refreshes, errors or toasts. A
 * PKRivalsPanelBaseWidget shares the presenter, dialog and input.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.core.utils.ErrorHelper;
import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.live.core.utils.ToastUtils;
import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.adapter.PKRivalsSearchHistoryAdapter;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.binder.PKRivalsSearchBinder;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.binder.PKRivalsSearchFootBinder;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.contract.InteractDialogCallbackContract;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.contract.InteractDialogPKSearchContract;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter.InteractPKSearchPresenter;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.viewholder.PKRivalsSearchFootViewHolder;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.ad.LivePluginProperties;
import com.bytedance.android.livesdk.chatroom.model.linkmic.PkRival;
import com.bytedance.android.livesdk.chatroom.model.pk.PkSearchResult;
import com.bytedance.android.livesdk.utils.SimpleTextWatcher;
import com.bytedance.android.livesdkapi.depend.model.live.BattleSettingInRoom;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.widget.PKRivalsPanelBaseWidget;
import com.bytedance.ies.sdk.widgets.WidgetManager;

/**
 * The link dialog's PK search page (opened from the PK list's search button): the anchor types a
 * name, the anchors found come a page at a time (more as the list reaches its end), each with a
 * PK invite button that, once invited, takes the invite back. Before a search, and while typing,
 * the keywords searched before are listed (typing narrows them to those it begins).
 */
public class InteractPKSearchFragment extends InteractDialogPKSearchContract.View
        implements InteractPKSearchPresenter.IView, InteractDialogPKSearchContract.SearchCallback,
        InteractDialogPKSearchContract.SearchErrorCallback {
    public static ChangeQuickRedirect patchRedirect;
    /** The anchors asked for at a time. */
    public static final int PAGE = 20;

    public InteractDialogCallbackContract.DialogView dialog;
    public DataCenter dataContext;
    public InteractPKSearchPresenter searchPresenter;
    public EditText input;
    public RecyclerView historyList;
    public RecyclerView resultList;
    public TextView emptyView;
    public PKRivalsSearchHistoryAdapter historyAdapter;
    public final MultiTypeAdapter resultAdapter = new MultiTypeAdapter();
    /**
     * One footer instance serves every page; only its type changes.
     */
    private final PKRivalsSearchFootBinder.Item foot = new PKRivalsSearchFootBinder.Item();

    public static InteractPKSearchFragment newInstance(InteractDialogCallbackContract.DialogView dialog, DataCenter dataContext) {
        InteractPKSearchFragment fragment = new InteractPKSearchFragment();
        fragment.dialog = dialog;
        fragment.dialogView = dialog;
        fragment.dataContext = dataContext;
        // The presenter is released in onDestroy rather than onDestroyView, so it outlives a
        // recreated view.
        fragment.searchPresenter = new InteractPKSearchPresenter(fragment);
        return fragment;
    }

    @Override
    public float getDimRatio() {
        return 432f;
    }

    @Override
    public String getTitle() {
        return ResourceUtils.getAppString(R.string.ttlive_pk_search_title);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ttlive_fragment_pk_search, container, false);
        input = view.findViewById(R.id.pk_search_input);
        emptyView = view.findViewById(R.id.pk_search_empty);
        historyList = view.findViewById(R.id.pk_search_history);
        historyList.setLayoutManager(new LinearLayoutManager(getContext()));
        historyAdapter = new PKRivalsSearchHistoryAdapter(getContext(), searchPresenter, this);
        historyList.setAdapter(historyAdapter);
        resultList = view.findViewById(R.id.pk_search_result);
        resultList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Rival rows are bound with this fragment as their callback and with the shared cross-room
        // data holder. The first argument is null.
        resultAdapter.register(PkRival.class, new PKRivalsSearchBinder(null, this, LinkCrossRoomDataHolder.inst()));
        resultAdapter.register(PKRivalsSearchFootBinder.Item.class, new PKRivalsSearchFootBinder());
        resultList.setAdapter(resultAdapter);
        resultList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // This fires whenever the last visible position reaches the last item. For
                // example, with 20 rivals and the footer there are 21 items, so position 20
                // triggers it. It fires on every scroll event there. With an empty list,
                // NO_POSITION (-1) meets -1, so loadMore is called then too.
                if (manager != null && manager.findLastVisibleItemPosition() >= resultAdapter.getItemCount() - 1) {
                    searchPresenter.loadMore(PAGE);
                }
            }
        });
        view.findViewById(R.id.pk_search_button).setOnClickListener(v -> search(input.getText().toString()));
        input.setOnEditorActionListener((v, actionId, event) -> {
            // Only the search action is consumed. Any other action returns false and keeps its
            // default handling.
            if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                return false;
            }
            search(input.getText().toString());
            return true;
        });
        input.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Results are hidden before showHistory is called, because showHistory returns
                // early while the results are visible.
                resultList.setVisibility(View.GONE);
                historyList.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                showHistory(s.toString());
            }
        });
        // Refilters with the current text whenever the presenter's history changes. The observer
        // is tied to the view's lifecycle, so it stops when the view is destroyed.
        searchPresenter.historyData.observe(getViewLifecycleOwner(), history -> showHistory(input.getText().toString()));
        // The first display is the unfiltered history.
        showHistory("");
        // the rivals panel: the search's loading state, its empty hint, what was searched and found
        WidgetManager.of(this, view).load(R.id.pk_rivals_panel, new PKRivalsPanelBaseWidget(searchPresenter, dialog, input));
        return view;
    }

    @Override
    public void onDestroy() {
        searchPresenter.release();
        super.onDestroy();
    }

    /** Searches {@code keyword} from its first page. */
    public void search(String keyword) {
        // Blank or whitespace-only input is ignored, and the keyword is trimmed. For example, "
        // abc " searches "abc".
        if (keyword.trim().isEmpty()) {
            return;
        }
        // The presenter is asked first, and onSearch then swaps the lists and clears the old rows.
        searchPresenter.search(keyword.trim(), 0, PAGE, "", true);
        onSearch(keyword.trim());
    }

    /**
     * The history while the results are not shown: every keyword when {@code typed} is empty, else
     * those that begin with it, the begun part marked.
     */
    void showHistory(String typed) {
        // The adapter is null before onCreateView, and while results are visible the history is
        // left untouched.
        if (historyAdapter == null || resultList.getVisibility() == View.VISIBLE) {
            return;
        }
        List<String> shown = new ArrayList<>();
        for (String keyword : searchPresenter.history) {
            // Matching is a case-sensitive prefix test. For example, "ab" keeps "abc" but drops
            // "Abc" and "cab".
            if (typed.isEmpty() || keyword.startsWith(typed)) {
                shown.add(keyword);
            }
        }
        historyAdapter.getHistoryItems().clear();
        historyAdapter.getHistoryItems().addAll(shown);
        // View type 1 is used for the full history and 2 for a filtered one. The highlight ends at
        // the typed length, so "ab" marks the first two characters.
        historyAdapter.setItemViewType(typed.isEmpty() ? 1 : 2);
        historyAdapter.setHighlightEnd(typed.length());
        historyAdapter.notifyDataSetChanged();
    }

    /** A search of {@code keyword} began: its results take the history's place. */
    @Override
    public void onSearch(String keyword) {
        // setText fires the text watcher, which shows the history. The visibility lines below then
        // switch back to the results. Skipping setText when the text already matches avoids that
        // round trip.
        if (!keyword.equals(input.getText().toString())) {
            input.setText(keyword);
        }
        resultList.setVisibility(View.VISIBLE);
        historyList.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        // Clears the previous search's rows, so they don't show while the first page is awaited.
        resultAdapter.setItems(new ArrayList<>());
        resultAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSearchResult(PkSearchResult result) {
        // The presenter's items are copied into a new list, so adding the footer leaves the
        // presenter's list unchanged.
        List<Object> items = new ArrayList<>(searchPresenter.items);
        // No footer is added when there are no results; the empty hint is shown instead.
        if (!items.isEmpty()) {
            foot.setType(result.hasMore ? PKRivalsSearchFootViewHolder.MORE : PKRivalsSearchFootViewHolder.END);
            items.add(foot);
        }
        resultAdapter.setItems(items);
        resultAdapter.notifyDataSetChanged();
        emptyView.setText(R.string.ttlive_pk_search_empty);
        emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSearchFailed(Throwable throwable) {
        // The failure hint appears only when nothing is listed. If earlier pages are shown, they
        // stay as they are.
        if (searchPresenter.items.isEmpty()) {
            emptyView.setText(R.string.ttlive_pk_search_failed);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /** A found anchor's row: the anchor is invited to a PK of the length set. */
    @Override
    public void onSearched(int position, PkRival rival) {
        Room room = dialog.getRoom();
        // Uses a positive pkDuration from dataHolder and otherwise the PK_DURATION property. For
        // example, 0 falls back to the property.
        int duration = dataHolder.pkDuration > 0 ? dataHolder.pkDuration : LivePluginProperties.PK_DURATION.getValue();
        searchPresenter.invite(rival, room.getId(), rival.roomId, duration);
    }

    /** The invited anchor's row: the invite is taken back. */
    @Override
    public void onSearched(PkRival rival) {
        // The invite is cancelled for this rival using the dialog room's id.
        searchPresenter.cancelInvite(rival, dialog.getRoom().getId());
    }

    @Override
    public void onRoomIdLoaded(long roomId) {
        // A loaded room id is handled the same way as a found room.
        onRoomFound(roomId);
    }

    @Override
    public void onInviteCancelled(PkRival rival) {
        // A full refresh redraws every row, so the cancelled rival's button updates.
        resultAdapter.notifyDataSetChanged();
    }

    /** The anchor of room {@code roomId} is invited: its row says so. */
    @Override
    public void onRoomFound(long roomId) {
        // The whole list is refreshed, not the one row for roomId.
        resultAdapter.notifyDataSetChanged();
    }

    @Override
    public void showConfig(PkRival rival) {
        // indexOf compares with equals. It returns -1 for a rival not in the list, and then
        // nothing scrolls.
        int position = resultAdapter.getItems().indexOf(rival);
        if (position >= 0) {
            resultList.scrollToPosition(position);
        }
    }

    @Override
    public void showError(Throwable throwable) {
        ErrorHelper.showError(getContext(), throwable);
    }

    @Override
    public void showError(Throwable throwable, PkRival rival) {
        // After the error is shown, the list is refreshed so the rival's row redraws.
        showError(throwable);
        resultAdapter.notifyDataSetChanged();
    }

    /** The battle's setting for the invite to come: its length and mode. */
    @Override
    public void showSetting(BattleSettingInRoom battleSettingInRoom) {
        // The duration is cast to int, dropping any fraction. onSearched reads these dataHolder
        // values for the next invite.
        dataHolder.pkDuration = (int) battleSettingInRoom.duration;
        dataHolder.battleMode = battleSettingInRoom.mode;
    }

    @Override
    public void onError(String message) {
        // The message is shown as a toast.
        ToastUtils.showToast(message);
    }
}
