/*
 * Checks that CategoryItemViewBinder colours a cell by the view model's selected video category at
 * the moment it binds. The one holder is bound again and again, the way a list reuses a cell.
 * After the selection moves from the first category to the second, binding the first category
 * again gives the unselected white instead of keeping red.
 */
package com.bytedance.android.live.broadcast.category.ui;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.android.live.broadcast.R;
import com.bytedance.android.live.broadcast.category.viewmodel.PreviewCategoryViewModel;
import com.bytedance.android.live.broadcast.model.BroadcastScene;
import com.bytedance.android.live.broadcast.model.Category;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.service.ServiceManagerTest;
import com.bytedance.android.livehostapi.foundation.IHostContext;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A category page's cells: the chosen category is the one shown as selected. */
@RunWith(RobolectricTestRunner.class)
public class CategoryItemViewBinderTest {
    /**
     * Robolectric's application, used to inflate the cell and to read the colours the test
     * compares against.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // Clears the host context after each test, so the one registered inside a test reaches no
        // other.
        ServiceManager.registerService(IHostContext.class, null);
    }

    @Test
    public void aReboundCellShowsTheSelectionAsItIsNow() {
        // The host context is registered before the binder and its holder are created, and removed
        // again in tearDown.
        ServiceManager.registerService(IHostContext.class, ServiceManagerTest.hostContext(app));
        PreviewCategoryViewModel viewModel = new PreviewCategoryViewModel();
        CategoryItemViewBinder binder = new CategoryItemViewBinder(viewModel, BroadcastScene.VIDEO);
        CategoryViewHolder holder = binder.onCreateViewHolder(LayoutInflater.from(app), new FrameLayout(app));
        TextView text = holder.itemView.findViewById(R.id.category_text);
        Category first = category(1L);
        Category second = category(2L);
        int red = app.getColor(R.color.red);

        viewModel.getSelectedVideoCategory().setValue(first);
        binder.onBindViewHolder(holder, first);
        assertEquals(red, text.getCurrentTextColor());

        // the user taps the second category; the list rebinds its cells
        viewModel.getSelectedVideoCategory().setValue(second);
        binder.onBindViewHolder(holder, second);
        assertEquals(red, text.getCurrentTextColor());
        binder.onBindViewHolder(holder, first);
        assertEquals(app.getColor(R.color.ttlive_color_90_white), text.getCurrentTextColor());
    }

    /**
     * Builds a bare category with only an id and the title "c" followed by the id, for example c1
     * for id 1.
     */
    private static Category category(long id) {
        Category category = new Category();
        category.setCategoryId(id);
        category.setTitle("c" + id);
        return category;
    }
}
