/*
 * Lists TV shows in a RecyclerView, each row with a name, a genre, an optional season and episode,
 * a description and an air date, plus a Fresco-loaded image with rounded top corners. Construction
 * fixes the layout, card or plain, and whether rows pulse on bind, and both are on by default.
 * MyViewHolder caches the row's views and hides the like and menu buttons. onBindViewHolder fills
 * the views per position from the caller's list and hides each optional text field whose value is
 * null or empty. addListItem appends to that shared list and notifies the RecyclerView.
 */
package com.cyvania.thetrailersnow.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.cyvania.thetrailersnow.R;
import com.cyvania.thetrailersnow.domain.TVShow;
import com.cyvania.thetrailersnow.extras.DataUrl;
import com.cyvania.thetrailersnow.interfaces.RecyclerViewOnClickListenerHack;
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

import java.util.List;

public class TVShowAdapter extends RecyclerView.Adapter<TVShowAdapter.MyViewHolder> {

    private LayoutInflater mLayoutInflater;
    /**
     * The caller's list object, not a copy, so items added through addListItem appear in the
     * caller's list as well.
     */
    private List<TVShow> mList;
    private Context mContext;
    private RecyclerViewOnClickListenerHack mRecyclerViewOnClickListenerHack;
    private float scale;
    private int width, height, roundPixels;
    /**
     * Both flags are fixed at construction; withCardLayout picks the inflated layout and
     * withAnimation decides whether binding plays the pulse.
     */
    private boolean withAnimation, withCardLayout;

    public TVShowAdapter(Context context, List<TVShow> list) {
        // Defaults to animated rows in the card layout.
        this(context, list, true, true);
    }

    public TVShowAdapter(Context context, List<TVShow> list, boolean withAnimation, boolean withCardLayout) {
        mContext = context;
        mList = list;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.withAnimation = withAnimation;
        this.withCardLayout = withCardLayout;

        // get density
        scale = mContext.getResources().getDisplayMetrics().density;
        // padding image
        width = mContext.getResources().getDisplayMetrics().widthPixels - (int) (14 * scale + 0.5f);
        // image size
        height = width / 16 * 9;
        // With density 1.5 and a screen 720 pixels wide, 14 * 1.5 + 0.5 = 21.5 truncates to 21, so
        // width = 699, height = 699 / 16 * 9 = 43 * 9 = 387, and roundPixels = (int) 3.5 = 3.
        roundPixels = (int) (2 * scale + 0.5f);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public SimpleDraweeView ivMovie;
        public TextView tvName;
        public TextView tvGenre;
        public TextView tvSeasonEpisode;
        public TextView tvDescription;
        public TextView tvAirDate;
        public ImageButton imageButton, contextMenu;

        public MyViewHolder(View itemView) {
            super(itemView);

            ivMovie = (SimpleDraweeView) itemView.findViewById(R.id.iv_car);
            tvName = (TextView) itemView.findViewById(R.id.tv_model);
            tvGenre = (TextView) itemView.findViewById(R.id.tv_brand);
            // These three ids, along with the others, must be present in both item_movie and
            // item_movie_card, since the constructor calls setVisibility on each of them.
            tvSeasonEpisode = (TextView) itemView.findViewById(R.id.tv_epsiode_season);
            tvDescription = (TextView) itemView.findViewById(R.id.tv_description);
            tvAirDate = (TextView) itemView.findViewById(R.id.tv_airdate);

            imageButton = (ImageButton) itemView.findViewById(R.id.like_button);
            contextMenu = (ImageButton) itemView.findViewById(R.id.context_menu);


            // The fields start visible; every bind then sets their visibility again from the
            // show's data.
            tvAirDate.setVisibility(View.VISIBLE);
            tvSeasonEpisode.setVisibility(View.VISIBLE);
            tvDescription.setVisibility(View.VISIBLE);

            // INVISIBLE keeps the buttons' space in the row, whereas GONE would let the other
            // views shift into it.
            imageButton.setVisibility(View.INVISIBLE);
            contextMenu.setVisibility(View.INVISIBLE);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
        }
    }

    @Override
    public TVShowAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        // The layout is the same for every row, and viewType is never consulted.
        if (withCardLayout) {
            v = mLayoutInflater.inflate(R.layout.item_movie_card, parent, false);
        } else {
            v = mLayoutInflater.inflate(R.layout.item_movie, parent, false);
        }
        TVShowAdapter.MyViewHolder mvh = new TVShowAdapter.MyViewHolder(v);

        return mvh;
    }

    /**
     * Binding has no try block, so a missing view or a context that is not an Activity throws out
     * of this method.
     */
    @Override
    public void onBindViewHolder(final MyViewHolder myViewHolder, int position) {
        myViewHolder.tvName.setText(mList.get(position).getName());
        myViewHolder.tvGenre.setText(mList.get(position).getGenre());

        // Each optional field needs both branches because rows are recycled: a row may arrive with
        // the field GONE from an earlier show, so a non-empty value must set VISIBLE again, and a
        // null or empty value must hide the field, or the earlier show's text would stay on
        // screen. For example, a show with a null air date gets a GONE date that takes no space.
        if (mList.get(position).getSeasonEpisode() != null && !mList.get(position).getSeasonEpisode().isEmpty()) {
            myViewHolder.tvSeasonEpisode.setText(mList.get(position).getSeasonEpisode());
            myViewHolder.tvSeasonEpisode.setVisibility(View.VISIBLE);
        }else {
            myViewHolder.tvSeasonEpisode.setVisibility(View.GONE);
        }

        if (mList.get(position).getDescription() != null && !mList.get(position).getDescription().isEmpty()) {
            myViewHolder.tvDescription.setText(mList.get(position).getDescription());
            myViewHolder.tvDescription.setVisibility(View.VISIBLE);
        }else {
            myViewHolder.tvDescription.setVisibility(View.GONE);
        }

        if (mList.get(position).getAirDate() != null && !mList.get(position).getAirDate().isEmpty()) {
            myViewHolder.tvAirDate.setText(mList.get(position).getAirDate());
            myViewHolder.tvAirDate.setVisibility(View.VISIBLE);
        }else {
            myViewHolder.tvAirDate.setVisibility(View.GONE);
        }

        // Each callback only forwards to BaseControllerListener, so the listener changes nothing
        // about the load.
        ControllerListener<ImageInfo> controllerListener = new BaseControllerListener<ImageInfo>() {

            @Override
            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                super.onFinalImageSet(id, imageInfo, animatable);
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                super.onFailure(id, throwable);
            }

            @Override
            public void onIntermediateImageFailed(String id, Throwable throwable) {
                super.onIntermediateImageFailed(id, throwable);
            }

            @Override
            public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
                super.onIntermediateImageSet(id, imageInfo);
            }

            @Override
            public void onRelease(String id) {
                super.onRelease(id);
            }

            @Override
            public void onSubmit(String id, Object callerContext) {
                super.onSubmit(id, callerContext);
            }
        };

        // use the screen width when the view width is match_parent or wrap_content
        int lWidth = 0;
        // For a fixed width, 0 goes to getUrlCustom.
        if (myViewHolder.ivMovie.getLayoutParams().width == ViewGroup.LayoutParams.MATCH_PARENT ||
                myViewHolder.ivMovie.getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // mContext must be an Activity for this cast; getSize fills size with the display's
            // pixel dimensions.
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

        // controller
        Uri uri = Uri.parse(DataUrl.getUrlCustom(mList.get(position).getUrlPhoto(), lWidth));// get image to load
        // The URL is built by DataUrl.getUrlCustom from the photo path and lWidth; tap to retry
        // lets a failed load be restarted by tapping the image.
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setTapToRetryEnabled(true);

        // Handing over the view's current controller lets Fresco reuse it when the row is
        // recycled.
        DraweeController controller = builder
                .setControllerListener(controllerListener)
                .setOldController(myViewHolder.ivMovie.getController())
                .build();

        // Only the two top corners are rounded, by roundPixels, because the bottom-right and
        // bottom-left radii are 0.
        RoundingParams roundingParams = RoundingParams.fromCornersRadii(roundPixels, roundPixels, 0, 0);
        myViewHolder.ivMovie.setController(controller);
        GenericDraweeHierarchy hierarchy = myViewHolder.ivMovie.getHierarchy();
        hierarchy.setRoundingParams(roundingParams);
        // When enabled, the pulse plays on every bind, including rows scrolled back into view;
        // errors from it are ignored.
        if (withAnimation) {
            try {
                YoYo.with(Techniques.Pulse)
                        .duration(500)
                        .playOn(myViewHolder.itemView);
            } catch (Exception ex) {

            }
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Replaces any listener set earlier.
     */
    public void setRecyclerViewOnClickListenerHack(RecyclerViewOnClickListenerHack r) {
        mRecyclerViewOnClickListenerHack = r;
    }

    /**
     * Appends c to the end of the list and reports an insert at the given position; the two agree
     * only when position is the new last index, for example 5 for a list that grew from 5 to 6
     * items.
     */
    public void addListItem(TVShow c, int position) {
        mList.add(c);
        notifyItemInserted(position);
    }
}
