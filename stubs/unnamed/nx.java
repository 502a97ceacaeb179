// Stand-in for AdMob's ad listener, which no registry here serves: told when a load fails.
package unnamed;

public interface nx {
    void a(int errorCode);
}
