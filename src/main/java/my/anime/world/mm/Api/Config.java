/*
 * Holds endpoint addresses as constants; Movie_Api, Series_Api and Partner_Api end in a page
 * query, and the list fragments append a page number to them.
 */
package my.anime.world.mm.Api;

public class Config {

    public final static String Movie_Api ="http://catalog.example/api/movies?page=";
    public final static String Series_Api ="http://catalog.example/api/series?page=";
    public final static String Dataplan_Api ="http://catalog.example/api/dataplan";
    public final static String Subtitle_Api ="http://catalog.example/api/subtitle";
    public final static String Partner_Api ="http://catalog.example/api/partner?page=";
}
