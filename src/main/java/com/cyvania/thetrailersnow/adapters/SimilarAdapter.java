/*
 * Shows a list of related movies as cards in a RecyclerView, each with a name, a year line and a
 * Fresco-loaded image that slides in from the left when bound. The caller's list is kept by
 * reference and grows through addListItem, which rejects a movie whose name overlaps, by substring
 * in either direction, with a name already present. onCreateViewHolder inflates the card and
 * caches its views in MyViewHolder, and onBindViewHolder then fills them for a position, building
 * the image URL from the screen width through DataUrl.getUrlCustom. The corner radius and image
 * sizes are worked out once in the constructor from the display density.
 */
package com.cyvania.thetrailersnow.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvania.thetrailersnow.R;
import com.cyvania.thetrailersnow.domain.Movie;
import com.cyvania.thetrailersnow.extras.DataUrl;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

import java.util.ArrayList;

public class SimilarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater mLayoutInflater;
    /**
     * The same list object the caller passed in, not a copy; addListItem appends to it, and
     * getItemCount and binding read it by position.
     */
    private ArrayList<Movie> similarList;
    private Context mContext;
    /**
     * Display density in pixels per dp, for example 2.0, used to turn the dp sizes below into
     * pixels.
     */
    private float scale;
    /**
     * width is the screen width less 14dp, height is its 16:9 height and roundPixels is 2dp; the
     * constructor shows the arithmetic.
     */
    private int width, height, roundPixels;

    public SimilarAdapter(Context context, ArrayList<Movie> similarList) {
        mContext = context;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.similarList = similarList;

        // get density
        scale = mContext.getResources().getDisplayMetrics().density;
        // padding image
        width = mContext.getResources().getDisplayMetrics().widthPixels - (int) (14 * scale + 0.5f);
        // image size
        height = width / 16 * 9;
        // With density 2.0 and a screen 1080 pixels wide, 14 * 2.0 + 0.5 = 28.5 truncates to 28,
        // so width = 1052, and height = 1052 / 16 * 9 divides in integers first, giving 65 * 9 =
        // 585; roundPixels = (int) 4.5 = 4. Adding 0.5 before the int cast rounds to the nearest
        // pixel instead of always rounding down.
        roundPixels = (int) (2 * scale + 0.5f);
    }

    /**
     * Holds the views of one card so that binding a recycled row does not repeat the findViewById
     * lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public SimpleDraweeView ivMovie;
        public TextView tvName;
        public TextView tvGenre;

        public MyViewHolder(View itemView) {
            super(itemView);

            // The ids must exist in similar_movie_card; a missing one leaves a null field, and the
            // bind then fails inside its try block.
            ivMovie = (SimpleDraweeView) itemView.findViewById(R.id.iv_car);
            tvName = (TextView) itemView.findViewById(R.id.tv_model);
            tvGenre = (TextView) itemView.findViewById(R.id.tv_brand);

            // Row clicks are routed to this holder's onClick.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the card's layout params be resolved against
        // the RecyclerView while leaving it to the RecyclerView to attach the view.
        View v = mLayoutInflater.inflate(R.layout.similar_movie_card, parent, false);
        SimilarAdapter.MyViewHolder mvh = new SimilarAdapter.MyViewHolder(v);

        return mvh;
    }

    @Override
    public int getItemCount() {
        // The count follows the shared list, so it reflects items added through addListItem as
        // soon as they are appended.
        return similarList.size();
    }

    /**
     * Appends c to the end of the list unless its name overlaps an existing one, then reports an
     * insert at position exactly as the caller gave it.
     */
    public void addListItem(Movie c, int position) {
        try {
            // skip movies whose name overlaps with one already in the list
            boolean allow = true;
            // The duplicate check walks a snapshot copy of the list rather than similarList
            // itself.
            ArrayList<Movie> copySimilarList = new ArrayList<>();
            for (Movie mov : similarList){
                copySimilarList.add(mov);
            }
            if (copySimilarList.size() > 0) {
                for (Movie mov : copySimilarList) {
                    // Containment is tested both ways and is case-sensitive: adding "Cars 2" when
                    // "Cars" is listed matches the first test and is rejected, adding "Cars" when
                    // "Cars 2" is listed matches the second, while "cars" next to "Cars" matches
                    // neither and is added. The loop keeps scanning after a match.
                    if (c.getName().contains(mov.getName()) || mov.getName().contains(c.getName())) {
                        allow = false;
                    }
                }
            }
            // The movie is added only after the full scan, so a rejected movie leaves both the
            // list and the RecyclerView untouched.
            if (allow){
                similarList.add(c);
                notifyItemInserted(position);
            }
        }catch (Exception ex){
            // A null name or any other exception during the check is logged, and the movie is
            // dropped without being added.
            Log.e("TAGGG", "HERE 1");
        }
    }

    /**
     * Fills one card with its name, a year line and an image sized for the screen, then plays a
     * slide-in animation; any failure in the first part is logged and the animation is skipped.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        try {
            // The cast holds because onCreateViewHolder only creates MyViewHolder instances.
            SimilarAdapter.MyViewHolder myViewHolder = (SimilarAdapter.MyViewHolder) viewHolder;
            myViewHolder.tvName.setText(similarList.get(position).getName());
            // Only the first year found anywhere in the release string, checked from 2016 to 2022,
            // is shown as "Year : N". Other values show the raw release string. A release
            // containing "2015" shows no year.
            if (!similarList.get(position).getMovierelease().contains("2015")) {
                if (similarList.get(position).getMovierelease().contains("2016")) {
                    myViewHolder.tvGenre.setText("Year : 2016");
                } else if (similarList.get(position).getMovierelease().contains("2017")) {
                    myViewHolder.tvGenre.setText("Year : 2017");
                } else if (similarList.get(position).getMovierelease().contains("2018")) {
                    myViewHolder.tvGenre.setText("Year : 2018");
                } else if (similarList.get(position).getMovierelease().contains("2019")) {
                    myViewHolder.tvGenre.setText("Year : 2019");
                } else if (similarList.get(position).getMovierelease().contains("2020")) {
                    myViewHolder.tvGenre.setText("Year : 2020");
                } else if (similarList.get(position).getMovierelease().contains("2021")) {
                    myViewHolder.tvGenre.setText("Year : 2021");
                } else if (similarList.get(position).getMovierelease().contains("2022")) {
                    myViewHolder.tvGenre.setText("Year : 2022");
                } else {
                    // A release string containing none of the listed years, such as "TBA", is
                    // shown unchanged.
                    myViewHolder.tvGenre.setText(similarList.get(position).getMovierelease());
                }
            } else {
                myViewHolder.tvGenre.setText("");
            }

            // use the screen width when the view width is match_parent or wrap_content
            int lWidth = 0;
            // With a fixed width, lWidth stays 0 and that 0 is what getUrlCustom receives.
            if (myViewHolder.ivMovie.getLayoutParams().width == ViewGroup.LayoutParams.MATCH_PARENT ||
                    myViewHolder.ivMovie.getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                // mContext must be an Activity here, or the cast throws and the outer catch ends
                // the bind; getSize fills size with the display's width and height in pixels.
                Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                try {
                    lWidth = size.x;
                } catch (Exception e) {
                    // Falls back to the older Display.getWidth if reading size.x throws.
                    lWidth = display.getWidth();
                }
            }

            // Each callback only forwards to BaseControllerListener, so this listener adds no
            // behaviour of its own to the load.
            ControllerListener<ImageInfo> controllerListener = new BaseControllerListener<ImageInfo>() {

                public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                    super.onFinalImageSet(id, imageInfo, animatable);
                }

                public void onFailure(String id, Throwable throwable) {
                    super.onFailure(id, throwable);
                }

                public void onIntermediateImageFailed(String id, Throwable throwable) {
                    super.onIntermediateImageFailed(id, throwable);
                }

                public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
                    super.onIntermediateImageSet(id, imageInfo);
                }

                public void onRelease(String id) {
                    super.onRelease(id);
                }

                public void onSubmit(String id, Object callerContext) {
                    super.onSubmit(id, callerContext);
                }
            };

            // controller
            Uri uri = Uri.parse(DataUrl.getUrlCustom(similarList.get(position).getUrlPhoto(), lWidth));// get image to load
            // The URL is built by DataUrl.getUrlCustom from the photo path and lWidth; with tap to
            // retry on, a failed load can be restarted by tapping the image.
            PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder()
                    .setUri(uri)
                    .setTapToRetryEnabled(true);

            // Passing the view's current controller lets Fresco reuse it for a recycled row
            // instead of building fresh state.
            DraweeController controller = builder
                    .setControllerListener(controllerListener)
                    .setOldController(myViewHolder.ivMovie.getController())
                    .build();

            // The arguments are top-left, top-right, bottom-right and bottom-left, so only the two
            // top corners are rounded, each by roundPixels.
            RoundingParams roundingParams = RoundingParams.fromCornersRadii(roundPixels, roundPixels, 0, 0);
            myViewHolder.ivMovie.setController(controller);
            GenericDraweeHierarchy hierarchy = myViewHolder.ivMovie.getHierarchy();
            // Rounding is set on the view's hierarchy after the controller and is applied again on
            // every bind.
            hierarchy.setRoundingParams(roundingParams);
        }catch (Exception ex){
            Log.e("TAGGG", "HERE 2");
            // Returning here keeps the animation from playing on a card that failed to bind.
            return;
        }
        try {
            // The animation plays on each bind, so a row scrolled back into view slides in again;
            // errors from it are ignored.
            YoYo.with(Techniques.SlideInLeft)
                    .duration(500)
                    .playOn(viewHolder.itemView);
        } catch (Exception ex) {

        }
    }
}
