/*
 * A mutable holder for one season, with every field a String that stays null until its setter is
 * called. The getters return exactly what was set, with no parsing or checks. The ids, the dates
 * and the plan value are therefore kept as text, and any conversion is left to the code that reads
 * them.
 */
package my.anime.world.mm.Api;

/**
 * One season of a series; dataId and sub carry the series' plan and subtitle.
 */
public class Season {

    private String id;
    private String title;
    private String slug;
    private String image;
    private String review;
    private String seriesId;
    /**
     * Kept as raw text; nothing here parses it into a date.
     */
    private String createAt;
    private String updateAt;
    /**
     * A plain string copied from the series, not looked up or checked here.
     */
    private String dataId;
    /**
     * Stored as given; any meaning of its value is decided where it is read.
     */
    private String sub;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getReview() {
        return review;
    }

    public void setReview(String review) {
        this.review = review;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public String getCreateAt() {
        return createAt;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public String getUpdateAt() {
        return updateAt;
    }

    public void setUpdateAt(String updateAt) {
        this.updateAt = updateAt;
    }

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public String getSub() {
        return sub;
    }

    public void setSub(String sub) {
        this.sub = sub;
    }
}
