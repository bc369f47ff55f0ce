package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;


import org.robolectric.Robolectric;

import stubs.server.StatusServer;
import weltarel.vid.status.app.R;
import weltarel.vid.status.app.StatusScreens;

/**
 * What the list fragments' tests share. Data of stubs/server/data.txt: 25 statuses of each type, 10 a page,
 * newest first (videos: id 25 "Funny Video 2" first); three categories of each type.
 */
final class ListScreens {

    private ListScreens() {
    }

    static void startServer() {
        StatusServer.start();
    }

    /** Starts a host screen (MainActivity_video, _imges, _txt) as Home's buttons do. */
    static <T extends FragmentActivity> T open(Class<T> host) {
        T activity = Robolectric.buildActivity(host).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    /** Waits until a list shows rows and holds exactly {@code rows} items. */
    static void awaitRows(RecyclerView list, int rows) throws InterruptedException {
        StatusScreens.idleUntil(() -> count(list) == rows && list.getChildCount() > 0);
    }

    /** Taps a tab of the host's TabLayout and lets the fragment transaction run. */
    static void selectTab(Activity activity, int index) {
        TabLayout tabs = activity.findViewById(R.id.tabsone);
        tabs.getTabAt(index).select();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Fragment shown(FragmentActivity activity, int container) {
        return activity.getSupportFragmentManager().findFragmentById(container);
    }

    /** Runs the layout pass the next frame would run, without letting queued network answers in. */
    static void layoutNow(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }
}
