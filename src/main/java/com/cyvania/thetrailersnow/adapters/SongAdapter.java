/*
 * Shows songs in a RecyclerView, each row with a name, a genre and a Fresco-loaded image whose top
 * corners are rounded. The constructor fixes whether rows use the card or the plain layout and
 * whether they pulse when bound, and the two-argument form turns both on. onCreateViewHolder
 * inflates the chosen layout, and MyViewHolder caches its views and hides the like and menu
 * buttons. onBindViewHolder fills those views by position from the caller's own list, which grows
 * through addListItem.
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
import com.cyvania.thetrailersnow.domain.Song;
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

public class SongAdapter extends RecyclerView.Adapter<SongAdapter.MyViewHolder> {

    private LayoutInflater mLayoutInflater;
    /**
     * This is the caller's list object itself, so additions through addListItem change it for the
     * caller too.
     */
    private List<Song> mList;
    private Context mContext;
    private RecyclerViewOnClickListenerHack mRecyclerViewOnClickListenerHack;
    private float scale;
    private int width, height, roundPixels;
    private boolean withAnimation, withCardLayout;

    public SongAdapter(Context context, List<Song> list) {
        // Defaults to animated rows in the card layout.
        this(context, list, true, true);
    }

    public SongAdapter(Context context, List<Song> list, boolean withAnimation, boolean withCardLayout) {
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
        // With density 3.0 and a screen 1440 pixels wide, 14 * 3.0 + 0.5 = 42.5 truncates to 42,
        // so width = 1398, height = 1398 / 16 * 9 = 87 * 9 = 783, and roundPixels = (int) 6.5 = 6;
        // the 0.5 makes the cast round to the nearest pixel.
        roundPixels = (int) (2 * scale + 0.5f);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public SimpleDraweeView ivMovie;
        public TextView tvName;
        public TextView tvGenre;
        public ImageButton imageButton, contextMenu;

        public MyViewHolder(View itemView) {
            super(itemView);

            ivMovie = (SimpleDraweeView) itemView.findViewById(R.id.iv_car);
            tvName = (TextView) itemView.findViewById(R.id.tv_model);
            tvGenre = (TextView) itemView.findViewById(R.id.tv_brand);
            imageButton = (ImageButton) itemView.findViewById(R.id.like_button);
            contextMenu = (ImageButton) itemView.findViewById(R.id.context_menu);
            // INVISIBLE rather than GONE keeps the buttons' space in the row, so the text stays in
            // place; both item layouts must contain these ids, or setVisibility runs on a null
            // view and the constructor throws.
            imageButton.setVisibility(View.INVISIBLE);
            contextMenu.setVisibility(View.INVISIBLE);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
        }
    }

    @Override
    public SongAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        // The choice is fixed for the whole adapter, so every row uses the same layout and
        // viewType is never consulted.
        if (withCardLayout) {
            v = mLayoutInflater.inflate(R.layout.item_movie_card, parent, false);
        } else {
            v = mLayoutInflater.inflate(R.layout.item_movie, parent, false);
        }
        SongAdapter.MyViewHolder mvh = new SongAdapter.MyViewHolder(v);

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

        // Each callback only forwards to BaseControllerListener, adding no behaviour of its own to
        // the load.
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
        // Otherwise 0 is passed to getUrlCustom.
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
        // DataUrl.getUrlCustom builds the URL from the photo path and lWidth; with tap to retry
        // on, a failed load can be restarted by tapping the image.
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setTapToRetryEnabled(true);

        // Handing over the view's current controller lets Fresco reuse it when the row is
        // recycled.
        DraweeController controller = builder
                .setControllerListener(controllerListener)
                .setOldController(myViewHolder.ivMovie.getController())
                .build();

        // Only the top-left and top-right corners get radius roundPixels, because the bottom two
        // radii are 0.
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
    public void addListItem(Song c, int position) {
        mList.add(c);
        notifyItemInserted(position);
    }
}
