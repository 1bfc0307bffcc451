/*
 * Single-method callback that hands a result of type T back to the caller.
 */
package hk.calvonor.hedleyindex.network;

public interface NetworkCallback<T> {

    void execute(T t);
}
