/*
 * Tests paging end to end: a PageCache built over a scripted in-memory fetcher yields a
 * PagedResult whose PagedList, state LiveData and save/indexOf methods are checked as pages load,
 * fail, retry and refresh. setUp makes the arch, RxJava and Android schedulers run inline, so each
 * fetch completes before the next statement and the list can be read right away. Adapter tests
 * attach the same result to a PagingViewModel and check the footer, error and end rows, then
 * factory-made rows and selection redraws. Server.keys records every page key asked for, failures
 * included, so the order of requests can be asserted.
 */
package com.bytedance.android.live.core.paging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.base.model.feed.FeedExtra;
import com.bytedance.android.live.core.functions.ListCache;
import com.bytedance.android.live.core.functions.LruCache;
import com.bytedance.android.live.core.paging.adapter.InvalidItemViewHolder;
import com.bytedance.android.live.core.paging.adapter.PagingAdapter;
import com.bytedance.android.live.core.paging.adapter.SimplePagingAdapter;
import com.bytedance.android.live.core.paging.builder.PageCache;
import com.bytedance.android.live.core.paging.datasource.PageFetcher;
import com.bytedance.android.live.core.paging.viewmodel.PagingViewModel;
import com.bytedance.android.live.core.state.TaskResult;
import com.bytedance.android.live.core.viewholder.BaseViewHolder;
import com.bytedance.android.live.core.viewholder.ViewHolderFactory;

import io.reactivex.Observable;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The paging framework: a PageCache's list loads pages from its fetcher, keeps them and loads again. */
@RunWith(RobolectricTestRunner.class)
public class PagingTest {

    /** A server of numbered items, three pages of two; it can be told to fail its next answer. */
    static final class Server implements PageFetcher<String> {
        /**
         * The outer list is a mutable ArrayList so tests can replace or remove whole pages; each
         * inner page is a fixed-size Arrays.asList view.
         */
        final List<List<String>> pages = new ArrayList<>(Arrays.asList(
                Arrays.asList("a1", "a2"), Arrays.asList("b1", "b2"), Arrays.asList("c1", "c2")));
        /**
         * A key is added before the failure check, so a failed request and its retry both appear;
         * a retried page 1 gives [null, 1, 1, 2].
         */
        final List<Long> keys = new ArrayList<>();
        /**
         * One-shot: the next call fails and clears the flag, so the call after it succeeds.
         */
        boolean failNext;

        @Override
        public Observable<Pair<List<String>, FeedExtra>> fetchPage(boolean isRefresh, Long pageId, int pageSize) {
            // A null key means the first page, as on a first load or a refresh.
            keys.add(pageId);
            if (failNext) {
                failNext = false;
                return Observable.error(new IOException("offline"));
            }
            // For key 1, index is 1, hasMore is 2 < 3 (true) and now is 2; for key 2, hasMore is 3
            // < 3 (false), which ends the list. The keys asked for after null are 1 and then 2,
            // matching now.
            int index = pageId == null ? 0 : pageId.intValue();
            FeedExtra extra = new FeedExtra();
            extra.hasMore = index + 1 < pages.size();
            extra.now = index + 1;
            return Observable.just(Pair.create(pages.get(index), extra));
        }
    }

    private Server server;
    private PagedResult<String> result;

    @Before
    public void setUp() {
        // Arch tasks run inline and every thread counts as main, so LiveData setValue does not
        // reject the test thread and postValue takes effect at once.
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            @Override
            public void executeOnDiskIO(Runnable runnable) {
                runnable.run();
            }

            @Override
            public void postToMainThread(Runnable runnable) {
                runnable.run();
            }

            @Override
            public boolean isMainThread() {
                return true;
            }
        });
        // Trampoline makes subscribeOn(io) and observeOn(main) run on the calling thread, so a
        // fetch has finished when the call that started it returns.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        server = new Server();
        result = new PageCache<String, String>().setCaches(new ListCache<>(), new LruCache<>())
                .setCacheKey("feed").setDataSource(server).buildPagedList();
        // No-op observers make the LiveData active; the first page is loaded before setUp returns,
        // and each test starts with a1 and a2 in the list.
        result.getPagedList().observeForever(list -> { });
        result.getRefreshState().observeForever(state -> { });
    }

    @After
    public void tearDown() {
        // The executor delegate and the Rx handlers are global; they are reset so other test
        // classes get the normal threading.
        ArchTaskExecutor.getInstance().setDelegate(null);
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /**
     * A refresh publishes a new PagedList, so the current value is read each time rather than
     * kept.
     */
    private PagedList<String> list() {
        return result.getPagedList().getValue();
    }

    /**
     * Touching the last index asks for the next page; with the inline schedulers one call can load
     * every remaining page in a row, as the first test shows with b and c.
     */
    private void scrollToEnd() {
        list().loadAround(list().size() - 1);
    }

    @Test
    public void pagesAreAppendedUntilTheLastOneEndsTheList() {
        assertEquals(Arrays.asList("a1", "a2"), new ArrayList<>(list()));
        assertTrue(result.getRefreshState().getValue().isSuccess());
        // Loading stays true while the last fetched page reported hasMore.
        assertTrue(result.getLoading().getValue());
        assertFalse(result.getEmpty().getValue());

        scrollToEnd();
        assertEquals(Arrays.asList("a1", "a2", "b1", "b2", "c1", "c2"), new ArrayList<>(list()));
        assertEquals(Arrays.asList(null, 1L, 2L), server.keys);
        // Page c reported hasMore false, so loading turns false and no further key is requested.
        assertFalse(result.getLoading().getValue());

        scrollToEnd();
        assertEquals(3, server.keys.size());
        // indexOf counts across all kept pages: c1 is the first item of the third page, at 2 + 2 =
        // 4.
        assertEquals(4, result.indexOf("c1"));
    }

    @Test
    public void aFailedPageIsLoadedAgainOnRetry() {
        server.failNext = true;
        scrollToEnd();
        TaskResult state = result.getLoadMoreState().getValue();
        assertTrue(state.isFailed());
        assertEquals("offline", state.error.getMessage());
        // The failed page adds nothing; the list keeps the first two items.
        assertEquals(2, list().size());

        result.retry();
        assertEquals(Arrays.asList("a1", "a2", "b1", "b2", "c1", "c2"), new ArrayList<>(list()));
        assertTrue(result.getLoadMoreState().getValue().isSuccess());
        // The retry asks for key 1 again, and then for key 2 as the list continues to the end.
        assertEquals(Arrays.asList(null, 1L, 1L, 2L), server.keys);
    }

    @Test
    public void aFailedFirstPageIsLoadedAgainOnRetry() {
        // A fresh server and result are needed because setUp's first page already succeeded.
        server = new Server();
        server.failNext = true;
        result = new PageCache<String, String>().setCaches(new ListCache<>(), new LruCache<>())
                .setCacheKey("feed").setDataSource(server).buildPagedList();
        result.getPagedList().observeForever(list -> { });
        assertTrue(result.getRefreshState().getValue().isFailed());
        // A failed first load leaves an empty list, not a missing one.
        assertEquals(0, list().size());

        result.retry();
        assertTrue(result.getRefreshState().getValue().isSuccess());
        assertEquals(Arrays.asList("a1", "a2"), new ArrayList<>(list()));
    }

    @Test
    public void aFailedRefreshOverTheKeptPagesIsLoadedAgainOnRetry() {
        server.failNext = true;
        result.refresh();
        assertTrue(result.getRefreshState().getValue().isFailed());

        // The first page changes between the failure and the retry, so the assertion proves the
        // retry fetched again.
        server.pages.set(0, Arrays.asList("n1", "n2"));
        result.retry();
        assertEquals(Arrays.asList("n1", "n2"), new ArrayList<>(list()));
    }

    @Test
    public void refreshReplacesTheKeptPagesWithTheNewFirstPage() {
        scrollToEnd();
        server.pages.set(0, Arrays.asList("n1", "n2"));
        result.refresh();
        assertEquals(Arrays.asList("n1", "n2"), new ArrayList<>(list()));
        // A refresh asks for the null key again and keeps only the new first page; the later pages
        // are not refetched.
        assertEquals(Arrays.asList(null, 1L, 2L, null), server.keys);
        // The new first page reported hasMore, so loading is true again.
        assertTrue(result.getLoading().getValue());
    }

    @Test
    public void anEmptyFirstPageMakesTheListEmpty() {
        // With only one page left and that page empty, hasMore is 0 + 1 < 1, false, so the list is
        // empty and has nothing more to load.
        server.pages.set(0, new ArrayList<>());
        server.pages.subList(1, 3).clear();
        result.refresh();
        assertTrue(result.getEmpty().getValue());
        assertFalse(result.getLoading().getValue());
    }

    @Test
    public void aSavedItemReplacesItsEqualInTheKeptList() {
        result.save("a2");
        // z9 matches no kept item and ends up at index 2, right after a1 and a2.
        result.save("z9");
        assertEquals(1, result.indexOf("a2"));
        assertEquals(2, result.indexOf("z9"));
        // b1 is on a page that has not been loaded, so it is not found.
        assertEquals(-1, result.indexOf("b1"));
    }

    /** An adapter of plain text rows; it keeps each list that it has shown. */
    static final class TextAdapter extends PagingAdapter<String> {
        /**
         * A blocking queue lets the test thread wait for lists handed over from the differ's
         * thread.
         */
        final BlockingQueue<PagedList<String>> shown = new LinkedBlockingQueue<>();

        TextAdapter() {
            // Both callbacks compare by equals, so equal strings count as the same item with the
            // same content.
            super(new DiffUtil.ItemCallback<String>() {
                @Override
                public boolean areItemsTheSame(String a, String b) {
                    return a.equals(b);
                }

                @Override
                public boolean areContentsTheSame(String a, String b) {
                    return a.equals(b);
                }
            });
        }

        @Override
        public int getItemViewType(int position, String item) {
            // Every item uses view type 1, so the footer, error and end rows are the only other
            // types.
            return 1;
        }

        @Override
        public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            // A bare View is enough; these tests check row types and holder classes, not what a
            // row shows.
            return new RecyclerView.ViewHolder(new View(parent.getContext())) { };
        }

        /** The differ shows a new list from its own thread, and reads around it before it calls this. */
        @Override
        public void onCurrentListChanged(PagedList<String> previous, PagedList<String> current) {
            shown.add(current);
        }
    }

    /**
     * Builds an owner already RESUMED, so observers tied to it are active as soon as they are
     * added.
     */
    private static LifecycleOwner resumedOwner() {
        return new LifecycleOwner() {
            final LifecycleRegistry registry = new LifecycleRegistry(this);

            {
                // Set in the initializer so the state holds before the owner is handed out; the
                // inline executor reports the main thread, which this call needs.
                registry.setCurrentState(Lifecycle.State.RESUMED);
            }

            @Override
            public Lifecycle getLifecycle() {
                return registry;
            }
        };
    }

    @Test
    public void theAdapterShowsAFooterAnErrorRowThatRetriesAndAnEndRow() throws InterruptedException {
        LifecycleOwner owner = resumedOwner();
        PagingViewModel<String> viewModel = new PagingViewModel<>();
        viewModel.pagedResult = result;
        TextAdapter adapter = new TextAdapter();
        adapter.setViewModel(owner, viewModel);
        // Two items plus one footer row, since the first page reported more to come.
        assertEquals(3, adapter.getItemCount());
        assertEquals(PagingAdapter.TYPE_FOOTER, adapter.getItemViewType(2));

        server.failNext = true;
        scrollToEnd();
        // The failed load turns the footer row into an error row at the same position.
        assertEquals(PagingAdapter.TYPE_ERROR, adapter.getItemViewType(2));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The parent uses an Activity context so the row's layout can be inflated.
        RecyclerView.ViewHolder error = adapter.onCreateViewHolder(new FrameLayout(activity), PagingAdapter.TYPE_ERROR);
        assertTrue(error instanceof PagingAdapter.ErrorViewHolder);
        // Clicking the error row retries the failed page.
        error.itemView.performClick();
        PagedList<String> shown;
        // Waits until the differ has shown the list the LiveData now holds; a five-second timeout
        // returns null and ends the loop, and the assertions below then fail instead of the test
        // hanging.
        do {
            shown = adapter.shown.poll(5, TimeUnit.SECONDS);
        } while (shown != null && shown != list());
        // Scrolls again over the list the adapter now shows, so any page still missing is loaded.
        scrollToEnd();
        assertEquals(Arrays.asList("a1", "a2", "b1", "b2", "c1", "c2"), new ArrayList<>(list()));

        // With no more pages, the last row is the end row instead of a footer.
        assertEquals(PagingAdapter.TYPE_END, adapter.getItemViewType(adapter.getItemCount() - 1));
        RecyclerView.ViewHolder end = adapter.onCreateViewHolder(new FrameLayout(activity), PagingAdapter.TYPE_END);
        assertTrue(end instanceof PagingAdapter.EndViewHolder);
    }

    /** Rows made by factories per view type, the type given by the item. */
    static final class FactoryAdapter extends SimplePagingAdapter<String> {
        FactoryAdapter(Map<Integer, ViewHolderFactory> factories) {
            super(new SimplePagingAdapter.ItemComparator(), factories);
        }

        @Override
        public int getItemViewType(int position, String item) {
            // Items starting with "a" get type 1; all others get whatever the base adapter
            // chooses.
            return item.startsWith("a") ? 1 : super.getItemViewType(position, item);
        }
    }

    @Test
    public void rowsComeFromTheirTypesFactoryAndAnUnknownTypeGetsABlankRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        Map<Integer, ViewHolderFactory> factories = new HashMap<>();
        // The factory for type 1 makes a TextView row that shows the bound string.
        factories.put(1, (group, extras) -> new BaseViewHolder<String>(new TextView(group.getContext())) {
            @Override
            public void bind(String data, int position) {
                ((TextView) itemView).setText(data);
            }
        });
        FactoryAdapter adapter = new FactoryAdapter(factories);
        // The list from setUp holds a1 and a2, so both rows are type 1.
        adapter.submitList(list());
        assertEquals(1, adapter.getItemViewType(0));
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(parent, 1);
        // Binding position 1 writes the second item, a2, into the row.
        adapter.onBindViewHolder(row, 1);
        assertEquals("a2", ((TextView) row.itemView).getText().toString());
        // A type with no factory in the map gets an InvalidItemViewHolder instead of an exception.
        assertTrue(adapter.onCreateViewHolder(parent, -8888) instanceof InvalidItemViewHolder);
    }

    @Test
    public void theSelectedRowIsRedrawnAndAPositionOutsideTheListIsNot() {
        TextAdapter adapter = new TextAdapter();
        PagingViewModel<String> viewModel = new PagingViewModel<>();
        viewModel.pagedResult = result;
        List<Integer> redrawn = new ArrayList<>();
        // The observer is registered before the view model is set, so every change notification
        // from the selection is recorded.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                redrawn.add(positionStart);
            }
        });
        adapter.setViewModel(resumedOwner(), viewModel);
        result.setSelectedPosition(1);
        // With two items and a footer the count is 3, one past the last row, so nothing is
        // redrawn; -1 is also outside.
        result.setSelectedPosition(adapter.getItemCount());
        result.setSelectedPosition(-1);
        assertEquals(List.of(1), redrawn);
    }
}
