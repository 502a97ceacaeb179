package unnamed;

/**
 * One banner of the server's BANNER_LISTING: its id and the URL of its image.
 */
public class p05 {
    public String id;
    public String image;

    public p05(String id, String image) {
        this.id = id;
        this.image = image;
    }
}
