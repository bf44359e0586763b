/*
 * Tests the city chooser by reading the TextView labels in its left list and right index panels,
 * clicking them, and then reading the activity's result code and result Intent. texts and labelled
 * read the panels in child order, so expected lists follow on-screen order. A route saved through
 * RouteStore in one CityChooseActivity shows up in a later one, so each test saves before starting
 * the screen it checks. A plain city pick returns RESULT_OK with "city", and a saved route returns
 * code 2 with depCity and arrCity.
 */
package com.tallevia.angel.mskymf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.tallevia.angel.mskymf.account.RouteStore;
import com.tallevia.angel.mskymf.activity.CityChooseActivity;
import com.tallevia.angel.mskymf.activity.R;
import com.tallevia.angel.mskymf.domain.StringBeanWithExtras;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class CityChooserTest extends AppTest {

    /**
     * Skips non-TextView children, so the list holds only labels, in screen order.
     */
    private static List<String> texts(Activity screen, int layout) {
        LinearLayout panel = screen.findViewById(layout);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < panel.getChildCount(); i++) {
            if (panel.getChildAt(i) instanceof TextView) {
                texts.add(((TextView) panel.getChildAt(i)).getText().toString());
            }
        }
        return texts;
    }

    /**
     * Returns the first exact label match; the AssertionError names the missing label so the
     * failure is readable.
     */
    private static View labelled(Activity screen, int layout, String text) {
        LinearLayout panel = screen.findViewById(layout);
        for (int i = 0; i < panel.getChildCount(); i++) {
            View child = panel.getChildAt(i);
            if (child instanceof TextView && ((TextView) child).getText().toString().equals(text)) {
                return child;
            }
        }
        throw new AssertionError("no " + text);
    }

    @Test
    public void indexTabsShowTheirGroupsAndAPickReturnsTheCity() throws Exception {
        CityChooseActivity saver = start(CityChooseActivity.class);
        new RouteStore(saver).saveRoute("XMN", "PEK");

        CityChooseActivity screen = start(CityChooseActivity.class);
        // The index starts with the all, frequent and hot tabs, followed by the initials of the
        // available cities.
        assertEquals(List.of("全部", "常用", "热门", "B", "C", "F", "G", "H", "S", "X"),
                texts(screen, R.id.CityChooseRightLayout));
        List<String> all = texts(screen, R.id.CityChooseLeftLayout);
        // The full list opens with the saved route, then the hot cities, then the letter groups;
        // only the first ten labels are pinned.
        assertEquals(List.of("常用航线", "厦门 - 北京", "热门城市", "北京", "上海", "厦门", "广州", "深圳", "B", "北京"),
                all.subList(0, 10));

        labelled(screen, R.id.CityChooseRightLayout, "常用").performClick();
        assertEquals(List.of("常用航线", "厦门 - 北京"), texts(screen, R.id.CityChooseLeftLayout));
        labelled(screen, R.id.CityChooseRightLayout, "热门").performClick();
        assertEquals(List.of("热门城市", "北京", "上海", "厦门", "广州", "深圳"), texts(screen, R.id.CityChooseLeftLayout));
        labelled(screen, R.id.CityChooseRightLayout, "S").performClick();
        // Order inside the S group is not pinned, so both sides are compared after a Chinese
        // collation sort, with the header kept first.
        assertEquals(List.of("S", "上海", "上海浦东", "深圳"), sortedAfterHeader(texts(screen, R.id.CityChooseLeftLayout)));
        labelled(screen, R.id.CityChooseRightLayout, "全部").performClick();
        assertEquals(all, texts(screen, R.id.CityChooseLeftLayout));

        // A plain city pick finishes with RESULT_OK and the city's code in the first field of the
        // "city" extra.
        labelled(screen, R.id.CityChooseLeftLayout, "厦门").performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        StringBeanWithExtras city = (StringBeanWithExtras) shadowOf(screen).getResultIntent().getSerializableExtra("city");
        assertEquals("XMN", city.getFirst());
    }

    /**
     * Copies every label after the header, sorts them with the Locale.CHINA Collator and puts the
     * header back at index 0; the sorted S group is then Shanghai, Shanghai Pudong, Shenzhen.
     */
    private static List<String> sortedAfterHeader(List<String> texts) {
        List<String> rest = new ArrayList<>(texts.subList(1, texts.size()));
        java.util.Collections.sort(rest, java.text.Collator.getInstance(java.util.Locale.CHINA));
        rest.add(0, texts.get(0));
        return rest;
    }

    @Test
    public void aSavedRoutePickReturnsBothCities() throws Exception {
        CityChooseActivity saver = start(CityChooseActivity.class);
        new RouteStore(saver).saveRoute("XMN", "PEK");
        // With isMfCity the list uses the airline's city set, which names Shanghai Hongqiao in
        // full.
        Intent intent = new Intent().putExtra("isMfCity", true);
        CityChooseActivity screen = start(CityChooseActivity.class, intent);
        labelled(screen, R.id.CityChooseLeftLayout, "厦门 - 北京").performClick();
        assertEquals(2, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("XMN", ((StringBeanWithExtras) result.getSerializableExtra("depCity")).getFirst());
        assertEquals("PEK", ((StringBeanWithExtras) result.getSerializableExtra("arrCity")).getFirst());
        assertTrue(texts(screen, R.id.CityChooseLeftLayout).contains("上海虹桥"));
    }

    @Test
    public void theHotShanghaiReturnsThePlainListsShanghai() throws Exception {
        CityChooseActivity plain = start(CityChooseActivity.class);
        labelled(plain, R.id.CityChooseRightLayout, "热门").performClick();
        labelled(plain, R.id.CityChooseLeftLayout, "上海").performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(plain).getResultCode());
        StringBeanWithExtras city = (StringBeanWithExtras) shadowOf(plain).getResultIntent().getSerializableExtra("city");
        // The hot-list Shanghai returns code SHA with the plain name rather than the full airport
        // name.
        assertEquals(List.of("SHA", "上海"), List.of(city.getFirst(), city.getSecond()));
    }

    @Test
    public void searchMatchesPinyinOrChinesePrefix() throws Exception {
        CityChooseActivity screen = start(CityChooseActivity.class);
        AutoCompleteTextView search = screen.findViewById(R.id.CityChooseEditText);
        ListAdapter adapter = search.getAdapter();
        ((android.widget.Filterable) adapter).getFilter().filter("xia");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, adapter.getCount());
        assertEquals("厦门", adapter.getItem(0));
        ((android.widget.Filterable) adapter).getFilter().filter("上海");
        shadowOf(Looper.getMainLooper()).idle();
        // The Chinese prefix matches both Shanghai airports, so the picked code may be either one.
        assertEquals(2, adapter.getCount());

        View row = adapter.getView(0, null, new LinearLayout(screen));
        // The item listener is called directly with the adapter's first row, as the dropdown is
        // never shown.
        search.getOnItemClickListener().onItemClick(null, row, 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        String code = ((StringBeanWithExtras) shadowOf(screen).getResultIntent().getSerializableExtra("city")).getFirst();
        assertTrue(code.equals("SHA") || code.equals("PVG"));
    }

    @Test
    public void aDepartureLimitsTheListToItsDestinations() throws Exception {
        // With isTicketCitys and a departure code, only that city's destinations are listed,
        // grouped by initial with no hot section.
        Intent intent = new Intent().putExtra("isMfCity", true).putExtra("isTicketCitys", true).putExtra("depCode", "CTU");
        CityChooseActivity screen = start(CityChooseActivity.class, intent);
        List<String> shown = texts(screen, R.id.CityChooseLeftLayout);
        assertFalse(shown.contains("热门城市"));
        assertEquals(List.of("B", "北京", "S", "上海浦东", "X", "厦门"), shown);
    }
}
