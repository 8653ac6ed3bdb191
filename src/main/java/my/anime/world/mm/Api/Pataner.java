/*
 * A mutable holder for one partner entry, filled through its setters; each field stays null until
 * its setter runs. Only title, link and image have getters.
 */
package my.anime.world.mm.Api;

/**
 * One partner entry of the Home timeline.
 */
public class Pataner {

    private String id;
    private String title;
    private String pageId;
    private String slug;
    private String link;
    private String image;

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
