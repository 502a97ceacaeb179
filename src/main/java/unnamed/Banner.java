/*
 * Plain data holder whose public fields are set only by its constructor.
 */
package unnamed;

/**
 * One banner of the server's BANNER_LISTING: its id and the URL of its image.
 */
public class Banner {
    public String id;
    public String image;

    public Banner(String id, String image) {
        this.id = id;
        this.image = image;
    }
}
