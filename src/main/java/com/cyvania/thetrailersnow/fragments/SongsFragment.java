/*
 * Builds an empty song list under a progress bar, then hands this fragment to NetworkConnection as
 * a SongTransaction: doBefore supplies the request payload and doAfter receives the JSON array
 * reply. The category field, set by subclass constructors, is the only thing that chooses what is
 * requested. Each array element becomes a Song through Gson and is added to the adapter in reply
 * order.
 */
package com.cyvania.thetrailersnow.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.cyvania.thetrailersnow.R;
import com.cyvania.thetrailersnow.adapters.SongAdapter;
import com.cyvania.thetrailersnow.domain.Song;
import com.cyvania.thetrailersnow.domain.WrapSongToNetwork;
import com.cyvania.thetrailersnow.network.NetworkConnection;
import com.cyvania.thetrailersnow.network.SongTransaction;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * English songs, loaded once from the backend; subclasses pick another category.
 */
public class SongsFragment extends Fragment implements SongTransaction {
    protected int category = 0;
    private ProgressBar mPbLoad;
    private SongAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        mPbLoad = (ProgressBar) view.findViewById(R.id.pb_load);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new SongAdapter(getActivity(), new ArrayList<Song>());
        recyclerView.setAdapter(mAdapter);

        // A request is sent on every view creation; the tag is SongsFragment's class name, so
        // every subclass shares the same tag.
        NetworkConnection.getInstance(getActivity()).execute(this, SongsFragment.class.getName());
        return view;
    }

    @Override
    public WrapSongToNetwork doBefore() {
        Song song = new Song();
        song.setCategory(category);
        return new WrapSongToNetwork(song, "get-songs", false);
    }

    @Override
    public void doAfter(JSONArray response) {
        mPbLoad.setVisibility(View.GONE);
        // A null reply is how NetworkConnection reports a failed request; the list then stays
        // empty with the spinner already hidden.
        if (response == null) {
            return;
        }
        Gson gson = new Gson();
        try {
            for (int i = 0; i < response.length(); i++) {
                mAdapter.addListItem(gson.fromJson(response.getJSONObject(i).toString(), Song.class), i);
            }
        } catch (JSONException e) {
        }
    }
}
