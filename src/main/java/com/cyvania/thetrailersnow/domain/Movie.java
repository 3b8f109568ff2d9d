/*
 * Holds one movie in a form that travels three ways. Gson fills it from backend JSON, with three
 * keys renamed by SerializedName. Android Parcels carry it between activities, and Java
 * serialization writes it using serialVersionUID. The Parcel constructor and writeToParcel must
 * read and write the same fields in the same order with matching types. CREATOR is the hook the
 * platform uses to rebuild instances from a Parcel. Fields without getters still take part in all
 * three forms.
 */
package com.cyvania.thetrailersnow.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A trailer from the backend. Gson reads it with the backend's keys, it travels in Intents as a
 * Parcelable and is written to the list files through Java serialization.
 */
public class Movie implements Parcelable, Serializable {
    /**
     * Keeping this fixed lets earlier serialized data read back after compatible changes; changing
     * it makes those earlier streams fail to load.
     */
    private static final long serialVersionUID = 1L;

    /**
     * MovieAdapter.addListItem compares this id to reject duplicates, while favourites are matched
     * on name instead.
     */
    private long id;
    private int category;
    private String name;
    private String genre;
    @SerializedName("url_photo")
    private String urlPhoto;
    @SerializedName("url_portrait_photo")
    private String urlPortraitPhoto;
    private String rating;
    private String leadCast;
    private String description;
    @SerializedName("url_video")
    private String urlVideo;
    private String imdb;
    private String stars;
    private String director;
    private String movierelease;
    private String info;

    /**
     * Used by code that fills the fields through the setters.
     */
    public Movie() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: a long, an int, then thirteen
     * strings. A new field must be added at the same place in both methods.
     */
    protected Movie(Parcel in) {
        id = in.readLong();
        category = in.readInt();
        name = in.readString();
        genre = in.readString();
        urlPhoto = in.readString();
        urlPortraitPhoto = in.readString();
        rating = in.readString();
        leadCast = in.readString();
        description = in.readString();
        urlVideo = in.readString();
        imdb = in.readString();
        stars = in.readString();
        director = in.readString();
        movierelease = in.readString();
        info = in.readString();
    }

    /**
     * A change in order here shifts values into the wrong fields on the reading side; for example,
     * swapping name and genre would show the genre as the title.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeInt(category);
        dest.writeString(name);
        dest.writeString(genre);
        dest.writeString(urlPhoto);
        dest.writeString(urlPortraitPhoto);
        dest.writeString(rating);
        dest.writeString(leadCast);
        dest.writeString(description);
        dest.writeString(urlVideo);
        dest.writeString(imdb);
        dest.writeString(stars);
        dest.writeString(director);
        dest.writeString(movierelease);
        dest.writeString(info);
    }

    /**
     * Returns 0 because the object holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The platform looks this field up by name to rebuild a Movie from a Parcel, as
     * getParcelableExtra in MovieActivity does.
     */
    public static final Creator<Movie> CREATOR = new Creator<Movie>() {
        @Override
        public Movie createFromParcel(Parcel in) {
            return new Movie(in);
        }

        @Override
        public Movie[] newArray(int size) {
            return new Movie[size];
        }
    };

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public String getUrlPhoto() {
        return urlPhoto;
    }

    public void setUrlPhoto(String urlPhoto) {
        this.urlPhoto = urlPhoto;
    }

    public void setUrlPortraitPhoto(String urlPortraitPhoto) {
        this.urlPortraitPhoto = urlPortraitPhoto;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setLeadCast(String leadCast) {
        this.leadCast = leadCast;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrlVideo() {
        return urlVideo;
    }

    public void setUrlVideo(String urlVideo) {
        this.urlVideo = urlVideo;
    }

    public void setImdb(String imdb) {
        this.imdb = imdb;
    }

    public String getStars() {
        return stars;
    }

    public void setStars(String stars) {
        this.stars = stars;
    }

    public String getDirector() {
        return director;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public String getMovierelease() {
        return movierelease;
    }

    public void setMovierelease(String movierelease) {
        this.movierelease = movierelease;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
