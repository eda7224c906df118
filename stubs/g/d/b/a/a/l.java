// Stands for Google Mobile Ads' AdListener: a() runs when an ad load is done.
package g.d.b.a.a;

public abstract class l {
    public abstract void a();
}
