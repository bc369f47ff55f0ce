/*
 * Shows the saved video bookmarks as a list, in the reverse of the order the bookmark store
 * returns them. Each row can open the player, share the saved file, or delete both the bookmark
 * and its saved file. onCreateView fills the fragment's videos list once and hands that same list
 * object to the inner VideoAdapter, so removals made in the delete dialog change what the adapter
 * shows. Deleting follows a fixed order: confirm, remove the database row, remove the list entry,
 * delete the file only if it resolves inside the Status/VidStatus folder, tell MediaScanner, then
 * toggle the empty view.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import com.squareup.picasso.Picasso;

import weltarel.vid.status.app.VideoViewActivity;

public class DownloadFragment extends Fragment
{

    /**
     * Bookmark store created in onCreateView; the delete dialog later uses it to remove a row by
     * the video's id.
     */
    BookmarkDatabaseHelper videoStore;
    private RecyclerView recyclerView;
    RelativeLayout emptyView;
    private VideoAdapter adapter;
    private LinearLayoutManager layoutManager;

    /**
     * Backing list shared by reference with VideoAdapter, so the fragment and the adapter always
     * see the same entries.
     */
    private ArrayList<VideoStatus> videos = new ArrayList<VideoStatus>();

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(weltarel.vid.status.app.R.layout.fragment_download, container, false);

        getActivity().setTitle("Library");

        emptyView = (RelativeLayout) view.findViewById(weltarel.vid.status.app.R.id.relNoFavouriteRecode);
        videoStore = new BookmarkDatabaseHelper(getActivity());
        // The field survives between onCreateView calls on the same fragment instance, so clearing
        // first keeps bookmarks from being appended twice when the view is rebuilt.
        videos.clear();
        videos.addAll(videoStore.getBookmarks());
        Collections.reverse(videos);

        // The placeholder layout is visible only when no bookmarks exist; the delete listener
        // repeats this check after each removal.
        if (videos.isEmpty())
        {
            emptyView.setVisibility(View.VISIBLE);
        }
        else
        {
            emptyView.setVisibility(View.GONE);

        }

        recyclerView = (RecyclerView) view.findViewById(weltarel.vid.status.app.R.id.download_recycler_view);
        recyclerView.setHasFixedSize(false);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // Passing the field itself, not a copy, is what lets DeleteConfirmListener remove from
        // DownloadFragment.this.videos and have the adapter reflect it.
        adapter = new VideoAdapter(getActivity(), videos);
        recyclerView.setAdapter(adapter);

        return view;
    }

    public class VideoAdapter extends RecyclerView.Adapter
    {
        private Context context;
        private ArrayList<VideoStatus> videos;
        /**
         * A null list entry maps to viewTypeProgress and any other entry to viewTypeVideo, via
         * getItemViewType.
         */
        private final int viewTypeProgress = 0;
        private final int viewTypeVideo = 1;
        VideoShareHelper shareHelper;


        public VideoAdapter(Context context, ArrayList<VideoStatus> videos)
        {
            this.context = context;
            this.videos = videos;

            shareHelper = new VideoShareHelper(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            return createHolder(parent, viewType);
        }

        /**
         * Returns null for any viewType other than the two constants, but getItemViewType only
         * ever produces those two.
         */
        public ItemHolder createHolder(ViewGroup parent, int viewType)
        {
            ItemHolder holder = null;
            switch (viewType)
            {
                case viewTypeProgress:
                    holder = new ProgressHolder(LayoutInflater.from(this.context).inflate(weltarel.vid.status.app.R.layout.spical_screen_progress, parent, false));
                    break;
                case viewTypeVideo:
                    holder = new VideoHolder(LayoutInflater.from(this.context).inflate(weltarel.vid.status.app.R.layout.list_item_video, parent, false));
                    break;
            }

            return holder;
        }


        /**
         * Only video rows are filled in; progress rows need no data, so they fall through
         * untouched.
         */
        public void bindVideoHolder(final ItemHolder holder, final int position)
        {
            if (holder.getItemViewType() == viewTypeVideo)
            {
                final VideoStatus video = this.videos.get(position);
                final VideoHolder videoHolder = (VideoHolder) holder;

                videoHolder.titleView.setText(video.getName());
                String orgImgurl = video.getImgUrl().replace(" ", "%20");
                // The thumbnail lies beside the original image with a "200x200_" prefix
                String imageURL = getUrlPrefix(orgImgurl) + "200x200_" + getFileNameFromPath(orgImgurl);
                // The same drawable serves as both placeholder and error image, so a missing
                // thumbnail looks like one that is still loading.
                Picasso.with(context).load(imageURL).placeholder(weltarel.vid.status.app.R.drawable.bg_default_album_art_empity).error(weltarel.vid.status.app.R.drawable.bg_default_album_art_empity).into(videoHolder.thumbView);
                Log.d("imgurlimgurl",""+orgImgurl);

                // The click reads the item at the bound position from the adapter's list at click
                // time and passes it to VideoViewActivity as the "array" extra.
                videoHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(VideoAdapter.this.context, VideoViewActivity.class);
                        intent.putExtra("array", VideoAdapter.this.videos.get(position));
                        VideoAdapter.this.context.startActivity(intent);
                    }
                });


                videoHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(DownloadFragment.this.getActivity());
                        builder.setTitle("Confirm Delete...");
                        builder.setMessage("Are you sure you want delete this?");
                        builder.setIcon(weltarel.vid.status.app.R.mipmap.ic_delete);
                        builder.setPositiveButton("YES", new DeleteConfirmListener());
                        builder.setNegativeButton("NO", new DialogCancelListener());
                        builder.show();
                    }

                    // The NO button only cancels the dialog; no data or file changes.
                    class DialogCancelListener implements DialogInterface.OnClickListener {
                        DialogCancelListener() {
                        }

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    }

                    // Removes the bookmark and deletes the downloaded file
                    class DeleteConfirmListener implements DialogInterface.OnClickListener {
                        DeleteConfirmListener() {
                        }

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The entry is read before it is removed so that its id, name and URL
                            // remain available for the database and file steps below.
                            VideoStatus video = DownloadFragment.this.videos.get(position);
                            videoStore.deleteBookmark(video.getId());
                            DownloadFragment.this.videos.remove(position);

                            DownloadFragment.this.adapter.notifyDataSetChanged();
                            VideoAdapter.this.notifyItemRemoved(position);
                            String videoName = "";
                            // The saved file name is the video name plus the extension of the
                            // URL's last segment. For example, name "Sunset" with URL
                            // ".../clips/abc.mp4" gives "Sunset.mp4". If the segment has no dot,
                            // substring(-1) throws and videoName stays empty.
                            String videoFileName = getFileName(video.getVideoUrl());
                            try
                            {
                                videoFileName = getFileName(video.getVideoUrl());
                                String extension = videoFileName.substring(videoFileName.lastIndexOf("."));
                                videoName = video.getName() + "" + extension;
                            }
                            catch (Exception ex)
                            {
                            }

                            File folder = new File(Environment.getExternalStorageDirectory(), "Status/VidStatus");
                            File file = new File(folder, videoName);
                            // isInsideFolder refuses any path whose canonical form leaves the
                            // folder, for example a name containing "../", and also refuses the
                            // folder path itself.
                            if (file != null && file.exists() && isInsideFolder(folder, file))
                            {
                                file.delete();
                            }
                            // MediaScanner is handed the file whether or not anything was deleted
                            // above.
                            new MediaScanner(DownloadFragment.this.getActivity(), file);

                            if (DownloadFragment.this.videos.size() == 0)
                            {
                                DownloadFragment.this.emptyView.setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                DownloadFragment.this.emptyView.setVisibility(View.GONE);
                            }
                            VideoAdapter.this.notifyDataSetChanged();
                        }
                    }
                });

                // The file name is rebuilt the same way as in the delete path. Any exception, such
                // as a URL with no dot, is swallowed, so the tap then does nothing.
                videoHolder.shareButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            shareHelper.shareToWhatsapp(VidStatusFiles.getVidStatusFile(video.getName() + getFileName(video.getVideoUrl()).substring(getFileName(video.getVideoUrl()).lastIndexOf("."))));

                        } catch (Exception ex) {
                        }
                    }
                });
            }
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
        {
            bindVideoHolder((ItemHolder) holder, position);
        }


        @Override
        public int getItemCount()
        {
            return this.videos.size();
        }

        /**
         * Null entries mark a loading row; this adapter's list comes from the bookmark store, and
         * the check is what routes such an entry to ProgressHolder.
         */
        @Override
        public int getItemViewType(int position) {
            if (this.videos.get(position) != null) {
                return viewTypeVideo;
            }
            return viewTypeProgress;
        }

        /**
         * URLs of four characters or fewer return an empty string. Otherwise the text after the
         * last '/' is returned: "a/b.mp4" gives "b.mp4", and a URL with no slash is returned whole
         * because lastIndexOf gives -1 and +1 makes 0. The url must not be null, since length() is
         * called outside the try.
         */
        String getFileName(String url) {
            String fileName = "";
            if (url.length() > 4) {
                try {
                    fileName = url.substring(url.lastIndexOf('/') + 1);
                } catch (Exception e) {
                }
            }

            return fileName;
        }

        /**
         * Canonical paths resolve ".." and symbolic links before comparing. The appended separator
         * stops "/x/VidStatus2/a" from matching the folder "/x/VidStatus". An IOException counts
         * as outside, so nothing is deleted.
         */
        private boolean isInsideFolder(File folder, File file)
        {
            try
            {
                String folderPath = folder.getCanonicalPath() + File.separator;
                return file.getCanonicalPath().startsWith(folderPath);
            }
            catch (IOException e)
            {
                return false;
            }
        }

        /**
         * Same slicing as getFileName but with no length check. A null path throws inside the try
         * and yields an empty string.
         */
        String getFileNameFromPath(final String path)
        {
            String fileName = "";
            try
            {
                fileName = path.substring(path.lastIndexOf('/') + 1);
            }
            catch (Exception e)
            {
            }
            return fileName;
        }

        String getUrlPrefix(String path) {
            String url = "";
            try {
                url = path.substring(0, path.lastIndexOf('/') + 1);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return url;
        }


        /**
         * Share and delete icons are forced visible here regardless of their layout defaults.
         */
        public class VideoHolder extends ItemHolder
        {
            LinearLayout itemLayout;
            ImageView thumbView;
            public TextView titleView;
            ImageView shareButton;
            ImageView deleteButton;


            public VideoHolder(View view)
            {
                super(view);
                this.titleView = (TextView) view.findViewById(weltarel.vid.status.app.R.id.txtVideoTitle);
                this.thumbView = (ImageView) view.findViewById(weltarel.vid.status.app.R.id.imgThumbVideo);
                this.shareButton = (ImageView) view.findViewById(weltarel.vid.status.app.R.id.imgShareWhatsappListItem);
                this.deleteButton = (ImageView) view.findViewById(weltarel.vid.status.app.R.id.imgDeleteVideo);
                this.itemLayout = (LinearLayout) view.findViewById(weltarel.vid.status.app.R.id.layoutItemClicked);

                this.shareButton.setVisibility(View.VISIBLE);
                this.deleteButton.setVisibility(View.VISIBLE);

            }
        }

        public class ProgressHolder extends ItemHolder
        {
            public ProgressBar progressBar;

            public ProgressHolder(View view) {
                super(view);
                this.progressBar = (ProgressBar) view.findViewById(weltarel.vid.status.app.R.id.progressBar);
            }
        }

        /**
         * Common base so createHolder can return either holder type through one return type.
         */
        public class ItemHolder extends RecyclerView.ViewHolder {
            public ItemHolder(View view)
            {
                super(view);
            }
        }

    }
}
