/*
 * Shows a list of movies in a grid, loads it page by page over the network, and lets the user open
 * a movie or toggle it as a favorite. The fragment acts as a Transaction for NetworkConnection.
 * doBefore builds each request from the category and a movie id taken from the current list, and
 * doAfter parses the returned JSON array into Movie objects and inserts them through MovieAdapter.
 * Loads start in four places: onResume when the list is empty, scrolling to the end,
 * pull-to-refresh, and the refresh listener set up by activateSwipRefresh. The list is serialized
 * to a per-category file in onSaveInstanceState and read back in onActivityCreated. A nested touch
 * listener hit-tests taps on each card to tell a plain click from a tap on its like button.
 */
package com.cyvania.thetrailersnow.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvania.thetrailersnow.MovieActivity;
import com.cyvania.thetrailersnow.R;
import com.cyvania.thetrailersnow.adapters.MovieAdapter;
import com.cyvania.thetrailersnow.domain.Movie;
import com.cyvania.thetrailersnow.domain.WrapObjToNetwork;
import com.cyvania.thetrailersnow.extras.ButtonBounceInterpolator;
import com.cyvania.thetrailersnow.extras.SharedPreferencesUtil;
import com.cyvania.thetrailersnow.extras.Utilities;
import com.cyvania.thetrailersnow.interfaces.RecyclerViewOnClickListenerHack;
import com.cyvania.thetrailersnow.network.NetworkConnection;
import com.cyvania.thetrailersnow.network.Transaction;
import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Acts both as the click callback for RecyclerViewTouchListener and as the request source and
 * result sink for NetworkConnection, so all list state below is shared between UI events and
 * network callbacks.
 */
public class MovieFragment extends Fragment implements RecyclerViewOnClickListenerHack, Transaction {
    private CollapsingToolbarLayout collapsingToolbarLayout;
    public RecyclerView mRecyclerView;
    protected List<Movie> mList;
    protected ProgressBar mPbLoad;
    protected FloatingActionButton fab;
    protected CoordinatorLayout clContainer;
    /**
     * Set once a non-refresh page comes back empty; after that, reaching the end of the list no
     * longer requests more.
     */
    protected boolean isLastItem;
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    protected Activity mActivity;
    /**
     * Selects the cache file used by save and readFromFile; with the value assigned here it falls
     * through to the default file, and a subclass that reassigns it picks one of the named files.
     */
    protected String TAG_NAME = MovieFragment.class.getSimpleName();
    /**
     * Copied into the request Movie in doBefore, so it decides which set of movies the server is
     * asked for.
     */
    protected int category = 0;
    protected SharedPreferencesUtil sharedPreferenceUtil;

    public MovieFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_movie, container, false);

        // Starts empty so the first onResume sees no data and triggers the initial load.
        mList = new ArrayList<>();
        mPbLoad = (ProgressBar) view.findViewById(R.id.pb_load);
        mPbLoad.setIndeterminate(true);

        sharedPreferenceUtil=new SharedPreferencesUtil();

        collapsingToolbarLayout =
                (CollapsingToolbarLayout) view.findViewById(R.id.collapsing_toolbar);
        // The collapsing toolbar from the shared layout is not used by this screen and stays
        // hidden.
        collapsingToolbarLayout.setVisibility(View.GONE);

        clContainer = (CoordinatorLayout) view.findViewById(R.id.cl_container);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_list);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Assumes the grid manager installed below; this listener is added before
                // setLayoutManager, but onScrolled only fires once scrolling happens, by which
                // time the manager is set.
                GridLayoutManager lm = (GridLayoutManager) mRecyclerView.getLayoutManager();
                int lastPosition = lm.findLastCompletelyVisibleItemPosition();

                // Loads the next page only when the final item is fully visible: with 20 items, a
                // last fully visible index of 19 gives 19 + 1 == 20 and fires a request.
                if (!isLastItem && mList.size() == (lastPosition + 1)) {

                    // Skips the paging request while a pull-to-refresh is running, so a refresh
                    // and an append cannot both be built from the same list state.
                    if (mSwipeRefreshLayout == null || !mSwipeRefreshLayout.isRefreshing()) {
                        // The class name doubles as the request tag that onStop uses to cancel
                        // pending requests.
                        NetworkConnection.getInstance(getActivity())
                                .execute(MovieFragment.this, MovieFragment.class.getName());
                    }
                }
            }
        });

        // Taps are routed through the gesture-based listener rather than through click listeners
        // on each item view.
        mRecyclerView.addOnItemTouchListener(new MovieFragment.RecyclerViewTouchListener(getActivity(), mRecyclerView, this));

        GridLayoutManager glm = new GridLayoutManager(getActivity(), 2);

        // In a 2-column grid, positions 0 to 3 take one span each and later positions take both:
        // items 0 and 1 share row one, 2 and 3 share row two, and from index 4 each item fills a
        // row.
        glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Span size per adapter position; position 4 returns 2, so it starts a new
                // full-width row.
                return (position < 4) ? 1 : 2;
            }
        });

        mRecyclerView.setLayoutManager(glm);

        // The adapter is given mList; onActivityCreated builds a new adapter when a cached list is
        // restored.
        MovieAdapter adapter = new MovieAdapter(getActivity(), mList);
        mRecyclerView.setAdapter(adapter);

        fab = (FloatingActionButton) view.findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // GridLayoutManager extends LinearLayoutManager, so the cast holds for the grid
                // set above.
                int totalDy = ((LinearLayoutManager) mRecyclerView.getLayoutManager())
                        .findLastCompletelyVisibleItemPosition();
                // Near the top (last fully visible index 15 or less) the list animates back to
                // position 0; farther down it jumps there at once to avoid a long animated scroll.
                if (totalDy <= 15) {
                    mRecyclerView.smoothScrollToPosition(0);
                } else {
                    mRecyclerView.scrollToPosition(0);
                }
            }
        });

        // Pull-to-refresh sends its request through this fragment with the same tag as the other
        // loads.
        activateSwipRefresh(view, this, MovieFragment.class.getName());


        return view;
    }
    /**
     * Wires the swipe layout to run a request for the given Transaction and tag, so a caller can
     * route the refresh elsewhere; it also stores the layout in mSwipeRefreshLayout, which
     * doBefore and doAfter read to tell a refresh from a paging load.
     */
    public void activateSwipRefresh(final View view,final Transaction transaction, final String className) {
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.srl_swipe);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh request is only sent when Utilities reports a connection.
                if (Utilities.verifyConnection(getActivity())) {
                    NetworkConnection.getInstance(getActivity())
                            .execute(transaction, className);
                } else {
                    // Without a connection the spinner has to be stopped here, because no response
                    // will arrive for doAfter to stop it.
                    mSwipeRefreshLayout.setRefreshing(false);
                    Snackbar snackbar = Snackbar.make(view, "Internet connection not Available.Please turn on Wifi.", Snackbar.LENGTH_LONG)
                            .setAction("Ok", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The snackbar action opens the system Wi-Fi settings screen
                                    // through its intent action string.
                                    Intent intent = new Intent("android.settings.WIFI_SETTINGS");
                                    startActivity(intent);

                                }
                            });

                    snackbar.setActionTextColor(getActivity().getResources().getColor(R.color.coloLink));

                    snackbar.show();
                }
            }
        });
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs only when the fragment is being recreated; it reloads the list that
        // onSaveInstanceState wrote to disk instead of asking the network again.
        if (savedInstanceState != null) {
            // The TAG_NAME-to-file mapping must match the one in onSaveInstanceState, or the
            // restore reads another category's list: "TamilFragment" maps to trailersnowtamil.tmp
            // in both, and any unlisted name maps to trailersnowenglish.tmp.
            if (TAG_NAME.equals("HindiFragment")) {
                mList = readFromFile("trailersnowhindi.tmp");
            } else if (TAG_NAME.equals("KannadaFragment")) {
                mList = readFromFile("trailersnowkannada.tmp");
            } else if (TAG_NAME.equals("MalayalamFragment")) {
                mList = readFromFile("trailersnowmalayalam.tmp");
            } else if (TAG_NAME.equals("TeluguFragment")) {
                mList = readFromFile("trailersnowtelugu.tmp");
            } else if (TAG_NAME.equals("TamilFragment")) {
                mList = readFromFile("trailersnowtamil.tmp");
            } else if (TAG_NAME.equals("MostPopularFragment")) {
                mList = readFromFile("trailersnowmostpopular.tmp");
            } else if (TAG_NAME.equals("MostPopularHollywoodFragment")) {
                mList = readFromFile("trailersnowmostpopularhollywood.tmp");
            } else if (TAG_NAME.equals("NowRunningFragment")) {
                mList = readFromFile("trailersnownowrunning.tmp");
            } else if (TAG_NAME.equals("NowRunningHollywoodFragment")) {
                mList = readFromFile("trailersnownowrunninghollywood.tmp");
            } else {
                mList = readFromFile("trailersnowenglish.tmp");
            }
            // The restored list is a new object, so a new adapter is attached to show it; mList
            // then points at the restored list, which later size checks and item lookups read.
            MovieAdapter adapter = new MovieAdapter(getActivity(), mList);
            mRecyclerView.setAdapter(adapter);
        }
    }
    /**
     * Reads a list written by save from the app's private files directory using Java object
     * deserialization.
     */
    protected ArrayList<Movie> readFromFile(String fileName) {
        ArrayList<Movie> listdata = new ArrayList<>();
        FileInputStream fis = null;

        File file = new File(getActivity().getFilesDir(), fileName);
        try {
            fis = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        ObjectInputStream ois = null;
        try {
            ois = new ObjectInputStream(fis);
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            // If reading fails with an I/O or class-not-found error, the empty list created above
            // is returned instead.
            listdata = (ArrayList<Movie>) ois.readObject();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        try {
            ois.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return listdata;
    }


    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        // A flag kept in shared preferences marks that favorites changed, for example from another
        // screen, so the adapter reloads its favorites and redraws without the item animation.
        if(sharedPreferenceUtil.getIsUpdatedFavList(getActivity().getBaseContext())){
            MovieAdapter adapter = (MovieAdapter) mRecyclerView.getAdapter();
            adapter.updateMoviesList(getContext());
            adapter.setWithAnimation(false);
            adapter.notifyDataSetChanged();
        }



        // First visit, or a list that came back empty, starts a load; a restored or already-filled
        // list is left as is.
        if (mList == null || mList.size() == 0) {
            callVolleyRequest();
        }

        super.onResume();
    }

    /**
     * Same tag as the other requests, so onStop cancels this one too.
     */
    public void callVolleyRequest() {
        NetworkConnection.getInstance(getActivity()).execute(this, MovieFragment.class.getName());
    }

    @Override
    public void onClickListener(View view, int position) {

        // The chosen Movie travels to MovieActivity as a Parcelable extra under the key "movie".
        Intent intent = new Intent(getActivity(), MovieActivity.class);
        intent.putExtra("movie", (Parcelable) mList.get(position));
        Crashlytics.setUserName("Jordan");
        // Records which movie was opened in the crash-reporting log.
        Crashlytics.log("Clicks on Movie"+mList.get(position).getName());
        getActivity().startActivity(intent);
    }

    /**
     * Long presses are delivered by the touch listener but do nothing in this fragment.
     */
    @Override
    public void onLongPressClickListener(View view, int position) {

    }

    /**
     * Toggles the tapped movie as a favorite; v is the CardView, and child 7 of its inner
     * RelativeLayout is the like button whose icon is switched here.
     */
    @Override
    public void onLikeClickListener(View v, int position) {
        boolean isFavMovieExists=false;
        // NO_POSITION means the card is not bound to an adapter position, for example during a
        // layout change, so there is no movie to look up.
        if(position!=RecyclerView.NO_POSITION){
            List<Movie> mFavoritesList=sharedPreferenceUtil.getFavorites(getActivity().getBaseContext());
            // A null or empty stored favorites list means nothing can match, so both cases go
            // straight to adding.
            if(mFavoritesList!=null) {
                if (mFavoritesList.isEmpty()) {
                    CardView cardView = (CardView) v;
                    ImageButton imgbtn = (ImageButton) ((RelativeLayout) cardView.getChildAt(0))
                            .getChildAt(7);

                    Animation animBounce =
                            AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.bounce);
                    // The bounce plays with the custom interpolator; its two arguments are passed
                    // as given.
                    animBounce.setInterpolator(new ButtonBounceInterpolator(0.2, 20));
                    imgbtn.startAnimation(animBounce);
                    ((ImageButton) ((RelativeLayout) cardView.getChildAt(0))
                            .getChildAt(7))
                            .setImageResource(R.drawable.ic_romance_filled_yellow);
                    // After the favorite is saved, the adapter reloads favorites so later bindings
                    // show the filled icon.
                    sharedPreferenceUtil.addFavorite(getActivity().getBaseContext(), mList.get(position));
                    MovieAdapter adapter = (MovieAdapter) mRecyclerView.getAdapter();
                    adapter.updateMoviesList(getContext());
                } else {
                    Movie movie = mList.get(position);

                    // Favorites are matched by movie name, not id, so two movies with the same
                    // name count as the same favorite.
                    for (final Movie fovmovie : mFavoritesList) {
                        if (fovmovie.getName().equals(movie.getName())) {
                            isFavMovieExists = true;
                            ((ImageButton) ((RelativeLayout) ((CardView) v).getChildAt(0))
                                    .getChildAt(7))
                                    .setImageResource(R.drawable.ic_romance_yellow);

                            Toast.makeText(getActivity(), "Movie has been removed from Favorites", Toast.LENGTH_SHORT).show();
                            // Removing a favorite resets the icon and redraws the whole list with
                            // animation turned off, so the icon change shows on every visible
                            // card.
                            sharedPreferenceUtil.removeFavorite(getActivity().getBaseContext(), mList.get(position));
                            MovieAdapter adapter = (MovieAdapter) mRecyclerView.getAdapter();
                            adapter.updateMoviesList(getContext());
                            adapter.setWithAnimation(false);
                            adapter.notifyDataSetChanged();

                            // Stops at the first match, so only one entry is removed per tap.
                            break;

                        }
                    }
                    // No name matched, so the movie is added as a favorite just as in the
                    // empty-list case.
                    if(!isFavMovieExists){
                        CardView cardView = (CardView) v;
                        ImageButton imgbtn = (ImageButton) ((RelativeLayout) cardView.getChildAt(0))
                                .getChildAt(7);

                        Animation animBounce =
                                AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.bounce);
                        animBounce.setInterpolator(new ButtonBounceInterpolator(0.2, 20));
                        imgbtn.startAnimation(animBounce);
                        ((ImageButton) ((RelativeLayout) cardView.getChildAt(0))
                                .getChildAt(7))
                                .setImageResource(R.drawable.ic_romance_filled_yellow);
                        sharedPreferenceUtil.addFavorite(getActivity().getBaseContext(), mList.get(position));
                        MovieAdapter adapter = (MovieAdapter) mRecyclerView.getAdapter();
                        adapter.updateMoviesList(getContext());
                    }
                }
            }else{
                CardView cardView = (CardView) v;
                ImageButton imgbtn = (ImageButton) ((RelativeLayout) cardView.getChildAt(0))
                        .getChildAt(7);

                Animation animBounce =
                        AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.bounce);
                animBounce.setInterpolator(new ButtonBounceInterpolator(0.2, 20));
                imgbtn.startAnimation(animBounce);
                ((ImageButton) ((RelativeLayout) cardView.getChildAt(0))
                        .getChildAt(7))
                        .setImageResource(R.drawable.ic_romance_filled_yellow);
                sharedPreferenceUtil.addFavorite(getActivity().getBaseContext(), mList.get(position));
                MovieAdapter adapter = (MovieAdapter) mRecyclerView.getAdapter();
                adapter.updateMoviesList(getContext());
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The boolean stored here is not read by the code shown; the restore in onActivityCreated
        // only depends on savedInstanceState being non-null.
        outState.putBoolean("mList", true);
        // Picks the cache file from TAG_NAME; this mapping must stay in step with
        // onActivityCreated.
        if (TAG_NAME.equals("HindiFragment")) {
            save("trailersnowhindi.tmp");
        } else if (TAG_NAME.equals("KannadaFragment")) {
            save("trailersnowkannada.tmp");
        } else if (TAG_NAME.equals("MalayalamFragment")) {
            save("trailersnowmalayalam.tmp");
        } else if (TAG_NAME.equals("TeluguFragment")) {
            save("trailersnowtelugu.tmp");
        } else if (TAG_NAME.equals("TamilFragment")) {
            save("trailersnowtamil.tmp");
        } else if (TAG_NAME.equals("MostPopularFragment")) {
            save("trailersnowmostpopular.tmp");
        } else if (TAG_NAME.equals("MostPopularHollywoodFragment")) {
            save("trailersnowmostpopularhollywood.tmp");
        } else if (TAG_NAME.equals("NowRunningFragment")) {
            save("trailersnownowrunning.tmp");
        } else if (TAG_NAME.equals("NowRunningHollywoodFragment")) {
            save("trailersnownowrunninghollywood.tmp");
        } else {
            save("trailersnowenglish.tmp");
        }

        super.onSaveInstanceState(outState);
    }

    /**
     * Writes all of mList as one serialized object, replacing any earlier file with the same name,
     * so every Movie in it must be Serializable for writeObject to succeed.
     */
    public void save(String fileName) {
        File file = new File(getActivity().getFilesDir(), fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(fos);
            oos.writeObject(mList);

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                oos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Drops every queued or running request tagged with this class name, so no response
        // reaches doAfter after the fragment stops.
        NetworkConnection.getInstance(getActivity()).getRequestQueue().cancelAll(MovieFragment.class.getName());
    }

    @Override
    public WrapObjToNetwork doBefore() {

        // During a pull-to-refresh the swipe spinner already shows progress, so the center
        // progress bar stays hidden.
        mPbLoad.setVisibility((mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) ? View.GONE : View.VISIBLE);

        if (Utilities.verifyConnection(getActivity())) {
            Movie movie = new Movie();
            movie.setCategory(category);
            if (mList != null && mList.size() > 0) {
                // The id is the paging cursor: a refresh sends the first item's id to get newer
                // movies, and a paging load sends the last one's. With 20 items and no refresh it
                // sends mList.get(19).getId(); with an empty list no id is set.
                movie.setId((mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) ? mList.get(0).getId() : mList.get(mList.size() - 1).getId());
            }
            // The third argument tells the network layer whether this is a refresh.
            return new WrapObjToNetwork(movie, "get-movies", (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()));
        }
        // Without a connection no request is built.
        return null;
    }

    @Override
    public void doAfter(JSONArray response) {
        mPbLoad.setVisibility(View.GONE);
        if (response != null) {
            // The error TextView added below is found by id 1; a successful load removes it so the
            // list shows again.
            if (clContainer.findViewById(1) != null) {
                clContainer.removeView(clContainer.findViewById(1));
            }
            MovieAdapter adapter = (MovieAdapter) mRecyclerView.getAdapter();
            Gson gson = new Gson();

            // The refresh state is read before the spinner is stopped, because stopping it changes
            // isRefreshing, which later steps in this method depend on.
            boolean isRefreshing = (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing());
            if (isRefreshing) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            try {
                for (int i = 0, tam = response.length(); i < tam; i++) {
                    Movie movie = gson.fromJson(response.getJSONObject(i).toString(), Movie.class);
                    // A refresh inserts each item at position 0, so a response [A, B, C] ends up
                    // on top as C, B, A; a paging load appends at mList's current size.
                    int position = isRefreshing ? 0 : mList.size();
                    adapter.addListItem(movie, position);
                    if (isRefreshing) {
                        // Keeps the list scrolled to the top while new items are inserted above
                        // the current ones.
                        mRecyclerView.getLayoutManager().smoothScrollToPosition(mRecyclerView, null, position);
                    }
                }
                // An empty page from a paging load means the end was reached; an empty refresh
                // only means nothing is new, so it leaves isLastItem unchanged.
                if (response.length() == 0 && !isRefreshing) {
                    isLastItem = true;
                }
            } catch (JSONException e) {
            }
        } else {
            // The toast shows only when the runtime class is exactly MovieFragment, so subclasses
            // fall through to the inline error text alone.
            if (getClass() == MovieFragment.class) {
                Toast.makeText(getActivity(), "Connection Problem.Please Try later.", Toast.LENGTH_LONG).show();
            }
            TextView tvError = new TextView(getActivity());
            // With nothing loaded, a full-size centered message with id 1 is added, and only if
            // one is not already shown, so repeated failures do not stack copies.
            if (mList.isEmpty()) {
                tvError.setText("Could not load. Pull to Refresh!");
                tvError.setTextColor(getResources().getColor(R.color.colorPrimarytext));
                tvError.setId(1);
                tvError.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                tvError.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
                if (clContainer.findViewById(1) == null) {
                    clContainer.addView(tvError);
                }
            } else {

                // When items are already shown, any earlier error message is removed and the
                // existing list stays visible.
                if (clContainer.findViewById(1) != null) {
                    clContainer.removeView(clContainer.findViewById(1));
                } else {
                    tvError.setText("");
                    tvError.setTextColor(getResources().getColor(R.color.colorPrimarytext));
                }
            }
        }
    }

    /**
     * Turns raw touches on the RecyclerView into item-level callbacks through a GestureDetector,
     * and sends taps on a card's like button to a separate callback.
     */
    public static class RecyclerViewTouchListener implements RecyclerView.OnItemTouchListener {

        private Context mContext;
        private GestureDetector mGestureDetector;
        private RecyclerViewOnClickListenerHack mRecyclerViewOnClickListenerHack;

        public RecyclerViewTouchListener(Context c, final RecyclerView rv, RecyclerViewOnClickListenerHack rvoclh) {
            mContext = c;
            mRecyclerViewOnClickListenerHack = rvoclh;

            // The detector is created once per listener and reads the RecyclerView passed to the
            // constructor to find the child under each touch.
            mGestureDetector = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public void onLongPress(MotionEvent e) {
                    super.onLongPress(e);

                    // Touch coordinates are relative to the RecyclerView, which is what
                    // findChildViewUnder expects.
                    View cv = rv.findChildViewUnder(e.getX(), e.getY());

                    if (cv != null && mRecyclerViewOnClickListenerHack != null) {
                        mRecyclerViewOnClickListenerHack.onLongPressClickListener(cv,
                                rv.getChildAdapterPosition(cv));
                    }
                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {

                    // No child under the tap, for example a tap in the gap between cards, leads to
                    // no callback.
                    View cv = rv.findChildViewUnder(e.getX(), e.getY());

                    // Only rows bound by MovieAdapter.MyViewHolder are handled; other view holders
                    // are ignored.
                    if (cv != null && rv.getChildViewHolder(cv) instanceof MovieAdapter.MyViewHolder) {
                        boolean isCard = cv instanceof CardView;

                        // Tap inside the like button (child 7 of the card layout)
                        boolean check_didlike = false;
                        if (isCard) {
                            // Child 7 of the card's RelativeLayout is also the view
                            // onLikeClickListener changes, so both places depend on the same
                            // layout order.
                            View likeView = ((RelativeLayout) ((CardView) cv).getChildAt(0)).getChildAt(7);
                            Rect rect = new Rect();
                            likeView.getGlobalVisibleRect(rect);
                            // Raw screen coordinates against the child's visible rect on screen.
                            check_didlike = e.getRawX() >= rect.left &&
                                    e.getRawX() <= rect.left + likeView.getWidth() &&
                                    e.getRawY() >= rect.top &&
                                    e.getRawY() <= rect.top + likeView.getHeight();
                        }

                        // Tap inside child 8 of the card layout
                        boolean check_byfriends = false;
                        if (isCard) {
                            View shareView = ((RelativeLayout) ((CardView) cv).getChildAt(0)).getChildAt(8);
                            Rect rect = new Rect();
                            shareView.getGlobalVisibleRect(rect);
                            // Here the horizontal test compares the event's RecyclerView-relative
                            // X with the child's X inside its parent, while the vertical test uses
                            // raw screen Y against the child's on-screen rectangle.
                            check_byfriends = e.getX() >= shareView.getX() &&
                                    e.getX() <= shareView.getX() + shareView.getWidth() &&
                                    e.getRawY() >= rect.top &&
                                    e.getRawY() <= rect.top + shareView.getHeight();
                        }

                        // Tap inside child 4 of the card layout
                        boolean check_bytrailerscoop = false;
                        // Child 4 uses the same mixed test as child 8.
                        if (isCard) {
                            View scoopView = ((RelativeLayout) ((CardView) cv).getChildAt(0)).getChildAt(4);
                            Rect rect = new Rect();
                            scoopView.getGlobalVisibleRect(rect);
                            check_bytrailerscoop = e.getX() >= scoopView.getX() &&
                                    e.getX() <= scoopView.getX() + scoopView.getWidth() &&
                                    e.getRawY() >= rect.top &&
                                    e.getRawY() <= rect.top + scoopView.getHeight();
                        }


                        // A tap that hits none of the three child regions opens the movie; a tap
                        // on the like button toggles the favorite; a tap on child 8 or child 4
                        // alone triggers neither callback here.
                        if (cv != null && mRecyclerViewOnClickListenerHack != null && (!check_didlike && !check_byfriends && !check_bytrailerscoop)) {
                            mRecyclerViewOnClickListenerHack.onClickListener(cv,
                                    rv.getChildAdapterPosition(cv));
                        } else if (check_didlike) {
                            mRecyclerViewOnClickListenerHack.onLikeClickListener(cv,
                                    rv.getChildAdapterPosition(cv));
                        }
                    }
                    // Returning true marks the tap as consumed by the detector, so it also reports
                    // taps that led to no callback.
                    return (true);
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {

            // Every event goes through the detector, but returning false leaves the RecyclerView's
            // own scrolling and flinging untouched.
            mGestureDetector.onTouchEvent(motionEvent);

            return (false);
        }

        /**
         * Never called, since onInterceptTouchEvent never claims a gesture.
         */
        @Override
        public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
