package i.e.a.c.a.g;

/**
 * Holds a single float that the no-argument constructor always sets to zero.
 */
public class a {
    public final float a;
    public a() {
        this.a = 0f;
    }
}
