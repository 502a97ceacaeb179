/*
 * Plain row data with public fields. type has no getter. color is a hex string such as #C62828,
 * and image is a drawable resource id, 0 for the ad row.
 */
package unnamed;

/**
 * One row of the home list: a native ad row (type 1) or a category (type 2) that
 * HomeCategoryAdapter routes by its name.
 */
public class HomeItem {
    public int type;
    public String name;
    public String title;
    public String color;
    public int image;

    public HomeItem(int type, String name, String title, String color, int image) {
        this.type = type;
        this.name = name;
        this.title = title;
        this.color = color;
        this.image = image;
    }

    public String getName() {
        return this.name;
    }

    public String getTitle() {
        return this.title;
    }

    public String getColor() {
        return this.color;
    }

    public int getImage() {
        return this.image;
    }
}
