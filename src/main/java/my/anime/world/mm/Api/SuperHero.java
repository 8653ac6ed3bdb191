/*
 * A mutable holder for one movie entry, with every field a String that stays null until set. The
 * getters hand back the stored values unchanged. Compared with Series it also carries a link and a
 * credit, and it has no timestamps.
 */
package my.anime.world.mm.Api;

/**
 * One movie of the catalogue, as MovieFragment reads it from the movie pages.
 */
public class SuperHero {

    private String id;
    private String title;
    private String subtitleId;
    private String slug;
    /**
     * Stored unchanged; this class never builds or checks the address.
     */
    private String link;
    /**
     * Plan value kept as text, the same kind of value Series and Season carry.
     */
    private String dataplanId;
    private String image;
    private String review;
    private String credit;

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

    public String getSubtitleId() {
        return subtitleId;
    }

    public void setSubtitleId(String subtitleId) {
        this.subtitleId = subtitleId;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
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

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }
}
