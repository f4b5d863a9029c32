/*
 * Pages the concession tabs, giving each page a RecyclerView grid backed by its own
 * ConcessionGridAdapter. The tab list starts empty and is filled asynchronously from the
 * concessions service for the selected cinema, then the pager is told to refresh. Each page is
 * created in instantiateItem, which records its adapter and layout manager by position. updatePage
 * later uses that record to redraw the grid. getTotalTextSize measures all tab titles together so
 * the caller can judge the width of the tab strip.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.selection;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.adapters.decorators.sections.OffsetItemDecoration;
import nz.co.garlerex.android.movie.abc.appservice.IConcessionsService;
import nz.co.garlerex.android.movie.abc.comparators.IComparatorFactory;
import nz.co.garlerex.android.movie.abc.dataprovider.data.IOrderStateReader;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.concessions.SelectedConcessions;
import nz.co.garlerex.android.movie.abc.feature.concessions.TabItem;
import nz.co.garlerex.android.movie.abc.statemachine.Progress;

import org.jdeferred.Deferred;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

import javax.inject.Inject;
import timber.log.Timber;

public class ConcessionPagerAdapter extends PagerAdapter {

    private static final String SCROLL_STATE_KEY = "ScrollStateKey";
    private static final String CURRENT_PAGE_INDEX_KEY = "CurrentPageIndexKey";
    @Inject
    private IConcessionsService concessionsService;
    @Inject
    private IOrderStateReader orderState;

    @Inject
    private SelectedConcessions selectedConcessions;

    @Inject
    private IComparatorFactory comparatorFactory;

    private final Activity activity;
    private final ConcessionPagerFragment concessionPagerFragment;
    private final LayoutInflater layoutInflater;
    private final List<TabItem> tabItems;
    /**
     * Keyed by page position. destroyItem removes only the view, so an entry stays until
     * instantiateItem replaces it for the same position.
     */
    private final SparseArray<ConcessionGridAdapter> adapterMap;
    private final SparseArray<GridLayoutManager> layoutManagerMap;
    private Parcelable layoutManagerSavedState;
    /**
     * Written by updatePage; nothing shown here reads it.
     */
    private int currentPageIndex = 0;

    public ConcessionPagerAdapter(Activity activity, ConcessionPagerFragment concessionPagerFragment) {
        // Must run before rebuildDisplayItemsFromDataProvider below, which uses concessionsService
        // and orderState.
        Injection.getInjector().injectMembers(this);

        this.activity = activity;
        this.concessionPagerFragment = concessionPagerFragment;
        layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        tabItems = new ArrayList<>();
        adapterMap = new SparseArray<>();
        layoutManagerMap = new SparseArray<>();

        // Loads asynchronously, so getCount is 0 until the service answers and
        // notifyDataSetChanged runs.
        rebuildDisplayItemsFromDataProvider();
    }

    @Override
    public int getCount() {
        return tabItems.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = layoutInflater.inflate(R.layout.activity_concession_view_pager, container, false);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerViewConcession);
        // Reuses the manager declared in the inflated layout; it must be a GridLayoutManager or
        // the cast throws.
        GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        layoutManagerMap.put(position, layoutManager);
        recyclerView.setLayoutManager(layoutManager);
        int gutterSize = recyclerView.getResources().getDimensionPixelSize(R.dimen.concession_grid_size_gutter);
        // The view was just inflated, so each RecyclerView gets exactly one decoration.
        recyclerView.addItemDecoration(new OffsetItemDecoration(gutterSize, gutterSize));

        // The span count becomes the column count the holders use to size images. A null empty
        // view is passed.
        ConcessionGridAdapter concessionGridAdapter = new ConcessionGridAdapter(activity, concessionPagerFragment, layoutManager.getSpanCount(), null);
        // The adapter shares the tab's own list instead of a copy.
        concessionGridAdapter.setData(tabItems.get(position).items);
        adapterMap.put(position, concessionGridAdapter);
        recyclerView.setAdapter(concessionGridAdapter);

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Page keys are the views themselves, matching what instantiateItem returns.
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabItems.get(position).title;
    }

    public int getTotalTextSize(TextView textView) {
        StringBuilder sb = new StringBuilder();
        for (TabItem tabItem : tabItems) {
            sb.append(tabItem.title);
        }
        // Uppercased with a fixed locale so the width does not vary with the device locale.
        String res = sb.toString().toUpperCase(Locale.UK);

        Rect bounds = new Rect();
        Paint textPaint = textView.getPaint();
        textPaint.getTextBounds(res, 0, res.length(), bounds);

        Resources resources = textView.getResources();
        int totalSizeTextOnly = (int) textPaint.measureText(res);
        // Two paddings per tab. Example: text 400 px, tab_text_padding 12 px, 3 tabs: 400 + 3 × 24
        // = 472.
        int padding = (int) (2 * resources.getDimension(R.dimen.tab_text_padding));
        // bounds is only logged; the returned size uses measureText.
        Timber.d("totalSizeTextOnly(%d) - bounds.width()(%d)", totalSizeTextOnly, bounds.width());
        return totalSizeTextOnly + tabItems.size() * padding;
    }

    private Promise<Void, String, String> rebuildDisplayItemsFromDataProvider() {
        Deferred<Void, String, String> deferred = new DeferredObject<>();
        concessionsService.getConcessionTabsForCinema(orderState.getSelectedCinemaId(), true)
                .done(concessionTabs -> {
                    // No tabs came back at all, so the plain empty message is set.
                    if (concessionTabs.isEmpty()) {
                        concessionPagerFragment.setEmptyText();
                    }

                    concessionsService.buildTabItems(tabItems, concessionTabs);

                    // Checked after buildTabItems: tabs can exist yet yield no items, which shows
                    // the pick-up empty message instead. Both messages can be set in one call.
                    if (tabItems.isEmpty()) {
                        concessionPagerFragment.setEmptyPickUpText();
                    }
                    notifyDataSetChanged();

                    // Resolved only after the pager refresh, so callers of populateAdapter see
                    // pages that are already updated.
                    deferred.resolve(null);
                })
                .fail(errorMessage -> {
                    // On failure the pager shows the empty text and callers receive the service's
                    // error message.
                    concessionPagerFragment.setEmptyText();
                    deferred.reject(errorMessage);
                });
        return deferred.promise();
    }

    public Promise<Void, String, String> populateAdapter() {
        return rebuildDisplayItemsFromDataProvider();
    }

    public Promise<Boolean, String, Progress> retrieveConcessionData() {
        // Fetches the concessions themselves; unlike populateAdapter it does not touch tabItems or
        // refresh the pager.
        return concessionsService.getConcessionsForCinemaId(orderState.getSelectedCinemaId());
    }

    public void updatePage(int position) {
        currentPageIndex = position;
        ConcessionGridAdapter adapter = adapterMap.get(position);
        // A page that was never instantiated has no adapter yet, so nothing is refreshed for it.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
