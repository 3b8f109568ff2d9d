/*
 * Mirrors SongsFragment for TV shows: builds an empty list and spinner, then runs itself through
 * TVShowsNetworkConnection as a TVShowsTransaction. doBefore wraps a TVShow carrying only the
 * category under the action "get-tvshows"; doAfter turns each element of a non-null reply into a
 * TVShow with Gson. Subclasses differ only in the category their constructor sets.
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
import com.cyvania.thetrailersnow.adapters.TVShowAdapter;
import com.cyvania.thetrailersnow.domain.TVShow;
import com.cyvania.thetrailersnow.domain.WrapTVShowToNetwork;
import com.cyvania.thetrailersnow.network.TVShowsNetworkConnection;
import com.cyvania.thetrailersnow.network.TVShowsTransaction;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * TV shows, loaded once from the backend; subclasses pick another category.
 */
public class TVShowsFragment extends Fragment implements TVShowsTransaction {
    protected int category = 0;
    private ProgressBar mPbLoad;
    private TVShowAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        mPbLoad = (ProgressBar) view.findViewById(R.id.pb_load);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new TVShowAdapter(getActivity(), new ArrayList<TVShow>());
        recyclerView.setAdapter(mAdapter);

        // Requested on every view creation and tagged with TVShowsFragment's own class name, so
        // all subclasses share one tag.
        TVShowsNetworkConnection.getInstance(getActivity()).execute(this, TVShowsFragment.class.getName());
        return view;
    }

    @Override
    public WrapTVShowToNetwork doBefore() {
        TVShow tvShow = new TVShow();
        tvShow.setCategory(category);
        return new WrapTVShowToNetwork(tvShow, "get-tvshows", false);
    }

    @Override
    public void doAfter(JSONArray response) {
        // Hidden before the null check, so a failed request also clears the spinner.
        mPbLoad.setVisibility(View.GONE);
        if (response == null) {
            return;
        }
        Gson gson = new Gson();
        try {
            for (int i = 0; i < response.length(); i++) {
                mAdapter.addListItem(gson.fromJson(response.getJSONObject(i).toString(), TVShow.class), i);
            }
        } catch (JSONException e) {
        }
    }
}
