// Stand-in for Glide's FactoryPools.Factory under the name util.compat.CompatHelper implements: makes a pool's object.
package pool;

public interface InstanceFactory {
    Object newInstance();
}
