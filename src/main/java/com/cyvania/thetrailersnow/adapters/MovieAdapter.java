/*
 * Binds movie cards for a RecyclerView. Each card shows the name, the genre and a photo scaled to
 * the screen width. It also shows a heart that is filled when a movie of the same name is among
 * the favourites from SharedPreferencesUtil. The favourites are a snapshot taken in the
 * constructor and refreshed only by updateMoviesList, so callers must call it and rebind after the
 * favourites change. addListItem inserts into the list and notifies the RecyclerView, skipping
 * movies whose id is already there.
 */
package com.cyvania.thetrailersnow.adapters;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.cyvania.thetrailersnow.R;
import com.cyvania.thetrailersnow.domain.Movie;
import com.cyvania.thetrailersnow.extras.DataUrl;
import com.cyvania.thetrailersnow.extras.SharedPreferencesUtil;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Cards of movies for MovieFragment, each heart filled when the movie is a favourite. Items are
 * added into the list that the fragment passes in, so the fragment sees them too.
 */
public class MovieAdapter extends RecyclerView.Adapter<MovieAdapter.MyViewHolder> {

    private LayoutInflater mLayoutInflater;
    private List<Movie> mList;
    private List<Movie> mFavorites;
    private int width;
    /**
     * The flag starts true, so every bind fades its card in until setWithAnimation(false) is
     * called.
     */
    private boolean withAnimation = true;

    public MovieAdapter(Context context, List<Movie> list) {
        mList = list;
        mLayoutInflater = LayoutInflater.from(context);
        // The screen width in pixels is read once and used as the photo width in every image URL.
        width = context.getResources().getDisplayMetrics().widthPixels;
        updateMoviesList(context);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public SimpleDraweeView ivMovie;
        public TextView tvName;
        public TextView tvGenre;
        public ImageButton likeButton;

        public MyViewHolder(View itemView) {
            super(itemView);

            ivMovie = (SimpleDraweeView) itemView.findViewById(R.id.iv_car);
            tvName = (TextView) itemView.findViewById(R.id.tv_model);
            tvGenre = (TextView) itemView.findViewById(R.id.tv_brand);
            likeButton = (ImageButton) itemView.findViewById(R.id.like_button);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(mLayoutInflater.inflate(R.layout.item_movie_card, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {
        Movie movie = mList.get(position);
        myViewHolder.tvName.setText(movie.getName());
        myViewHolder.tvGenre.setText(movie.getGenre());
        myViewHolder.ivMovie.setImageURI(Uri.parse(DataUrl.getUrlCustom(movie.getUrlPhoto(), width)));
        // Both branches set an image, because a recycled holder may still show the previous
        // movie's heart.
        myViewHolder.likeButton.setImageResource(isFavorite(movie)
                ? R.drawable.ic_romance_filled_yellow : R.drawable.ic_romance_yellow);

        if (withAnimation) {
            YoYo.with(Techniques.FadeIn)
                    .duration(500)
                    .playOn(myViewHolder.itemView);
        }
    }

    /**
     * Favourites are matched by name, not id, the same way SharedPreferencesUtil.removeFavorite
     * matches them. A null list, meaning nothing has been saved yet, counts as no favourite.
     */
    private boolean isFavorite(Movie movie) {
        if (mFavorites != null) {
            for (Movie favorite : mFavorites) {
                if (favorite.getName().equals(movie.getName())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Inserts c at position unless a movie with its id is already listed.
     */
    public void addListItem(Movie c, int position) {
        // Each call scans the whole list. For example, if a movie with id 7 is already at any
        // position, adding another with id 7 returns without change.
        for (Movie movie : mList) {
            if (movie.getId() == c.getId()) {
                return;
            }
        }
        // position must lie between 0 and the list size, otherwise List.add throws; passing the
        // size appends.
        mList.add(position, c);
        notifyItemInserted(position);
    }

    /**
     * Reloads the favourites that mark the hearts.
     */
    public void updateMoviesList(Context context) {
        // This reads the stored favourites afresh but does not notify the RecyclerView, so visible
        // hearts change only on their next bind.
        mFavorites = new SharedPreferencesUtil().getFavorites(context);
    }

    public void setWithAnimation(boolean withAnimation) {
        this.withAnimation = withAnimation;
    }
}
