/*
 * Turns one page of a JSON response into TextStatus objects, reading eleven string fields from
 * each element of the data array and numbering items across pages. If the data array is absent or
 * an element lacks a field, the JSONException is logged and the items parsed so far are returned.
 * The result can therefore be partial or empty.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StatusJsonParser {
    Context context;

    public StatusJsonParser(Context context) {
        this.context = context;
    }

    public ArrayList<TextStatus> parseStatuses(JSONObject completeJson, int currentPagePosition, int perPage) {
        ArrayList<TextStatus> statusList = new ArrayList<>();

        try {

            JSONArray dataArray = completeJson.getJSONArray("data");


            Log.d("Page", "" + currentPagePosition);
            Log.d("pp", "" + perPage);

            // Count of items on earlier pages; pages start at 1. Example: page 3 with 10 per page
            // gives 20, so the first item here is numbered 21.
            int sCount = (currentPagePosition-1) * perPage;

            for (int i = 0; i < dataArray.length(); i++) {

                JSONObject dataObject = dataArray.getJSONObject(i);
                // getString also accepts numeric values and returns them as text; a missing key
                // throws.
                String id = dataObject.getString("id");
                String name = dataObject.getString("name");
                String imgUrl = dataObject.getString("imgurl");
                String videoUrl = dataObject.getString("videourl");
                String tag = dataObject.getString("tag");
                String textStatus = dataObject.getString("textstatus");
                String downloads = dataObject.getString("downloads");
                String view = dataObject.getString("view");
                String share = dataObject.getString("share");
                String status = dataObject.getString("status");
                String datetime = dataObject.getString("datetime");


                TextStatus statusItem = new TextStatus();
                statusItem.setId(id);
                statusItem.setName(name);
                statusItem.setImgUrl(imgUrl);
                statusItem.setVideoUrl(videoUrl);
                statusItem.setTag(tag);
                statusItem.setTextStatus(textStatus);
                statusItem.setDownloads(downloads);
                statusItem.setView(view);
                statusItem.setShare(share);
                statusItem.setStatus(status);
                statusItem.setDatetime(datetime);
                // Stored as text: the item's 1-based position across all pages.
                statusItem.setSCount("" + (i+1 + sCount));
                statusList.add(statusItem);
            }

        } catch (JSONException e) {
            Log.d("From Method", "");
            e.printStackTrace();
        }
        return statusList;

    }
}
