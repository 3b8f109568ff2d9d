/*
 * A TV item that Gson fills from backend JSON, with three keys renamed by SerializedName, and that
 * moves between activities as a Parcelable. The Parcel constructor and writeToParcel mirror each
 * other field for field, and CREATOR is how the platform rebuilds an instance.
 */
package com.cyvania.thetrailersnow.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A TV show, spot or clip from the backend, read by Gson with the backend's keys.
 */
public class TVShow implements Parcelable {
    private long id;
    private int category;
    private String name;
    private String genre;
    @SerializedName("url_photo")
    private String urlPhoto;
    @SerializedName("season_episode")
    private String seasonEpisode;
    private String description;
    @SerializedName("air_date")
    private String airDate;

    public TVShow() {
    }

    /**
     * Reads fields in the order writeToParcel writes them: a long, an int, then six strings. A
     * field added in one method but not the other misreads everything after it.
     */
    protected TVShow(Parcel in) {
        id = in.readLong();
        category = in.readInt();
        name = in.readString();
        genre = in.readString();
        urlPhoto = in.readString();
        seasonEpisode = in.readString();
        description = in.readString();
        airDate = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeInt(category);
        dest.writeString(name);
        dest.writeString(genre);
        dest.writeString(urlPhoto);
        dest.writeString(seasonEpisode);
        dest.writeString(description);
        dest.writeString(airDate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The platform looks this field up by name whenever a TVShow is read back from a Parcel or an
     * Intent.
     */
    public static final Creator<TVShow> CREATOR = new Creator<TVShow>() {
        @Override
        public TVShow createFromParcel(Parcel in) {
            return new TVShow(in);
        }

        @Override
        public TVShow[] newArray(int size) {
            return new TVShow[size];
        }
    };

    public void setCategory(int category) {
        this.category = category;
    }

    public String getName() {
        return name;
    }

    public String getGenre() {
        return genre;
    }

    public String getUrlPhoto() {
        return urlPhoto;
    }

    public String getSeasonEpisode() {
        return seasonEpisode;
    }

    public String getDescription() {
        return description;
    }

    public String getAirDate() {
        return airDate;
    }
}
