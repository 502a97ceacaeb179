package unnamed;

import java.util.ArrayList;

/**
 * Holds the banners that the splash loaded, for the home screen to show.
 */
public class t25 {
    // Empty until the splash's banner request answers.
    public static ArrayList<p05> a = new ArrayList<>();
}
