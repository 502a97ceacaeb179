// Stand-in for AdMob's ad request, which no registry here serves.
package unnamed;

public class px {

    public static class a {
        public px a() {
            return new px();
        }
    }
}
