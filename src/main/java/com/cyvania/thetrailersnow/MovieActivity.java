/*
 * Shows the Movie passed in the extra, with its photo sized to the screen width, and lists similar
 * movies in a horizontal RecyclerView. The activity acts as a Transaction. After the views are set
 * up, it passes itself to NetworkConnection.execute. doBefore then supplies the request, which is
 * the shown movie with the "get-similar" method. doAfter receives the JSON array and appends each
 * parsed Movie through similarAdapter.
 */
package com.cyvania.thetrailersnow;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyvania.thetrailersnow.adapters.SimilarAdapter;
import com.cyvania.thetrailersnow.domain.Movie;
import com.cyvania.thetrailersnow.domain.WrapObjToNetwork;
import com.cyvania.thetrailersnow.extras.DataUrl;
import com.cyvania.thetrailersnow.network.NetworkConnection;
import com.cyvania.thetrailersnow.network.Transaction;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Shows the movie in the extra "movie", its trailer button and the similar movies that the
 * backend lists for it.
 */
public class MovieActivity extends AppCompatActivity implements Transaction {
    private Movie movie;
    private SimilarAdapter similarAdapter;
    private ArrayList<Movie> similarList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie);
        // The extra must be present, because every line below reads movie; if it is null, the
        // first getter call throws.
        movie = getIntent().getParcelableExtra("movie");

        ((SimpleDraweeView) findViewById(R.id.iv_photo)).setImageURI(Uri.parse(
                DataUrl.getUrlCustom(movie.getUrlPhoto(), getResources().getDisplayMetrics().widthPixels)));
        ((TextView) findViewById(R.id.tv_name)).setText(movie.getName());
        ((TextView) findViewById(R.id.tv_genre)).setText(movie.getGenre());
        ((TextView) findViewById(R.id.tv_director)).setText("Director : " + movie.getDirector());
        ((TextView) findViewById(R.id.tv_stars)).setText("Stars : " + movie.getStars());
        ((TextView) findViewById(R.id.tv_release)).setText("Release : " + movie.getMovierelease());
        ((TextView) findViewById(R.id.tv_description)).setText(movie.getDescription());

        // The listener reads the video id from the same movie at tap time and sends it under
        // "videoId", the key YoutubeActivity reads.
        findViewById(R.id.btn_trailer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MovieActivity.this, YoutubeActivity.class);
                intent.putExtra("videoId", movie.getUrlVideo());
                startActivity(intent);
            }
        });

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        similarAdapter = new SimilarAdapter(this, similarList);
        recyclerView.setAdapter(similarAdapter);

        // The request starts last, once similarAdapter exists, because doAfter adds items through
        // it.
        NetworkConnection.getInstance(this).execute(this, MovieActivity.class.getName());
    }

    @Override
    public WrapObjToNetwork doBefore() {
        // The shown movie itself is sent as the reference item, with isNewer set to false.
        return new WrapObjToNetwork(movie, "get-similar", false);
    }

    @Override
    public void doAfter(JSONArray response) {
        // A null response adds nothing and leaves the list as it was.
        if (response == null) {
            return;
        }
        Gson gson = new Gson();
        try {
            // Each element is turned back into a JSON string and parsed by Gson into a Movie using
            // its SerializedName keys. Passing similarList.size() as the position targets the end
            // of the list the adapter was built with.
            for (int i = 0; i < response.length(); i++) {
                similarAdapter.addListItem(gson.fromJson(response.getJSONObject(i).toString(), Movie.class),
                        similarList.size());
            }
        } catch (JSONException e) {
        }
    }
}
