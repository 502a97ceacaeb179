package unnamed;

import java.util.ArrayList;

/**
 * Holds the banners that the splash loaded, for the home screen to show.
 */
public class Banners {
    // Empty until the splash's banner request answers.
    public static ArrayList<Banner> list = new ArrayList<>();
}
