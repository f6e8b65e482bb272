// Stand-in for Glide's Poolable (package-private in Glide), the key type of the pool role of the
// app.text.bidi.ContextAccess copy (Glide's BaseKeyPool). No member of it is called.
package pool;

public interface PoolKey {
}
