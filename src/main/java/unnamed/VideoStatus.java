/*
 * Serializable value holder for one video status. It has twelve string fields that start empty,
 * each with a plain getter and setter, and toString prints them all in one line.
 */
package unnamed;

import java.io.Serializable;

/**
 * Serializable, so an instance can be put into a Bundle or Intent extra as a whole.
 */
public class VideoStatus implements Serializable {

    /**
     * Every field defaults to "", so the getters return an empty string rather than null until a
     * setter supplies another value.
     */
    private String id 				= "";
    private String name 			= "";
    private String imgUrl 		    = "";
    private String videoUrl 		= "";
    private String tag 				= "";
    /**
     * downloads, view, share, like and dislike are stored as strings exactly as given; callers
     * must parse them to get numbers.
     */
    private String downloads 		= "";
    private String view 			= "";
    private String share 			= "";
    private String status 			= "";
    private String datetime 		= "";
    private String like 			= "";
    private String dislike 			= "";


    /**
     * The no-argument constructor leaves every field empty; the values come through the setters.
     */
    public VideoStatus() {

    }

    @Override
    public String toString() {
        // Field labels use lowercase and snake_case forms, such as imgurl and videourl, rather
        // than the Java field names.
        return "ModelVideoList{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", imgurl='" + imgUrl + '\'' +
                ", videourl='" + videoUrl + '\'' +
                ", tag='" + tag + '\'' +
                ", downloads='" + downloads + '\'' +
                ", view='" + view + '\'' +
                ", share='" + share + '\'' +
                ", status='" + status + '\'' +
                ", datetime='" + datetime + '\'' +
                ", like='" + like + '\'' +
                ", dislike='" + dislike + '\'' +
                '}';
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getDownloads() {
        return downloads;
    }

    public void setDownloads(String downloads) {
        this.downloads = downloads;
    }

    public String getView() {
        return view;
    }

    public void setView(String view) {
        this.view = view;
    }

    public String getShare() {
        return share;
    }

    public void setShare(String share) {
        this.share = share;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getLike() {
        return like;
    }

    public void setLike(String like) {
        this.like = like;
    }

    public String getDislike() {
        return dislike;
    }

    public void setDislike(String dislike) {
        this.dislike = dislike;
    }
}
