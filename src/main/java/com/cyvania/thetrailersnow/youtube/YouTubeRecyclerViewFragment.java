/*
 * Lists the videos of one or more YouTube playlists and opens YoutubeActivity with a tapped
 * video's id. newInstance stores the API client and playlist ids in plain fields; onCreateView,
 * when items are still needed, fetches each playlist's snippet items in a background AsyncTask,
 * then appends them to mItems on the main thread and refreshes the adapter. The inner adapter
 * reads mItems directly, so fetch and display share that one list.
 */
package com.cyvania.thetrailersnow.youtube;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvania.thetrailersnow.R;
import com.cyvania.thetrailersnow.YoutubeActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.PlaylistItem;
import com.google.api.services.youtube.model.PlaylistItemSnippet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The videos of the given YouTube playlists, fetched off the main thread; a tap plays one.
 */
public class YouTubeRecyclerViewFragment extends Fragment {
    private YouTube mYouTubeDataApi;
    private String[] mPlaylistIds;
    /**
     * Survives view recreation while the fragment instance lives, so a rebuilt view reuses loaded
     * items instead of fetching again.
     */
    private final List<PlaylistItem> mItems = new ArrayList<>();

    public static YouTubeRecyclerViewFragment newInstance(YouTube youTubeDataApi, String[] playlistIds) {
        YouTubeRecyclerViewFragment fragment = new YouTubeRecyclerViewFragment();
        fragment.mYouTubeDataApi = youTubeDataApi;
        fragment.mPlaylistIds = playlistIds;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_list, container, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        final VideoAdapter adapter = new VideoAdapter();
        recyclerView.setAdapter(adapter);

        // A fragment that the pager restores has no client; it stays empty.
        if (mYouTubeDataApi != null && mItems.isEmpty()) {
            // Read on the main thread before the task starts, since getString needs the fragment
            // attached.
            final String key = getString(R.string.youtube_api_key);
            new AsyncTask<Void, Void, List<PlaylistItem>>() {
                @Override
                protected List<PlaylistItem> doInBackground(Void... voids) {
                    List<PlaylistItem> items = new ArrayList<>();
                    try {
                        // Playlists are fetched one after another and their items appended in
                        // mPlaylistIds order; with no page token set, only the first page of each
                        // is requested.
                        for (String playlistId : mPlaylistIds) {
                            items.addAll(mYouTubeDataApi.playlistItems()
                                    .list(Collections.singletonList("snippet"))
                                    .setPlaylistId(playlistId)
                                    .setKey(key)
                                    .execute()
                                    .getItems());
                        }
                    } catch (IOException e) {
                        // An IOException ends the loop, keeping the items of playlists already
                        // fetched and skipping the later ones.
                        Log.e("YouTubeRecyclerView", "Could not load the playlists", e);
                    }
                    return items;
                }

                @Override
                protected void onPostExecute(List<PlaylistItem> items) {
                    // Runs on the main thread, so mItems is only changed there and the adapter can
                    // be notified at once.
                    mItems.addAll(items);
                    adapter.notifyDataSetChanged();
                    // Looked up on the captured view; the spinner hides even when the fetch failed
                    // and items is empty.
                    view.findViewById(R.id.pb_load).setVisibility(View.GONE);
                }
            }.execute();
        } else {
            // No fetch is needed or possible, so the spinner is hidden straight away.
            view.findViewById(R.id.pb_load).setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Inner, not static, so it can read mItems and call the enclosing fragment's getActivity and
     * startActivity.
     */
    private class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {

        class VideoViewHolder extends RecyclerView.ViewHolder {
            SimpleDraweeView ivThumbnail;
            TextView tvTitle;
            TextView tvDescription;

            VideoViewHolder(View itemView) {
                super(itemView);
                // Reuses the similar-movie card layout, using its three views for thumbnail, title
                // and description.
                ivThumbnail = (SimpleDraweeView) itemView.findViewById(R.id.iv_car);
                tvTitle = (TextView) itemView.findViewById(R.id.tv_model);
                tvDescription = (TextView) itemView.findViewById(R.id.tv_brand);
            }
        }

        @Override
        public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new VideoViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.similar_movie_card, parent, false));
        }

        @Override
        public void onBindViewHolder(VideoViewHolder holder, int position) {
            final PlaylistItemSnippet snippet = mItems.get(position).getSnippet();
            holder.tvTitle.setText(snippet.getTitle());
            holder.tvDescription.setText(snippet.getDescription());
            // Without a default thumbnail the image view is left untouched.
            if (snippet.getThumbnails() != null && snippet.getThumbnails().getDefault() != null) {
                holder.ivThumbnail.setImageURI(snippet.getThumbnails().getDefault().getUrl());
            }
            // A new listener is set on every bind, capturing this position's snippet, so a
            // recycled row opens its current video.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), YoutubeActivity.class);
                    intent.putExtra("videoId", snippet.getResourceId().getVideoId());
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Zero until the background fetch delivers, so the list starts empty.
            return mItems.size();
        }
    }
}
