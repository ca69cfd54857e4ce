/*
 * Drives the events screens under Robolectric: each test calls AppDriver.server() and clears the
 * static session id and the saved account, so it starts signed out. Tests that need an account
 * call signIn first, which goes through the login screen itself. Screens are opened with
 * AppDriver.launch or reached with AppDriver.follow after a click. Views fill in after the screen
 * opens, so checks wait on a polled condition through AppDriver.waitFor. The helpers at the end
 * read text from views, from the current carousel page and from a detail tab's page.
 */
package com.jalverio.patient.movements;

import static com.jalverio.patient.support.AppDriver.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.login.LoginActivity;
import com.jalverio.patient.activity.movements.HomeMovements;
import com.jalverio.patient.activity.movements.MovementsDetail;
import com.jalverio.patient.activity.movements.MovementsJoinActivity;
import com.jalverio.patient.activity.movements.MyMovementsActivity;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.support.AppDriver;
import com.personal.baseutils.Api;
import com.personal.baseutils.model.EventsInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Events: the carousel, an event's detail, signing up, its attendees and the user's own events. */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {

    @Before
    public void setUp() {
        AppDriver.server();
        // The session id is static and the account is stored outside the activities, so both would
        // otherwise carry a sign-in over from an earlier test.
        Api.sessid = null;
        AccountInfo.getInstance().clearAccount();
    }

    @Test
    public void carouselWrapsAroundAndOpensTheEvent() {
        // The carousel gets its events from the intent rather than from a request, so the test
        // decides exactly what it shows.
        ArrayList<EventsInfo> events = new ArrayList<>();
        events.add(event("1", "孕妈瑜伽体验课"));
        events.add(event("3", "产后修复沙龙"));
        events.add(event("4", "孕期营养课堂"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeMovements.class);
        intent.putExtra("events", events);
        HomeMovements home = AppDriver.launch(HomeMovements.class, intent);
        ViewPager pager = (ViewPager) home.findViewById(R.id.viewPager);
        // Three events give five pages: the events plus one copy at each end. Position 1 holds the
        // first event and position 3 the last, which is why the wrap below settles on item 3.
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals("孕妈瑜伽体验课", pageText(pager, R.id.title));

        // a swipe back from the first event lands on the copy of the last one and jumps to it
        pager.beginFakeDrag();
        // A positive drag moves the content right, towards the previous page; 0.9 of the width is
        // far enough to pass the first event.
        pager.fakeDragBy(pager.getWidth() * 0.9f);
        pager.endFakeDrag();
        AppDriver.waitFor("the carousel to wrap", () -> {
            // Nothing draws frames here, so computeScroll is called by hand to move the settle
            // animation on until the pager changes item.
            pager.computeScroll();
            return pager.getCurrentItem() == 3;
        });
        assertEquals("孕期营养课堂", pageText(pager, R.id.title));
        // The carousel shows the city followed by the address: "北京市" plus "朝阳区健康中心" from the event
        // helper.
        assertEquals("北京市朝阳区健康中心", pageText(pager, R.id.address));

        click(page(pager));
        Activity detail = AppDriver.follow(home);
        // The detail screen has to show the tapped event's name, which proves the event id went
        // with the click.
        waitForText(detail, R.id.title, "孕期营养课堂");
    }

    @Test
    public void detailShowsTheEventItsAttendeesAndBothTabs() {
        MovementsDetail detail = openDetail("4");
        // From here the values come from the detail request for event 4, not from anything this
        // test built.
        assertEquals("免费", text(detail, R.id.price));
        assertEquals("已结束", text(detail, R.id.tag_tv));
        assertEquals("06月01日 09:30—11:30", text(detail, R.id.time));
        assertEquals("北京市北京市朝阳区朝阳区健康中心", text(detail, R.id.address));
        assertEquals("010-66668888", text(detail, R.id.phone));
        // The attendee count arrives separately from the detail, so it is waited for before the
        // join button is checked.
        waitForText(detail, R.id.number, "1");
        assertEquals("报名结束", text(detail, R.id.join));
        // An event that has ended shows "报名结束" on a disabled join button.
        assertFalse(detail.findViewById(R.id.join).isEnabled());

        TabLayout tabs = (TabLayout) detail.findViewById(R.id.tabLayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("活动回顾", tabs.getTabAt(0).getText().toString());
        assertEquals("活动说明", tabs.getTabAt(1).getText().toString());
        ViewPager pager = (ViewPager) detail.findViewById(R.id.viewPager);
        // pictures returns -1 until the review page has a view, so the wait also covers the time
        // the fragment takes to be created.
        AppDriver.waitFor("the review pictures", () -> pictures(pager, 0) == 2);
        tabs.getTabAt(1).select();
        // More than one child in the pager means the description page has been laid out as well as
        // the review page.
        AppDriver.waitFor("the description tab", () -> pager.getCurrentItem() == 1 && pages(pager) > 1);
        assertTrue(AppDriver.visibleText(detail).contains("营养师讲孕期饮食搭配"));
    }

    @Test
    public void signUpShowsInTheAttendeesAndInMyEvents() {
        signIn();
        MovementsDetail detail = openDetail("3");
        // Event 3 is still open for sign-up, unlike event 4 above.
        assertEquals("报名中", text(detail, R.id.tag_tv));
        waitForText(detail, R.id.number, "1");
        click(detail.findViewById(R.id.join));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog fills the phone field with the mobile number used by signIn.
        assertEquals("13800000001", ((EditText) dialog.findViewById(R.id.phone)).getText().toString());
        ((EditText) dialog.findViewById(R.id.name)).setText("张敏");
        ((RadioButton) dialog.findViewById(R.id.three)).setChecked(true);
        // The join button inside the dialog sends the sign-up; the detail's own join button only
        // opens the dialog.
        click(dialog.findViewById(R.id.join));

        waitForText(detail, R.id.join, "已报名");
        // The attendee count goes from 1 to 2 once the sign-up goes through.
        waitForText(detail, R.id.number, "2");
        assertFalse(dialog.isShowing());

        ((GridView) detail.findViewById(R.id.people_grid)).performItemClick(null, 0, 0);
        Activity attendees = AppDriver.follow(detail);
        AppDriver.waitFor("both attendees", () -> AppDriver.visibleText(attendees).contains("张敏"));
        // "李娜" is the attendee already signed up for event 3, listed next to the new "张敏".
        assertTrue(AppDriver.visibleText(attendees).contains("李娜"));

        MyMovementsActivity mine = AppDriver.launch(MyMovementsActivity.class, new Intent());
        ListView list = (ListView) mine.findViewById(R.id.listView);
        // Two events: the one the account already had, as myEventsListsTheSignUpsAndOpensOne
        // shows, plus the sign-up just made.
        AppDriver.waitFor("my events", () -> list.getAdapter().getCount() == 2);
        List<String> shown = AppDriver.visibleText(mine);
        assertTrue(shown.contains("产后修复沙龙"));
        assertTrue(shown.contains("5"));
    }

    @Test
    public void signUpWithoutANameIsRefusedBeforeSending() {
        signIn();
        MovementsDetail detail = openDetail("3");
        click(detail.findViewById(R.id.join));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The name field is left empty, so the dialog has to refuse before any request.
        click(dialog.findViewById(R.id.join));
        assertEquals("请输入您的姓名", ShadowToast.getTextOfLatestToast());
        // The dialog stays open after the refusal so the user can fill in the name.
        assertTrue(dialog.isShowing());

        Intent intent = new Intent().putExtra("eventId", "3");
        MovementsJoinActivity attendees = AppDriver.launch(MovementsJoinActivity.class, intent);
        GridView grid = (GridView) attendees.findViewById(R.id.grid);
        AppDriver.waitFor("the attendees", () -> grid.getAdapter().getCount() > 0);
        // Opened directly for event 3, the attendee screen still lists only the one earlier
        // attendee, so the refused sign-up never reached the server.
        assertEquals(1, grid.getAdapter().getCount());
    }

    @Test
    public void attendeesScreenListsWhoSignedUp() {
        MovementsDetail detail = openDetail("3");
        waitForText(detail, R.id.number, "1");
        ((GridView) detail.findViewById(R.id.people_grid)).performItemClick(null, 0, 0);
        Activity attendees = AppDriver.follow(detail);
        assertTrue(attendees instanceof MovementsJoinActivity);
        AppDriver.waitFor("the attendee", () -> AppDriver.visibleText(attendees).contains("李娜"));
        assertTrue(AppDriver.visibleText(attendees).contains("已报名用户"));
        // The empty-list view stays hidden because there is an attendee to show.
        assertEquals(View.GONE, attendees.findViewById(R.id.null_view).getVisibility());
    }

    @Test
    public void myEventsListsTheSignUpsAndOpensOne() {
        signIn();
        MyMovementsActivity mine = AppDriver.launch(MyMovementsActivity.class, new Intent());
        ListView list = (ListView) mine.findViewById(R.id.listView);
        AppDriver.waitFor("my events", () -> list.getAdapter().getCount() == 1);
        assertTrue(AppDriver.visibleText(mine).contains("孕期营养课堂"));
        assertTrue(AppDriver.visibleText(mine).contains("已报名活动"));

        // Tapping the only row opens that event's detail.
        list.performItemClick(null, 0, 0);
        Activity detail = AppDriver.follow(mine);
        waitForText(detail, R.id.title, "孕期营养课堂");
        // The detail knows the signed-in user is already registered for that event.
        waitForText(detail, R.id.join, "已报名");
    }

    /* helpers */

    /** Signs in through the login screen with the seeded account. */
    private static void signIn() {
        LoginActivity login = AppDriver.launch(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.m_mobile_et)).setText("13800000001");
        ((EditText) login.findViewById(R.id.password_et)).setText("test1234");
        click(login.findViewById(R.id.m_login_btn));
        // Both conditions are needed: the session id is set by the sign-in request and the login
        // screen closes itself once it succeeds.
        AppDriver.waitFor("the sign-in", () -> Api.sessid != null && login.isFinishing());
        // Account 101 is the one the other tests and CouponsTest use in their direct calls.
        assertEquals("101", AccountInfo.getInstance().loadAccount().userId);
    }

    private static MovementsDetail openDetail(String eventId) {
        Intent intent = new Intent().putExtra("eventId", eventId);
        MovementsDetail detail = AppDriver.launch(MovementsDetail.class, intent);
        // An empty title means the detail request has not come back yet.
        AppDriver.waitFor("the event's detail", () -> text(detail, R.id.title).length() > 0);
        return detail;
    }

    private static EventsInfo event(String id, String name) {
        EventsInfo info = new EventsInfo();
        info.eventId = id;
        info.eventName = name;
        info.cityName = "北京市";
        // Only event 4 gets the address checked on the carousel; the others share a generic one.
        info.address = "4".equals(id) ? "朝阳区健康中心" : "活动地点";
        info.timeBegin = System.currentTimeMillis();
        return info;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void waitForText(Activity activity, int id, String expected) {
        AppDriver.waitFor(expected, () -> expected.equals(text(activity, id)));
    }

    private static View page(ViewPager pager) {
        // The fragment at the current position has no view until the pager has created it, so
        // callers use this only once that page is showing.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    private static String pageText(ViewPager pager, int id) {
        return ((TextView) page(pager).findViewById(id)).getText().toString();
    }

    private static int pages(ViewPager pager) {
        // The pager holds a child view for each page it has laid out, so the count grows once the
        // neighbouring tab page exists.
        return pager.getChildCount();
    }

    /** The pictures that the tab page at position shows, or -1 while it has no view. */
    private static int pictures(ViewPager pager, int position) {
        android.support.v4.app.FragmentStatePagerAdapter adapter = (android.support.v4.app.FragmentStatePagerAdapter) pager.getAdapter();
        View view = adapter == null ? null : adapter.getItem(position).getView();
        // The review pictures are the children of one LinearLayout inside the tab page.
        return view == null ? -1 : ((LinearLayout) view.findViewById(R.id.m_imgs_ll)).getChildCount();
    }
}
