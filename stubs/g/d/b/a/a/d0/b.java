// Stands for Google Mobile Ads' native ad base type (NativeAd extends it).
package g.d.b.a.a.d0;

public abstract class b {
}
