/*
 * Static view helpers for ad placement: an estimate of how much of an ad rectangle is covered by
 * views drawn above it, the screen size with a per-orientation cache, and a background
 * transparency test that decides which views count as covers. calculateVisibleArea walks up from
 * the view's parent and collects the siblings that follow each ancestor, searching transparent
 * groups for opaque descendants. It intersects their on-screen rects with the ad bounds and turns
 * the uncovered remainder into a covered area. The four size fields are shared by every caller in
 * the process, and 0 marks a value not yet cached.
 */
package ad.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.ListIterator;

public class ViewUtils {
    // cached screen sizes per orientation
    public static int landscapeHeight = 0;
    public static int landscapeWidth = 0;
    public static int portraitHeight = 0;
    public static int portraitWidth = 0;

    /**
     * Calculates how much of the given ad bounds is covered by views drawn above the given view.
     *
     * @param view               The view whose ad bounds are checked
     * @param adBounds           The ad bounds of the AdColony advertisement
     * @param desiredVisibleArea The area returned when the view is hidden or fully covered
     * @param mothershipBugFix   Flag to also treat parents with zero width or height as hidden and to shift overlap tops down by one pixel
     * @return The covered area of the ad bounds
     */
    public static float calculateVisibleArea(View view,Rect adBounds, float desiredVisibleArea, boolean mothershipBugFix) {

        Activity activity;
        // Each overlap found overwrites this, so after the scan it holds the area of the last
        // overlap, not the largest one.
        float maxVisibleArea = 0.0f;
        boolean isOverlapping = false;
        ViewGroup parent = (ViewGroup) view.getParent();
        View root = view.getRootView();
        ViewGroup rootViewGroup = null;


        // iterate over all parents of the given view that have a different parent than the root view
        LinkedList<View> viewList = new LinkedList<>();
        LinkedList<Rect> overlapList = new LinkedList<>();
        LinkedList<Rect> viewableList = new LinkedList<>();
        LinkedList<View> testViewList = new LinkedList<>();
        ArrayList<Rect> toBeRemovedList = new ArrayList<>();


        // Starts as the whole ad rectangle; each overlap later replaces any rect it touches with
        // the uncovered pieces around it.
        viewableList.add(adBounds);

        try {
            // When the context is not an Activity, the cast throws and rootViewGroup stays null,
            // which skips the zero-size parent test below.
            activity = (Activity) view.getContext();
            rootViewGroup = activity.findViewById(android.R.id.content);
        } catch (Exception e) {
            rootViewGroup = null;
        }

        // The walk stops at the ancestor whose parent is the root view, and that top ancestor is
        // not collected. addFirst leaves viewList ordered from the outermost collected ancestor
        // down to the direct parent. For example, root > A > B > view collects only B.
        while (parent != null && parent.getParent() != root) {
            // if any view utilized within the given view's parental hierarchy is either invisible or completely transparent, leave immediately
            if (parent.getVisibility() != View.VISIBLE || parent.getAlpha() == 0.0f) {
                return desiredVisibleArea;
            } else if (rootViewGroup != null && mothershipBugFix && parent != rootViewGroup) {
                // a parent without width or height hides the view
                ViewGroup.LayoutParams viewGroupLayoutParams = parent.getLayoutParams();
                // Only an explicit size of 0 counts here; MATCH_PARENT and WRAP_CONTENT are
                // negative and pass.
                if (viewGroupLayoutParams.height == 0 || viewGroupLayoutParams.width == 0) {
                    return desiredVisibleArea;
                }
            }
            // And collect a list of all addable parents
            viewList.addFirst(parent);
            parent = (ViewGroup) parent.getParent();
        }
        // if the hierarchy never reached the root view, leave immediately
        if (parent == null) {
            // A null here means the chain ran out before reaching the root's child, so the view is
            // treated as hidden.
            return desiredVisibleArea;
        }
        // for every viable parent ViewGroup to the given view
        for (View currentView : viewList) {
            View grandParent = currentView;
            parent = (ViewGroup) currentView.getParent();
            if (parent == null) {
                return desiredVisibleArea;
            }
            // A parent whose class simple name is "viewpager", in any case, is skipped, so its
            // later children never count as covers.
            if ("viewpager".equalsIgnoreCase(parent.getClass().getSimpleName())) {
                continue;
            }

            // iterate through all children positioned later in the view hierarchy sub-tree
            int n;
            // Only the ancestor's siblings with a higher child index are checked, since later
            // children draw over earlier ones by default.
            for (n = parent.indexOfChild(grandParent) + 1; n < parent.getChildCount(); n++) {
                ArrayList<View> testViews = null;
                View v = parent.getChildAt(n);
                // A child with a visible background is a cover candidate as a whole, and its own
                // children are not examined.
                if (!isTransparentView(v)) {
                    // if this is a non-transparent view with visibility and opacity, test it
                    if (v.getVisibility() == View.VISIBLE && v.getAlpha() != 0.0f) {
                        testViewList.addFirst(v);
                    }
                    continue;
                    // if this is a transparent view with visibility and opacity, recursively explore its view hierarchy
                } else if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE && v.getAlpha() != 0.0f) {
                    // perform a search within the view hierarchy rooted at the given parent view, looking for non-transparent views
                    LinkedList<ViewGroup> groups = new LinkedList<>();
                    // A transparent group cannot cover anything itself, so its visible descendants
                    // are searched for opaque ones; transparent leaf views are dropped.
                    testViews = new ArrayList<>();
                    groups.add((ViewGroup) v);
                    ListIterator<ViewGroup> listIterator = groups.listIterator();
                    ViewGroup vg;
                    // while there's still a view to investigate
                    while (listIterator.hasNext()) {
                        vg = listIterator.next();
                        // Each group is removed as soon as it is taken, so the list only holds
                        // groups still to visit.
                        listIterator.remove();
                        int childCount = vg.getChildCount();

                        for (int childIdx = 0; childIdx < childCount; ++childIdx) {
                            View vgChild = vg.getChildAt(childIdx);
                            if (vgChild.getVisibility() == View.VISIBLE && vgChild.getAlpha() != 0.0f) {
                                if (vgChild instanceof ViewGroup) {
                                    // if that view is itself transparent, add it to the list of parents to investigate
                                    if (isTransparentView(vgChild)) {
                                        // add inserts before the cursor and previous steps back
                                        // onto it. The next call to next therefore returns this
                                        // group, so nested transparent groups are explored right
                                        // away.
                                        listIterator.add((ViewGroup) vgChild);
                                        listIterator.previous();
                                    } else {
                                        // Opaque child groups are taken whole rather than searched
                                        // further.
                                        testViews.add(vgChild);
                                    }
                                } else if (!isTransparentView(vgChild)) {
                                    testViews.add(vgChild);
                                }
                            }
                        }



                    }
                    if (testViews.isEmpty()) {
                        testViews = null;
                    }
                }
                if (testViews != null) {
                    // Prepending keeps testViewList ordered with the most recently collected
                    // candidates first.
                    testViewList.addAll(0, testViews);
                }
            }
        }

        // check every view to be tested from above
        for (View testView : testViewList) {
            if (maxVisibleArea >= desiredVisibleArea) {
                break;
            }
            //Ignoring whatever looks like a close button.
            try {
                // A String tag containing "BTN_CLOSE" excludes the view from the test. A
                // non-String tag makes the cast throw; the catch skips only this check, and the
                // view is still tested.
                if (testView != null) {
                    if (testView.getTag() != null) {
                        if (((String) testView.getTag()).contains("BTN_CLOSE")) {
                            continue;
                        }
                    }
                }
            } catch (Exception e) {
                // tags that are not strings are ignored
            }

            // construct the bounding rectangle of the test view
            Rect tangle = new Rect();
            // A view with no part on screen gives false and is skipped.
            if (!testView.getGlobalVisibleRect(tangle)) {
                continue;
            }
            // and if there is an overlap
            if (mothershipBugFix) {
                // Moving the top down one pixel drops overlaps only one row tall. For example, a
                // view whose top is 199 over an ad ending at 200 no longer counts.
                tangle.top++;
            }
            // intersect replaces tangle with the overlap itself, and returns false when the shared
            // area would be empty.
            if (tangle.intersect(adBounds)) {
                // If the test view overlaps with the ad, we do two things.
                overlapList.add(tangle);
                maxVisibleArea = tangle.width() * tangle.height();
                // first, check whether that overlap is big enough to disqualify the ad, leave immediately
                if (maxVisibleArea >= desiredVisibleArea) {
                    // A single overlap at least as large as desiredVisibleArea ends the scan and
                    // reports full coverage.
                    isOverlapping = true;
                    break;
                }
            }
        }

        // if it is, leave immediately, indicating that the given view is invisible
        if (isOverlapping) {
            return desiredVisibleArea;
        }

        // With no overlap, or with uncovered pieces totalling at least desiredVisibleArea, the
        // method ends by returning maxVisibleArea, which is 0 or the last overlap's area.
        if (!overlapList.isEmpty()) {
            // With one overlap its area is the covered area, so no splitting is needed.
            if (overlapList.size() == 1) {
                return maxVisibleArea;
            }
            for (Rect overlap : overlapList) {
                toBeRemovedList.clear();
                // The loop walks a copy, so viewableList can lose rects and gain pieces while it
                // runs.
                toBeRemovedList.addAll(viewableList);

                for (int index = 0; index < toBeRemovedList.size(); ++index) {
                    Rect insider = toBeRemovedList.get(index);
                    // A copy of the overlap is narrowed to the part inside insider, so the pieces
                    // below stay within insider and the overlap itself still reaches later pieces.
                    Rect lapover = new Rect(overlap);
                    if (lapover.intersect(insider)) {
                        viewableList.remove(toBeRemovedList.get(index));

                        // split the remaining rect into up to eight parts around the overlap
                        for (int edge = 1; edge < 9; edge++) {
                            // Pieces run clockwise from the top-left corner: top-left, top,
                            // top-right, right, bottom-right, bottom, bottom-left, left. For
                            // example, insider (0,0,100,100) and lapover (20,30,60,70) give 600,
                            // 1200, 1200, 1600, 1200, 1200, 600 and 800, totalling 8400, which is
                            // 10000 minus the 1600 overlap.
                            Rect pardon = new Rect();
                            switch (edge) {
                                case 1:
                                    pardon.set(insider.left, insider.top, lapover.left, lapover.top);
                                    break;
                                case 2:
                                    pardon.set(lapover.left, insider.top, lapover.right, lapover.top);
                                    break;
                                case 3:
                                    pardon.set(lapover.right, insider.top, insider.right, lapover.top);
                                    break;
                                case 4:
                                    pardon.set(lapover.right, lapover.top, insider.right, lapover.bottom);
                                    break;
                                case 5:
                                    pardon.set(lapover.right, lapover.bottom, insider.right, insider.bottom);
                                    break;
                                case 6:
                                    pardon.set(lapover.left, lapover.bottom, lapover.right, insider.bottom);
                                    break;
                                case 7:
                                    pardon.set(insider.left, lapover.bottom, lapover.left, insider.bottom);
                                    break;
                                case 8:
                                    pardon.set(insider.left, lapover.top, lapover.left, lapover.bottom);
                                    break;
                                default:
                                    break;
                            }

                            // Pieces with no width or height appear when the overlap touches an
                            // edge of insider, and they are discarded.
                            if (pardon.height() > 0 && pardon.width() > 0) {
                                viewableList.add(pardon);
                            }
                        }
                    }
                }
            }

            if (!viewableList.isEmpty()) {
                float result = 0.0f;

                for (Rect pardon : viewableList) {
                    // The sum is the part of the ad bounds still uncovered.
                    result += pardon.width() * pardon.height();
                }

                // The covered area is what the uncovered pieces leave of desiredVisibleArea. With
                // desiredVisibleArea 10000 and 8400 uncovered, the result is 1600.
                if (result < desiredVisibleArea) {
                    return desiredVisibleArea - result;
                }
            } else {
                // The overlaps together cover every piece, so the ad is fully covered.
                return desiredVisibleArea;
            }
        }
        // otherwise the area of the last found overlap is returned
        return maxVisibleArea;
    }

    /**
     * Returns the height of the screen
     */
    public static int getScreenHeight(final Context context) {

        // Only landscape and portrait are cached; any other orientation value queries the display
        // on every call.
        final int configOrientation = context.getResources().getConfiguration().orientation;
        // use the cached value for the current orientation
        if (configOrientation == Configuration.ORIENTATION_LANDSCAPE && ViewUtils.landscapeHeight > 0) {
            return ViewUtils.landscapeHeight;
        }

        if (configOrientation == Configuration.ORIENTATION_PORTRAIT && ViewUtils.portraitHeight > 0) {
            return ViewUtils.portraitHeight;
        }

        int height = 0;

        try {
            final WindowManager windowManager = (WindowManager) context.getApplicationContext()
                    .getSystemService(
                            Context.WINDOW_SERVICE);
            final Display display = windowManager.getDefaultDisplay();
            final Point realSize = new Point(0, 0);
            // getSize reports the area available to the app, which can leave out system
            // decoration, so it may be smaller than the physical screen.
            display.getSize(realSize);
            height = realSize.y;

            // cache the value for the current orientation
            if (configOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                ViewUtils.landscapeHeight = height;

            } else if (configOrientation == Configuration.ORIENTATION_PORTRAIT) {
                ViewUtils.portraitHeight = height;
            }
        } catch (final Exception e) {
        }

        // On any failure height stays 0 and nothing is cached, so the next call queries the
        // display again.
        return height;
    }

    public static float getViewAlpha(final View view) {
        return view.getAlpha();
    }

    /**
     * @return The width of the screen.
     */
    public static int getScreenWidth(final Context context) {

        // Mirrors getScreenHeight using the x dimension and the width cache fields; a failed
        // lookup returns 0 and leaves the cache unset.
        final int configOrientation = context.getResources().getConfiguration().orientation;
        // use the cached value for the current orientation
        if (configOrientation == Configuration.ORIENTATION_LANDSCAPE && ViewUtils.landscapeWidth > 0) {
            return ViewUtils.landscapeWidth;
        }

        if (configOrientation == Configuration.ORIENTATION_PORTRAIT && ViewUtils.portraitWidth > 0) {
            return ViewUtils.portraitWidth;
        }


        int width = 0;

        try {
            final WindowManager windowManager = (WindowManager) context.getApplicationContext()
                    .getSystemService(
                            Context.WINDOW_SERVICE);
            final Display display = windowManager.getDefaultDisplay();

            final Point realSize = new Point(0, 0);
            display.getSize(realSize);
            width = realSize.x;

            // cache the value for the current orientation
            if (configOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                ViewUtils.landscapeWidth = width;

            } else if (configOrientation == Configuration.ORIENTATION_PORTRAIT) {
                ViewUtils.portraitWidth = width;
            }
        } catch (final Exception e) {
        }

        return width;
    }

    /**
     * Returns true if the view has no background, or on API levels above 18 a completely transparent one.
     */
    public static boolean isTransparentView(final View v) {
        // in no case is a null view transparent
        if (v == null) {
            return false;
        }

        // Drawable.getAlpha exists only from API 19, so on 18 and below only a missing background
        // counts. From 19 on, a background with alpha 0 also counts.
        return v.getBackground() == null || (Build.VERSION.SDK_INT > 18 && v.getBackground().getAlpha() == 0);
    }
}
