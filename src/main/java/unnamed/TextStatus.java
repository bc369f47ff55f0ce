/*
 * Serializable value holder for one text status, with every field kept as a string that starts out
 * empty. Getters exist for id, image URL, view, sCount and the status text; the remaining fields
 * can be set, and they appear only in toString.
 */
package unnamed;

import java.io.Serializable;

/**
 * Serializable, so instances can be stored with Java serialization, for example in a Bundle.
 */
public class TextStatus implements Serializable {

    /**
     * The empty-string defaults mean a getter returns "" rather than null unless a setter was
     * given null.
     */
    private String id 				= "";
    private String name 			= "";
    private String imgUrl 		    = "";
    private String videoUrl 		= "";
    private String tag 				= "";
    private String textStatus 		= "";
    /**
     * downloads, view and share are kept as the text they were set with; nothing here parses them
     * as numbers.
     */
    private String downloads 		= "";
    private String view 			= "";
    private String share 			= "";
    private String status 			= "";
    private String datetime 		= "";
    private String sCount 			= "";
    private String isFav            = "";


    /**
     * Instances are built empty and filled through the setters.
     */
    public TextStatus() {

    }

    @Override
    public String toString() {
        // Lists every field, including name, videoUrl, tag, downloads, share, status, datetime and
        // isFav, which have no getter.
        return "GSTextStatus{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", imgurl='" + imgUrl + '\'' +
                ", videourl='" + videoUrl + '\'' +
                ", tag='" + tag + '\'' +
                ", textstatus='" + textStatus + '\'' +
                ", downloads='" + downloads + '\'' +
                ", view='" + view + '\'' +
                ", share='" + share + '\'' +
                ", status='" + status + '\'' +
                ", datetime='" + datetime + '\'' +
                ", s_count='" + sCount + '\'' +
                ", is_fav='" + isFav + '\'' +
                '}';
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getView() {
        return view;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getSCount() {
        return sCount;
    }

    /**
     * Returns the status text itself, as opposed to the toString summary of the whole object.
     */
    public String getTextStatus() {
        return textStatus;
    }

    public void setTextStatus(String textStatus) {
        this.textStatus = textStatus;
    }

    public void setDownloads(String downloads) {
        this.downloads = downloads;
    }

    public void setView(String view) {
        this.view = view;
    }

    public void setShare(String share) {
        this.share = share;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public void setSCount(String sCount) {
        this.sCount = sCount;
    }
}
