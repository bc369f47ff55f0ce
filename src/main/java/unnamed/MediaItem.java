/*
 * Holds a title, description, tag and Uri for one media entry, with each text field starting as an
 * empty string, plus three static lists shared across the process. setCurrentItems stores the
 * caller's list reference instead of copying it, so later changes to that list show through
 * getCurrentItems.
 */
package unnamed;

import android.net.Uri;

import java.util.ArrayList;

public class MediaItem {


    Uri uri;
    String title;
    String description;
    String tag;

    public MediaItem() {

        title = "";
        description = "";
        tag = "";

    }

    public static ArrayList<MediaItem> downloadItems = new ArrayList<MediaItem>();

    public static ArrayList<MediaItem> favoriteItems = new ArrayList<MediaItem>();

    public static ArrayList<MediaItem> currentItems = new ArrayList<MediaItem>();

    public static void setCurrentItems(ArrayList<MediaItem> currentItems) {
        MediaItem.currentItems = currentItems;
    }

    public static ArrayList<MediaItem> getCurrentItems() {
        return currentItems;

    }


    public Uri getUri() {
        return uri;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }


}
