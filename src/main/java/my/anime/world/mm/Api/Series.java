/*
 * A mutable holder for one series, with every field a String that is null until its setter runs.
 * The getters return the stored value unchanged. Unlike a movie entry it has no link or credit
 * field, and unlike a season it has no parent id.
 */
package my.anime.world.mm.Api;

/**
 * One series of the catalogue, as SeriesFragment reads it from the series pages.
 */
public class Series {

    private String id;
    private String slug;
    private String subtitleId;
    private String title;
    /**
     * Plan value kept as text; the screens compare or display it, this class never interprets it.
     */
    private String dataplanId;
    private String image;
    private String review;
    /**
     * create and update hold timestamps exactly as received, not parsed.
     */
    private String create;
    private String update;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getSubtitleId() {
        return subtitleId;
    }

    public void setSubtitleId(String subtitleId) {
        this.subtitleId = subtitleId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDataplanId() {
        return dataplanId;
    }

    public void setDataplanId(String dataplanId) {
        this.dataplanId = dataplanId;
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

    public String getCreate() {
        return create;
    }

    public void setCreate(String create) {
        this.create = create;
    }

    public String getUpdate() {
        return update;
    }

    public void setUpdate(String update) {
        this.update = update;
    }
}
