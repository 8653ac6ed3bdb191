package my.anime.world.mm.Api;

/**
 * One episode of a season; dataid is the plan that decides where it plays.
 */
public class Episode {

    private String title;
    private String link;
    /**
     * EpisodeView copies this from the season's "dataid" extra, so all episodes of one season
     * carry the same value.
     */
    private String dataid;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getDataid() {
        return dataid;
    }

    public void setDataid(String dataid) {
        this.dataid = dataid;
    }
}
