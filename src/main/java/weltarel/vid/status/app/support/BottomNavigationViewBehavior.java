/*
 * A CoordinatorLayout behaviour that slides a BottomNavigationView down off its laid-out position
 * while content scrolls one way and back when it scrolls the other. onLayoutChild records the
 * view's height, onStartNestedScroll accepts only vertical nested scrolls, and onNestedScroll
 * picks hide or show from the sign of the consumed vertical distance.
 */
package weltarel.vid.status.app.support;

import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.view.View;

import android.support.design.widget.BottomNavigationView;

public class BottomNavigationViewBehavior extends CoordinatorLayout.Behavior<BottomNavigationView> {

    private int viewHeight;

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, BottomNavigationView child, int layoutDirection) {
        this.viewHeight = child.getHeight();
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, BottomNavigationView child, View directTargetChild, View target, int nestedScrollAxes) {
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, BottomNavigationView child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // A positive value hides the bar and a negative one shows it; zero, such as a purely
        // horizontal step, leaves it where it is.
        if (dyConsumed > 0)
            hideBottomNav(child);
        else if (dyConsumed < 0)
            showBottomNav(child);
    }

    private void showBottomNav(BottomNavigationView child) {
        child.clearAnimation();
        child.animate().translationY(0).setDuration(200);
    }

    private void hideBottomNav(BottomNavigationView child) {
        child.clearAnimation();
        // Moving down by its own height puts it fully below its laid-out spot; before the first
        // layout the height is 0, so it does not move.
        child.animate().translationY(viewHeight).setDuration(200);
    }


}
