/*
 * Shows a two-column grid of status categories for one status type, loaded from a remote API, and
 * opens a category's status list when its image is tapped. onCreateView reads the "type" argument
 * and picks the category URL. loadCategories shows a full-screen loader or a null footer, then
 * starts the request. CategoryResponseHandler undoes that loader or footer and appends the parsed
 * categories. The fragment, CategoryAdapter and the handler all share the same categories list, so
 * each change to it is followed by notifyDataSetChanged.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.Header;

import weltarel.vid.status.app.CategoryViewDPImagesStatus;
import weltarel.vid.status.app.CategoryViewTextStatus;
import weltarel.vid.status.app.CategoryViewVideoStatus;
import weltarel.vid.status.app.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {


    /**
     * Static, so every instance shares these; dpToPx reads density and onCreateView reads
     * displaySize.x when sizing items.
     */
    public static Point displaySize = new Point();
    public static float density = 1;
    RelativeLayout loaderLayout;

    /**
     * Rounds up so a non-zero dp value never shrinks to zero pixels; with density 2.625, 4 dp
     * gives ceil(10.5) = 11 px.
     */
    public static int dpToPx(float dps) {
        return (int) Math.ceil(density * dps);
    }
    private SwipeRefreshLayout swipeRefresh;
    private CategoryAdapter adapter;
    private RecyclerView recyclerView;
    private String categoryUrl = "";
    /**
     * Also held by the adapter, so adding, removing or clearing here changes what the grid shows;
     * a trailing null entry marks a loading footer.
     */
    private ArrayList<StatusCategory> categories = new ArrayList<>();
    /**
     * Set by onRefresh and cleared when a response arrives on an empty list; while it is true,
     * loadCategories adds no null footer.
     */
    private boolean refreshing = false;
    String type = "";
    private int itemWidth = 100;

    public CategoryFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             final ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_category,
                container, false);

        getActivity().setTitle("Category");
        // Two columns with three 4 dp gaps; with displaySize.x 1080 and density 1 this is (1080 -
        // 12) / 2 = 534 px.
        itemWidth = (displaySize.x - CategoryFragment.dpToPx(4) * 3) / 2;

        density = getContext().getResources().getDisplayMetrics().density;
        // The arguments must hold a "type" string, because type.equals is called on it directly
        // below.
        type = getArguments().getString("type");

        loaderLayout = (RelativeLayout) mainView.findViewById(R.id.rel_screen_loder);

        // A type other than these three leaves categoryUrl at its empty initial value, and
        // loadCategories then sends no request.
        if (type.equals("video")) {
            categoryUrl = "http://feed.example/app/api/api.php?req=cactegory&statustype=videostatus";
        } else if (type.equals("text")) {
            categoryUrl = "http://feed.example/app/api/api.php?req=cactegory&statustype=textstatus";
        } else if (type.equals("dpimage")) {
            categoryUrl = "http://feed.example/app/api/api.php?req=cactegory&statustype=imagestatus";
        }

        recyclerView = (RecyclerView) mainView.findViewById(R.id.category_recycler_view);
        recyclerView.setHasFixedSize(false);
        // Two columns per row; item heights are set by the adapter, not by this manager.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(mLayoutManager);
        // The adapter gets this fragment's categories list itself, not a copy, so later changes to
        // the list reach it.
        adapter = new CategoryAdapter(getActivity(), categories);
        recyclerView.setAdapter(adapter);
        swipeRefresh = (SwipeRefreshLayout) mainView.findViewById(R.id.swipe_refresh_layout);
        swipeRefresh.setOnRefreshListener(this);
        // Posted so it runs after the layout is attached, making sure the swipe spinner starts
        // hidden.
        swipeRefresh.post(new RefreshStopTask());
        // Emptying the list first makes loadCategories take its empty-list branch and show the
        // full-screen loader instead of a footer.
        categories.clear();
        loadCategories(categoryUrl);
        adapter.notifyDataSetChanged();
        return mainView;

    }

    /**
     * An empty list shows the full-screen loader; a non-empty one gets a null footer unless a
     * refresh is running. Either way CategoryResponseHandler undoes this when the reply comes.
     * Without a network, nothing is shown and nothing is fetched.
     */
    public void loadCategories(String url) {
        if (url != "") {
            NetworkUtils.getInstance().logDebug("Restorent", url);
            if (NetworkUtils.getInstance().isNetworkAvailable(getActivity())) {
                if (categories.size() == 0) {
                    swipeRefresh.setRefreshing(false);
                    loaderLayout.setVisibility(View.VISIBLE);
                } else {
                    // a null item acts as the loading footer
                    if (!refreshing)
                        categories.add(null);
                }
                adapter.notifyDataSetChanged();
                // The reply is handled by a new CategoryResponseHandler, which appends to the same
                // shared list.
                TextApiClient.getInstance().fetchText(url, new CategoryResponseHandler());
            }
        }
    }

    /**
     * Clears the grid and reloads from the first URL for the current type; with no network it only
     * clears the grid and shows a toast.
     */
    @Override
    public void onRefresh() {

        if (isNetworkAvailable()) {
            // Clearing before loadCategories makes it show the full-screen loader rather than add
            // a footer.
            categories.clear();
            adapter.notifyDataSetChanged();
            if (type.equals("video")) {
                categoryUrl = "http://feed.example/app/api/api.php?req=cactegory&statustype=videostatus";
            } else if (type.equals("text")) {
                categoryUrl = "http://feed.example/app/api/api.php?req=cactegory&statustype=textstatus";
            } else if (type.equals("dpimage")) {
                categoryUrl = "http://feed.example/app/api/api.php?req=cactegory&statustype=imagestatus";
            }
            loadCategories(categoryUrl);
            swipeRefresh.setRefreshing(true);
            // Marks a refresh as running so a footer is not added; the flag is reset in onResponse
            // when the list is empty.
            refreshing = true;
        } else {
            categories.clear();
            adapter.notifyDataSetChanged();
            swipeRefresh.setRefreshing(false);
            Toast.makeText(getActivity(), "No Network Present!!", Toast.LENGTH_SHORT).show();
        }
        // Runs in both branches, so the swipe spinner always ends up hidden and the full-screen
        // loader is what shows progress.
        swipeRefresh.setRefreshing(false);
    }

    /**
     * Returns true whenever the system reports an active network.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }

    /**
     * Binds each StatusCategory to a card with its name and image, and starts the category screen
     * that matches the fragment's type.
     */
    public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryHolder> {

        private ArrayList<StatusCategory> categories;
        private Context context;
        private LayoutInflater inflater;

        public class CategoryHolder extends RecyclerView.ViewHolder {

            public TextView nameText;
            public TextView countText;
            LinearLayout clickLayout;
            ImageView imageView;
            RelativeLayout cardLayout;

            public CategoryHolder(View view) {
                super(view);
                nameText = (TextView) view.findViewById(R.id.textCategoryName);
                countText = (TextView) view.findViewById(R.id.textCountWallpaper);
                clickLayout = (LinearLayout) view.findViewById(R.id.LLcatclick);
                imageView = (ImageView) view.findViewById(R.id.imgcategory);
                cardLayout = (RelativeLayout) view.findViewById(R.id.llCategory);
            }
        }

        public CategoryAdapter(Context context, ArrayList<StatusCategory> categories) {
            // Keeps the caller's list reference, so the fragment's notifyDataSetChanged calls
            // describe changes to this same list.
            this.categories = categories;
            this.context = context;
            inflater = LayoutInflater.from(this.context);
        }

        @Override
        public CategoryHolder onCreateViewHolder(ViewGroup parent,
                                final int viewType) {
            View view = inflater.inflate(R.layout.item_category_new, parent,
                    false);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // Each card is one third of the RecyclerView's measured height, so about three rows
            // fill the view; a parent measured at 1500 px gives 500 px cards.
            params.height = parent.getMeasuredHeight()/3;
            view.setLayoutParams(params);
            return new CategoryHolder(view);
        }

        @Override
        public void onBindViewHolder(final CategoryHolder holder, final int position) {

            final StatusCategory category = categories.get(position);
            holder.nameText.setText(category.getCategoryName());

            // Spaces in the image URL are replaced with %20 before loading; the placeholder shows
            // until Picasso has the image.
            Picasso.with(context).load(category.getCategoryImage().replace(" ", "%20")).placeholder(R.drawable.bg_default_album_art_empity).into(holder.imageView);
            Log.d("FFFFFFFFFFFF", "" + category.getCategoryImage());
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The target activity follows the fragment's type, and each one gets the
                    // category name and id as "catname" and "catid" extras.
                    if (type.equals("video")) {

                        StatusCategory group = categories.get(position);
                        Intent intent = new Intent(context,
                                CategoryViewVideoStatus.class);
                        intent.putExtra("catname", group.getCategoryName());
                        intent.putExtra("catid", group.getCategoryId());
                        context.startActivity(intent);
                    } else if (type.equals("text")) {
                        StatusCategory group = categories.get(position);
                        Intent intent = new Intent(context,
                                CategoryViewTextStatus.class);
                        intent.putExtra("catname", group.getCategoryName());
                        intent.putExtra("catid", group.getCategoryId());
                        context.startActivity(intent);
                    } else if (type.equals("dpimage")) {
                        StatusCategory group = categories.get(position);
                        Intent intent = new Intent(context,
                                CategoryViewDPImagesStatus.class);
                        intent.putExtra("catname", group.getCategoryName());
                        intent.putExtra("catid", group.getCategoryId());
                        context.startActivity(intent);
                    }
                }
            });

        }

        @Override
        public int getItemCount() {

            return categories.size();
        }
    }

    /**
     * Removes the loader or footer that loadCategories added, then appends the categories from the
     * JSON "data" array.
     */
    class CategoryResponseHandler implements TextResponseListener {

        @Override
        public void onResponse(int statusCode, Header[] headers, String response) {
            // An empty list means the full-screen loader was shown, so it is hidden and the
            // refresh state is reset.
            if (categories.size() == 0) {
                refreshing = false;
                swipeRefresh.setRefreshing(false);
                loaderLayout.setVisibility(View.GONE);
            } else {
                // Otherwise the last entry is taken to be the null footer added by loadCategories
                // and is dropped.
                categories.remove(categories.size() - 1);
            }
            NetworkUtils.getInstance().logDebug("Res ", response);
            if (response != "") {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A reply without "data" leaves the list unchanged; a JSON error is only
                    // printed.
                    if (jsonObject.has("data")) {
                        JSONArray dataArray = new JSONArray();
                        if (jsonObject.has("data")) {
                            dataArray = jsonObject.getJSONArray("data");
                        }

                        ArrayList<StatusCategory> newCategories = new ArrayList<>();
                        for (int i = 0; i < dataArray.length(); i++) {
                            StatusCategory category = new StatusCategory();
                            JSONObject jsonObj = dataArray.getJSONObject(i);
                            // Each field is set only when its key is present, so a missing key
                            // leaves that property at the StatusCategory default.
                            if (jsonObj.has("category_id")) {
                                category.setCategoryId(jsonObj.getString("category_id"));
                            }
                            if (jsonObj.has("category_name")) {
                                category.setCategoryName(jsonObj.getString("category_name"));
                            }
                            if (jsonObj.has("category_image")) {
                                category.setCategoryImage(jsonObj.getString("category_image"));
                            }
                            if (jsonObj.has("category_order")) {
                                category.setCategoryOrder(jsonObj.getString("category_order"));
                            }
                            if (jsonObj.has("category_status")) {
                                category.setCategoryStatus(jsonObj.getString("category_status"));
                            }
                            newCategories.add(category);
                        }
                        // New categories are added after any that are already listed, and the grid
                        // is refreshed once for the whole batch.
                        categories.addAll(newCategories);
                        adapter.notifyDataSetChanged();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Posted from onCreateView to hide the swipe spinner once the view is laid out.
     */
    class RefreshStopTask implements Runnable {
        @Override
        public void run() {
            swipeRefresh.setRefreshing(false);
        }
    }

}
